/*
 * Carries the state of one order in a mutable holder that the order loader appends as one row.
 * Values are set one by one and read back through getters; nothing fills it from a message in one
 * call. The loader example creates one after writing an order's request and event, sets its
 * sequences to those two messages, and copies source, id, symbol, side, quantity and open time,
 * leaving every other field at its unset marker.
 */
package lansaren.ember.warehouse.api.message;

import lansaren.anvil.util.codec.AlphanumericCodec;
import lansaren.dfp.Decimal64Utils;
import lansaren.ember.message.trade.*;
import lansaren.util.collections.generated.ObjectList;

/**
 * The state of one order between its open and close sequences. Unset times are Long.MIN_VALUE,
 * unset decimals Decimal64Utils.NULL and unset ids AlphanumericCodec.NULL.
 */
public class OrderData {
    /**
     * No unset marker: both sequences start at 0. The example sets openSequence to the request's
     * sequence and closeSequence to the event's, e.g. 9 and 10.
     */
    private long openSequence;
    /**
     * The order loader's getLastSequence reports this value for the term: after rows with close
     * sequences 3, 5 and 4 it returns 5, and the example resumes after it.
     */
    private long closeSequence;
    /**
     * Ids here are AlphanumericCodec longs, like the encoded "TRADER1" value the example copies
     * from the message.
     */
    private long sourceId = AlphanumericCodec.NULL;
    private long destinationId = AlphanumericCodec.NULL;
    /**
     * Reference fields start null; the example sets orderId to a String such as "order-9".
     */
    private CharSequence orderId;
    private long parentSourceId = AlphanumericCodec.NULL;
    private CharSequence parentOrderId;
    private CharSequence externalOrderId;
    private CharSequence account;
    private CharSequence clearingAccount;
    private CharSequence traderId;
    private CharSequence symbol;
    private InstrumentType instrumentType;
    private long exchangeId = AlphanumericCodec.NULL;
    private long currency = AlphanumericCodec.NULL;
    private Side side;
    private TimeInForce timeInForce;
    private long expireTime = Long.MIN_VALUE;
    private OrderStatus orderStatus;
    /**
     * The example sets it from the request message's timestamp, epoch milliseconds there.
     */
    private long openTime = Long.MIN_VALUE;
    private long closeTime = Long.MIN_VALUE;
    private OrderType orderType;
    private long limitPrice = Decimal64Utils.NULL;
    private long stopPrice = Decimal64Utils.NULL;
    /**
     * Quantities and prices start at Decimal64Utils.NULL rather than 0, so an unset quantity can
     * be told from a zero one.
     */
    private long quantity = Decimal64Utils.NULL;
    private long displayQuantity = Decimal64Utils.NULL;
    private long minQuantity = Decimal64Utils.NULL;
    private long cumulativeQuantity = Decimal64Utils.NULL;
    private long averagePrice = Decimal64Utils.NULL;
    private CharSequence reason;
    /**
     * Plain ints with no unset marker, so a fresh order reads 0 for both codes.
     */
    private int vendorRejectCode;
    private int lansarenRejectCode;
    private CharSequence userData;
    private CharSequence moduleKey;
    private CharSequence portfolioKey;
    private CharSequence party;
    private CharSequence clearingBroker;
    /**
     * Null until setAttributes; the example leaves its order without attributes.
     */
    private ObjectList<CustomAttribute> attributes;

    public long getOpenSequence() {
        return openSequence;
    }

    public long getCloseSequence() {
        return closeSequence;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getDestinationId() {
        return destinationId;
    }

    public CharSequence getOrderId() {
        return orderId;
    }

    public long getParentSourceId() {
        return parentSourceId;
    }

    public CharSequence getParentOrderId() {
        return parentOrderId;
    }

    public CharSequence getExternalOrderId() {
        return externalOrderId;
    }

    public CharSequence getAccount() {
        return account;
    }

    public CharSequence getClearingAccount() {
        return clearingAccount;
    }

    public CharSequence getTraderId() {
        return traderId;
    }

    public CharSequence getSymbol() {
        return symbol;
    }

    public InstrumentType getInstrumentType() {
        return instrumentType;
    }

    public long getExchangeId() {
        return exchangeId;
    }

    public long getCurrency() {
        return currency;
    }

    public Side getSide() {
        return side;
    }

    public TimeInForce getTimeInForce() {
        return timeInForce;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public long getOpenTime() {
        return openTime;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public long getLimitPrice() {
        return limitPrice;
    }

    public long getStopPrice() {
        return stopPrice;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getDisplayQuantity() {
        return displayQuantity;
    }

    public long getMinQuantity() {
        return minQuantity;
    }

    public long getCumulativeQuantity() {
        return cumulativeQuantity;
    }

    public long getAveragePrice() {
        return averagePrice;
    }

    public CharSequence getReason() {
        return reason;
    }

    public int getVendorRejectCode() {
        return vendorRejectCode;
    }

    public int getLansarenRejectCode() {
        return lansarenRejectCode;
    }

    public CharSequence getUserData() {
        return userData;
    }

    public CharSequence getModuleKey() {
        return moduleKey;
    }

    public CharSequence getPortfolioKey() {
        return portfolioKey;
    }

    public CharSequence getParty() {
        return party;
    }

    public CharSequence getClearingBroker() {
        return clearingBroker;
    }

    public ObjectList<CustomAttribute> getAttributes() {
        return attributes;
    }

    public void setOpenSequence(long openSequence) {
        this.openSequence = openSequence;
    }

    public void setCloseSequence(long closeSequence) {
        this.closeSequence = closeSequence;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setOrderId(CharSequence orderId) {
        this.orderId = orderId;
    }

    public void setSymbol(CharSequence symbol) {
        this.symbol = symbol;
    }

    public void setSide(Side side) {
        this.side = side;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    /**
     * Expects the raw long of a Decimal64, such as the message's own quantity that the example
     * passes straight through.
     */
    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    /**
     * Stores the list reference as given; null is allowed and is the state of a fresh order.
     */
    public void setAttributes(ObjectList<CustomAttribute> attributes) {
        this.attributes = attributes;
    }
}
