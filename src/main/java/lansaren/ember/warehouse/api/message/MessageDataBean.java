/*
 * Gathers every field of a TradeApiMessage into one reusable holder: copyFrom pulls each value
 * through the message's getter into the private field of the same name, and the getters hand it
 * back unchanged. Nothing is converted, checked or defaulted on the way, so reference fields hold
 * whatever object the message returned, null included. The bean keeps no state besides the last
 * copied message.
 */
package lansaren.ember.warehouse.api.message;

import lansaren.ember.message.trade.*;
import lansaren.util.collections.generated.ObjectList;

/**
 * The fields of any trade message under one set of getters, so that every message type is written
 * the same way.
 */
public final class MessageDataBean {
    /**
     * None of these fields has an unset marker, unlike OrderData, so before the first copyFrom the
     * longs and ints read 0, orderUnknown reads false and every object is null.
     */
    private MessageType type;
    /**
     * Position of the message in its stream; the loader example gives a new request the sequence
     * after the highest one stored and its event the next one.
     */
    private long sequence;
    /**
     * The loader example fills the message timestamp from System.currentTimeMillis(), so there it
     * is epoch milliseconds.
     */
    private long timestamp;
    /**
     * A long built with AlphanumericCodec, as in the example's
     * AlphanumericCodec.encode("TRADER1").
     */
    private long sourceId;
    private long destinationId;
    private CharSequence orderId;
    private CharSequence originalOrderId;
    private CharSequence correlationOrderId;
    private long parentSourceId;
    private CharSequence parentOrderId;
    private CharSequence requestId;
    private CharSequence externalOrderId;
    private CharSequence eventId;
    private CharSequence referenceEventId;
    /**
     * Enum fields such as this one keep whatever the message returned, null included, so writers
     * must allow a null value.
     */
    private OrderStatus orderStatus;
    private CharSequence symbol;
    private InstrumentType instrumentType;
    /**
     * A long like sourceId; OrderData starts its own currency and exchangeId at
     * AlphanumericCodec.NULL, while a bean that was never filled reads 0 here.
     */
    private long currency;
    private long exchangeId;
    private CharSequence traderId;
    private CharSequence account;
    private CharSequence clearingAccount;
    private Side side;
    private TimeInForce timeInForce;
    private long expireTime;
    /**
     * Holds the raw long of a Decimal64, as the example fills it with
     * Decimal64Utils.fromDouble(100); read it through Decimal64Utils, not as a plain count.
     */
    private long quantity;
    private long minQuantity;
    private long displayQuantity;
    private OrderType orderType;
    private long limitPrice;
    private long stopPrice;
    private long pegDifference;
    private long averagePrice;
    private long cumulativeQuantity;
    private long remainingQuantity;
    private long tradePrice;
    private long tradeQuantity;
    private long commission;
    private long commissionCurrency;
    private long counterPartySourceId;
    private CharSequence counterPartyOrderId;
    private long settlementDate;
    private long tradeDate;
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
    /**
     * May be null, as for the example's second message after setAttributes(null); copyFrom stores
     * the list reference rather than its entries, so changes to that list object show through
     * getAttributes.
     */
    private ObjectList<CustomAttribute> attributes;

    /**
     * Assigns all 58 fields, one getter each, so a bean reused for the next message keeps nothing
     * of the previous one. message must be non-null, since getType() is called on it first.
     */
    public void copyFrom(TradeApiMessage message) {
        type = message.getType();
        sequence = message.getSequence();
        timestamp = message.getTimestamp();
        sourceId = message.getSourceId();
        destinationId = message.getDestinationId();
        // Character fields are kept as the CharSequence the message hands out, with no toString(),
        // so a copy builds no String.
        orderId = message.getOrderId();
        originalOrderId = message.getOriginalOrderId();
        correlationOrderId = message.getCorrelationOrderId();
        parentSourceId = message.getParentSourceId();
        parentOrderId = message.getParentOrderId();
        requestId = message.getRequestId();
        externalOrderId = message.getExternalOrderId();
        eventId = message.getEventId();
        referenceEventId = message.getReferenceEventId();
        orderStatus = message.getOrderStatus();
        symbol = message.getSymbol();
        instrumentType = message.getInstrumentType();
        currency = message.getCurrency();
        exchangeId = message.getExchangeId();
        traderId = message.getTraderId();
        account = message.getAccount();
        clearingAccount = message.getClearingAccount();
        side = message.getSide();
        timeInForce = message.getTimeInForce();
        expireTime = message.getExpireTime();
        quantity = message.getQuantity();
        minQuantity = message.getMinQuantity();
        displayQuantity = message.getDisplayQuantity();
        orderType = message.getOrderType();
        limitPrice = message.getLimitPrice();
        stopPrice = message.getStopPrice();
        pegDifference = message.getPegDifference();
        averagePrice = message.getAveragePrice();
        cumulativeQuantity = message.getCumulativeQuantity();
        remainingQuantity = message.getRemainingQuantity();
        tradePrice = message.getTradePrice();
        tradeQuantity = message.getTradeQuantity();
        commission = message.getCommission();
        commissionCurrency = message.getCommissionCurrency();
        counterPartySourceId = message.getCounterPartySourceId();
        counterPartyOrderId = message.getCounterPartyOrderId();
        settlementDate = message.getSettlementDate();
        tradeDate = message.getTradeDate();
        reason = message.getReason();
        vendorRejectCode = message.getVendorRejectCode();
        lansarenRejectCode = message.getLansarenRejectCode();
        multiLegReportingType = message.getMultiLegReportingType();
        aggressorSide = message.getAggressorSide();
        // The only boolean field, read through isOrderUnknown() on both sides.
        orderUnknown = message.isOrderUnknown();
        cancelType = message.getCancelType();
        execRestatementReason = message.getExecRestatementReason();
        flags = message.getFlags();
        userData = message.getUserData();
        moduleKey = message.getModuleKey();
        portfolioKey = message.getPortfolioKey();
        party = message.getParty();
        clearingBroker = message.getClearingBroker();
        attributes = message.getAttributes();
    }

    public MessageType getType() {
        return type;
    }

    public long getSequence() {
        return sequence;
    }

    /**
     * Returns 0 rather than Long.MIN_VALUE when nothing has been copied, so a fresh bean and a
     * fresh OrderData disagree on what an unset time looks like.
     */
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

    /**
     * For a message built as in the example, the raw value equals Decimal64Utils.fromDouble(100),
     * not the long 100.
     */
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

    /**
     * The reference copyFrom stored, or null; entries are CustomAttribute pairs such as the
     * example's new CustomAttribute(6001, "desk-1").
     */
    public ObjectList<CustomAttribute> getAttributes() {
        return attributes;
    }
}
