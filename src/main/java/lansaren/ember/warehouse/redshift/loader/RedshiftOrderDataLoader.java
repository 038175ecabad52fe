/*
 * Turns each OrderData into one row of the orders table by binding the 39 parameters of
 * RedshiftOrderDataLoaderFactory.insertQuery in their column order. Unlike the message loader, it
 * reads straight from the object it is given, with no intermediate copy. Values pass through the
 * same converters: enum names, nullable timestamps, decoded identifiers, text, doubles from
 * Decimal64 and the attribute JSON.
 */
package lansaren.ember.warehouse.redshift.loader;

import lansaren.anvil.util.StringUtil;
import lansaren.anvil.util.codec.AlphanumericCodec;
import lansaren.dfp.Decimal64Utils;
import lansaren.ember.warehouse.api.message.OrderData;
import lansaren.ember.warehouse.jdbc.loader.JdbcDataLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;

public final class RedshiftOrderDataLoader extends JdbcDataLoader<OrderData> {
    RedshiftOrderDataLoader(Connection connection, PreparedStatement select, PreparedStatement insert, long term, int batchLimit) {
        // Package-private: instances come from RedshiftOrderDataLoaderFactory.create, which
        // supplies the context's term and the factory's batch limit.
        super(connection, select, insert, term, batchLimit);
    }

    @Override
    @SuppressWarnings("AutoBoxing")
    protected void doAppend(PreparedStatement query, OrderData data) throws Exception {
        // The term is fixed per loader, so every order row it writes shares it.
        query.setLong(1, term);
        // Both sequences are stored as given; the factory's selectQuery reads back the highest
        // CloseSequence for a term.
        query.setLong(2, data.getOpenSequence());
        query.setLong(3, data.getCloseSequence());
        query.setString(4, AlphanumericCodec.decode(data.getSourceId()));
        query.setString(5, AlphanumericCodec.decode(data.getDestinationId()));
        query.setString(6, StringUtil.toString(data.getOrderId()));
        query.setString(7, AlphanumericCodec.decode(data.getParentSourceId()));
        query.setString(8, StringUtil.toString(data.getParentOrderId()));
        query.setString(9, StringUtil.toString(data.getExternalOrderId()));
        query.setString(10, StringUtil.toString(data.getAccount()));
        query.setString(11, StringUtil.toString(data.getClearingAccount()));
        query.setString(12, StringUtil.toString(data.getTraderId()));
        query.setString(13, StringUtil.toString(data.getSymbol()));
        query.setString(14, Redshift.enumValue(data.getInstrumentType()));
        query.setString(15, AlphanumericCodec.decode(data.getExchangeId()));
        query.setString(16, AlphanumericCodec.decode(data.getCurrency()));
        query.setString(17, Redshift.enumValue(data.getSide()));
        query.setString(18, Redshift.enumValue(data.getTimeInForce()));
        // Expire, open and close times bind SQL null when the value is Long.MIN_VALUE.
        query.setTimestamp(19, Redshift.timestampValue(data.getExpireTime()));
        query.setString(20, Redshift.enumValue(data.getOrderStatus()));
        query.setTimestamp(21, Redshift.timestampValue(data.getOpenTime()));
        query.setTimestamp(22, Redshift.timestampValue(data.getCloseTime()));
        query.setString(23, Redshift.enumValue(data.getOrderType()));
        // Prices and quantities are converted from Decimal64 to double for the FLOAT8 columns.
        query.setDouble(24, Decimal64Utils.toDouble(data.getLimitPrice()));
        query.setDouble(25, Decimal64Utils.toDouble(data.getStopPrice()));
        query.setDouble(26, Decimal64Utils.toDouble(data.getQuantity()));
        query.setDouble(27, Decimal64Utils.toDouble(data.getDisplayQuantity()));
        query.setDouble(28, Decimal64Utils.toDouble(data.getMinQuantity()));
        query.setDouble(29, Decimal64Utils.toDouble(data.getCumulativeQuantity()));
        query.setDouble(30, Decimal64Utils.toDouble(data.getAveragePrice()));
        query.setString(31, StringUtil.toString(data.getReason()));
        query.setInt(32, data.getVendorRejectCode());
        query.setInt(33, data.getLansarenRejectCode());
        query.setString(34, StringUtil.toString(data.getUserData()));
        query.setString(35, StringUtil.toString(data.getModuleKey()));
        query.setString(36, StringUtil.toString(data.getPortfolioKey()));
        query.setString(37, StringUtil.toString(data.getParty()));
        query.setString(38, StringUtil.toString(data.getClearingBroker()));
        // A null or empty attribute list binds SQL null; otherwise the JSON array text is bound.
        query.setString(39, Redshift.attributesValue(data.getAttributes()));
    }
}
