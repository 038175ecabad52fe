// Stand-in for the host platform's trade message API: one flat message class holding its kind and
// every field this module reads. Unset values are marked as the platform marks them: times
// Long.MIN_VALUE, decimals Decimal64Utils.NULL, ids AlphanumericCodec.NULL, text and enums null.
package lansaren.ember.message.trade;

import lansaren.anvil.util.codec.AlphanumericCodec;
import lansaren.dfp.Decimal64Utils;
import lansaren.util.collections.generated.ObjectList;

/**
 * Only type, sequence, timestamp, sourceId, orderId, symbol, side, quantity and attributes have
 * setters in this stub, so every other getter always returns its field's initial value: the unset
 * marker, or 0 and false for the int and boolean fields.
 */
public class TradeApiMessage {
    private MessageType type;
    private long sequence;
    private long timestamp = Long.MIN_VALUE;
    private long sourceId = AlphanumericCodec.NULL;
    private long destinationId = AlphanumericCodec.NULL;
    private CharSequence orderId;
    private CharSequence originalOrderId;
    private CharSequence correlationOrderId;
    private long parentSourceId = AlphanumericCodec.NULL;
    private CharSequence parentOrderId;
    private CharSequence requestId;
    private CharSequence externalOrderId;
    private CharSequence eventId;
    private CharSequence referenceEventId;
    private OrderStatus orderStatus;
    private CharSequence symbol;
    private InstrumentType instrumentType;
    private long currency = AlphanumericCodec.NULL;
    private long exchangeId = AlphanumericCodec.NULL;
    private CharSequence traderId;
    private CharSequence account;
    private CharSequence clearingAccount;
    private Side side;
    private TimeInForce timeInForce;
    private long expireTime = Long.MIN_VALUE;
    private long quantity = Decimal64Utils.NULL;
    private long minQuantity = Decimal64Utils.NULL;
    private long displayQuantity = Decimal64Utils.NULL;
    private OrderType orderType;
    private long limitPrice = Decimal64Utils.NULL;
    private long stopPrice = Decimal64Utils.NULL;
    private long pegDifference = Decimal64Utils.NULL;
    private long averagePrice = Decimal64Utils.NULL;
    private long cumulativeQuantity = Decimal64Utils.NULL;
    private long remainingQuantity = Decimal64Utils.NULL;
    private long tradePrice = Decimal64Utils.NULL;
    private long tradeQuantity = Decimal64Utils.NULL;
    private long commission = Decimal64Utils.NULL;
    private long commissionCurrency = AlphanumericCodec.NULL;
    private long counterPartySourceId = AlphanumericCodec.NULL;
    private CharSequence counterPartyOrderId;
    private long settlementDate = Long.MIN_VALUE;
    private long tradeDate = Long.MIN_VALUE;
    private CharSequence reason;
    private int vendorRejectCode;
    private int lansarenRejectCode;
    private MultiLegReportingType multiLegReportingType;
    private AggressorSide aggressorSide;
    private boolean orderUnknown;
    private CancelType cancelType;
    private ExecRestatementReason execRestatementReason;
    private int flags;
    private CharSequence userData;
    private CharSequence moduleKey;
    private CharSequence portfolioKey;
    private CharSequence party;
    private CharSequence clearingBroker;
    private ObjectList<CustomAttribute> attributes;

    public MessageType getType() {
        return type;
    }

    public long getSequence() {
        return sequence;
    }

    public long getTimestamp() {
        return timestamp;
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

    public CharSequence getOriginalOrderId() {
        return originalOrderId;
    }

    public CharSequence getCorrelationOrderId() {
        return correlationOrderId;
    }

    public long getParentSourceId() {
        return parentSourceId;
    }

    public CharSequence getParentOrderId() {
        return parentOrderId;
    }

    public CharSequence getRequestId() {
        return requestId;
    }

    public CharSequence getExternalOrderId() {
        return externalOrderId;
    }

    public CharSequence getEventId() {
        return eventId;
    }

    public CharSequence getReferenceEventId() {
        return referenceEventId;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public CharSequence getSymbol() {
        return symbol;
    }

    public InstrumentType getInstrumentType() {
        return instrumentType;
    }

    public long getCurrency() {
        return currency;
    }

    public long getExchangeId() {
        return exchangeId;
    }

    public CharSequence getTraderId() {
        return traderId;
    }

    public CharSequence getAccount() {
        return account;
    }

    public CharSequence getClearingAccount() {
        return clearingAccount;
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

    public long getQuantity() {
        return quantity;
    }

    public long getMinQuantity() {
        return minQuantity;
    }

    public long getDisplayQuantity() {
        return displayQuantity;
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

    public long getPegDifference() {
        return pegDifference;
    }

    public long getAveragePrice() {
        return averagePrice;
    }

    public long getCumulativeQuantity() {
        return cumulativeQuantity;
    }

    public long getRemainingQuantity() {
        return remainingQuantity;
    }

    public long getTradePrice() {
        return tradePrice;
    }

    public long getTradeQuantity() {
        return tradeQuantity;
    }

    public long getCommission() {
        return commission;
    }

    public long getCommissionCurrency() {
        return commissionCurrency;
    }

    public long getCounterPartySourceId() {
        return counterPartySourceId;
    }

    public CharSequence getCounterPartyOrderId() {
        return counterPartyOrderId;
    }

    public long getSettlementDate() {
        return settlementDate;
    }

    public long getTradeDate() {
        return tradeDate;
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

    public MultiLegReportingType getMultiLegReportingType() {
        return multiLegReportingType;
    }

    public AggressorSide getAggressorSide() {
        return aggressorSide;
    }

    public boolean isOrderUnknown() {
        return orderUnknown;
    }

    public CancelType getCancelType() {
        return cancelType;
    }

    public ExecRestatementReason getExecRestatementReason() {
        return execRestatementReason;
    }

    public int getFlags() {
        return flags;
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

    public void setType(MessageType type) {
        this.type = type;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setAttributes(ObjectList<CustomAttribute> attributes) {
        this.attributes = attributes;
    }
}
