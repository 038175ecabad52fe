/*
 * Defines the Redshift orders table and creates the loaders that fill it. The constructor
 * registers the table name "orders" with version 3. create builds a RedshiftOrderDataLoader around
 * the given connection and statements, using the context's term and the batch limit. The three
 * query methods supply the SQL text. insertQuery's column order is the parameter order bound by
 * RedshiftOrderDataLoader.doAppend, so the two must change together.
 */
package lansaren.ember.warehouse.redshift.loader;

import lansaren.ember.warehouse.api.loader.DataLoaderContext;

import java.sql.Connection;
import java.sql.PreparedStatement;

public final class RedshiftOrderDataLoaderFactory extends RedshiftBaseDataLoaderFactory<RedshiftOrderDataLoader> {
    /**
     * Schema version of the orders table, passed to the base factory as its table version.
     */
    public static final int VERSION = 3;

    public RedshiftOrderDataLoaderFactory() {
        // The base constructor also applies the Redshift port, turns database creation off and
        // sets the batch limit of 64.
        super("orders", VERSION);
    }

    @Override
    protected RedshiftOrderDataLoader create(DataLoaderContext context, Connection connection, PreparedStatement select, PreparedStatement insert) {
        // The term of the current context goes to the loader, which writes it into every row.
        return new RedshiftOrderDataLoader(connection, select, insert, context.getTerm(), batchLimit);
    }

    protected String createTableQuery() {
        // Each order row carries both an OpenSequence and a CloseSequence, plus OpenTime and
        // CloseTime. Decoded identifiers use CHAR(10), decimals converted to double use FLOAT8,
        // and Reason, UserData and Attributes use VARCHAR(max). As in the messages table,
        // ModuleKey through ClearingBroker precede UserData here but follow it in insertQuery,
        // which names its columns.
        return "create table " + tableName + " (" +
                "Term INT8," +
                "OpenSequence INT8," +
                "CloseSequence INT8," +
                "SourceId CHAR(10)," +
                "DestinationId CHAR(10)," +
                "OrderId VARCHAR," +
                "ParentSourceId CHAR(10)," +
                "ParentOrderId VARCHAR," +
                "ExternalOrderId VARCHAR," +
                "Account VARCHAR," +
                "ClearingAccount VARCHAR," +
                "Trader VARCHAR," +
                "Symbol VARCHAR," +
                "InstrumentType VARCHAR," +
                "Exchange CHAR(10)," +
                "Currency CHAR(10)," +
                "Side VARCHAR," +
                "TimeInForce VARCHAR," +
                "ExpireTime TIMESTAMP," +
                "OrderStatus VARCHAR," +
                "OpenTime TIMESTAMP," +
                "CloseTime TIMESTAMP," +
                "OrderType VARCHAR," +
                "LimitPrice FLOAT8," +
                "StopPrice FLOAT8," +
                "Quantity FLOAT8," +
                "DisplayQuantity FLOAT8," +
                "MinQuantity FLOAT8," +
                "CumulativeQuantity FLOAT8," +
                "AveragePrice FLOAT8," +
                "Reason VARCHAR(max)," +
                "VendorRejectCode INT4," +
                "LansarenRejectCode INT4," +
                "ModuleKey VARCHAR(32)," +
                "PortfolioKey VARCHAR(32)," +
                "Party VARCHAR(32)," +
                "ClearingBroker VARCHAR(32)," +
                "UserData VARCHAR(max)," +
                "Attributes VARCHAR(max)" +
                ")";
    }

    protected String selectQuery() {
        // Orders are ranked by CloseSequence, not OpenSequence. The query returns at most one row,
        // the highest CloseSequence for the bound term, and returns no row when the term is
        // absent.
        return "select CloseSequence from " + tableName + " where Term = ? order by CloseSequence desc limit 1";
    }

    protected String insertQuery() {
        // Names 39 columns in the order doAppend binds them. Each added column needs a name here,
        // a matching placeholder and a setter at the same index.
        return "insert into " + tableName +
                " (" +
                "Term," +
                "OpenSequence," +
                "CloseSequence," +
                "SourceId," +
                "DestinationId," +
                "OrderId," +
                "ParentSourceId," +
                "ParentOrderId," +
                "ExternalOrderId," +
                "Account," +
                "ClearingAccount," +
                "Trader," +
                "Symbol," +
                "InstrumentType," +
                "Exchange," +
                "Currency," +
                "Side," +
                "TimeInForce," +
                "ExpireTime," +
                "OrderStatus," +
                "OpenTime," +
                "CloseTime," +
                "OrderType," +
                "LimitPrice," +
                "StopPrice," +
                "Quantity," +
                "DisplayQuantity," +
                "MinQuantity," +
                "CumulativeQuantity," +
                "AveragePrice," +
                "Reason," +
                "VendorRejectCode," +
                "LansarenRejectCode," +
                "UserData," +
                "ModuleKey," +
                "PortfolioKey," +
                "Party," +
                "ClearingBroker," +
                "Attributes" +
                ") values (" +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?" +
                ")";
    }
}
