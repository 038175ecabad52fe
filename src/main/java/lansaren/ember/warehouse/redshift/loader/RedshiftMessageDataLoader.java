package lansaren.ember.warehouse.redshift.loader;

import lansaren.anvil.util.StringUtil;
import lansaren.anvil.util.codec.AlphanumericCodec;
import lansaren.dfp.Decimal64Utils;
import lansaren.ember.message.trade.TradeApiMessage;
import lansaren.ember.warehouse.api.message.MessageDataBean;
import lansaren.ember.warehouse.jdbc.loader.JdbcDataLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;

public final class RedshiftMessageDataLoader extends JdbcDataLoader<TradeApiMessage> {
    /**
     * One bean serves every appended message instead of one per row; copyFrom refills it at the
     * start of each doAppend.
     */
    private final MessageDataBean data = new MessageDataBean();

    RedshiftMessageDataLoader(Connection connection, PreparedStatement select, PreparedStatement insert, long term, int batchLimit) {
        // Package-private: instances come from RedshiftMessageDataLoaderFactory.create, which
        // passes the context's term and the factory's batch limit.
        super(connection, select, insert, term, batchLimit);
    }

    @Override
    @SuppressWarnings("AutoBoxing")
    protected void doAppend(PreparedStatement query, TradeApiMessage message) throws Exception {
        data.copyFrom(message);

        query.setString(1, Redshift.enumValue(data.getType()));
        // The term comes from the constructor, not from the message, so every row this loader
        // appends carries the same term.
        query.setLong(2, term);
        query.setLong(3, data.getSequence());
        // A timestamp equal to Long.MIN_VALUE is bound as SQL null.
        query.setTimestamp(4, Redshift.timestampValue(data.getTimestamp()));
        // Decoded identifiers go into the CHAR(10) columns of the messages table.
        query.setString(5, AlphanumericCodec.decode(data.getSourceId()));
        query.setString(6, AlphanumericCodec.decode(data.getDestinationId()));
        query.setString(7, StringUtil.toString(data.getOrderId()));
        query.setString(8, StringUtil.toString(data.getOriginalOrderId()));
        query.setString(9, StringUtil.toString(data.getCorrelationOrderId()));
        query.setString(10, AlphanumericCodec.decode(data.getParentSourceId()));
        query.setString(11, StringUtil.toString(data.getParentOrderId()));
        query.setString(12, StringUtil.toString(data.getRequestId()));
        query.setString(13, StringUtil.toString(data.getExternalOrderId()));
        query.setString(14, StringUtil.toString(data.getEventId()));
        query.setString(15, StringUtil.toString(data.getReferenceEventId()));
        // A missing enum is bound as an empty string.
        query.setString(16, Redshift.enumValue(data.getOrderStatus()));
        query.setString(17, StringUtil.toString(data.getSymbol()));
        query.setString(18, Redshift.enumValue(data.getInstrumentType()));
        query.setString(19, AlphanumericCodec.decode(data.getCurrency()));
        query.setString(20, AlphanumericCodec.decode(data.getExchangeId()));
        query.setString(21, StringUtil.toString(data.getTraderId()));
        query.setString(22, StringUtil.toString(data.getAccount()));
        query.setString(23, StringUtil.toString(data.getClearingAccount()));
        query.setString(24, Redshift.enumValue(data.getSide()));
        query.setString(25, Redshift.enumValue(data.getTimeInForce()));
        query.setTimestamp(26, Redshift.timestampValue(data.getExpireTime()));
        // Decimal64 values become doubles for the FLOAT8 columns, so precision is limited to that
        // of a double.
        query.setDouble(27, Decimal64Utils.toDouble(data.getQuantity()));
        query.setDouble(28, Decimal64Utils.toDouble(data.getMinQuantity()));
        query.setDouble(29, Decimal64Utils.toDouble(data.getDisplayQuantity()));
        query.setString(30, Redshift.enumValue(data.getOrderType()));
        query.setDouble(31, Decimal64Utils.toDouble(data.getLimitPrice()));
        query.setDouble(32, Decimal64Utils.toDouble(data.getStopPrice()));
        query.setDouble(33, Decimal64Utils.toDouble(data.getPegDifference()));
        query.setDouble(34, Decimal64Utils.toDouble(data.getAveragePrice()));
        query.setDouble(35, Decimal64Utils.toDouble(data.getCumulativeQuantity()));
        query.setDouble(36, Decimal64Utils.toDouble(data.getRemainingQuantity()));
        query.setDouble(37, Decimal64Utils.toDouble(data.getTradePrice()));
        query.setDouble(38, Decimal64Utils.toDouble(data.getTradeQuantity()));
        query.setDouble(39, Decimal64Utils.toDouble(data.getCommission()));
        query.setString(40, AlphanumericCodec.decode(data.getCommissionCurrency()));
        query.setString(41, AlphanumericCodec.decode(data.getCounterPartySourceId()));
        query.setString(42, StringUtil.toString(data.getCounterPartyOrderId()));
        query.setTimestamp(43, Redshift.timestampValue(data.getSettlementDate()));
        query.setTimestamp(44, Redshift.timestampValue(data.getTradeDate()));
        query.setString(45, StringUtil.toString(data.getReason()));
        // Reject codes and the later flags are plain ints, bound without conversion.
        query.setInt(46, data.getVendorRejectCode());
        query.setInt(47, data.getLansarenRejectCode());
        query.setString(48, Redshift.enumValue(data.getMultiLegReportingType()));
        query.setString(49, Redshift.enumValue(data.getAggressorSide()));
        // Bound directly into the BOOLEAN column OrderUnknown.
        query.setBoolean(50, data.isOrderUnknown());
        query.setString(51, Redshift.enumValue(data.getCancelType()));
        query.setString(52, Redshift.enumValue(data.getExecRestatementReason()));
        query.setInt(53, data.getFlags());
        query.setString(54, StringUtil.toString(data.getUserData()));
        query.setString(55, StringUtil.toString(data.getModuleKey()));
        query.setString(56, StringUtil.toString(data.getPortfolioKey()));
        query.setString(57, StringUtil.toString(data.getParty()));
        query.setString(58, StringUtil.toString(data.getClearingBroker()));
        // A null or empty attribute list binds SQL null; otherwise the JSON array text goes into
        // the VARCHAR(max) column.
        query.setString(59, Redshift.attributesValue(data.getAttributes()));
    }
}
