/*
 * Defines the Redshift messages table and creates the loaders that fill it. The constructor
 * registers the table name "messages" with version 3. create wires a RedshiftMessageDataLoader to
 * the connection and the prepared select and insert statements, and takes the term from the
 * DataLoaderContext. createTableQuery, selectQuery and insertQuery supply the SQL text. The column
 * order in insertQuery is the parameter order that RedshiftMessageDataLoader.doAppend binds, while
 * createTableQuery's order only fixes the layout of the table.
 */
package lansaren.ember.warehouse.redshift.loader;

import lansaren.ember.warehouse.api.loader.DataLoaderContext;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class RedshiftMessageDataLoaderFactory extends RedshiftBaseDataLoaderFactory<RedshiftMessageDataLoader> {
    /**
     * Schema version of the messages table, passed to the base factory as its table version.
     */
    public static final int VERSION = 3;

    public RedshiftMessageDataLoaderFactory() {
        // The base constructor also sets the Redshift port, turns database creation off and sets
        // the batch limit of 64.
        super("messages", VERSION);
    }

    @Override
    protected RedshiftMessageDataLoader create(DataLoaderContext context, Connection connection, PreparedStatement select, PreparedStatement insert) {
        // Each loader gets the term of the current context, so all rows it writes share that term.
        return new RedshiftMessageDataLoader(connection, select, insert, context.getTerm(), batchLimit);
    }

    /**
     * Types follow the converters in doAppend. Term and Sequence are INT8, decimals turned into
     * doubles are FLOAT8, identifiers decoded by AlphanumericCodec are CHAR(10), times are
     * TIMESTAMP, and Reason, UserData and the attribute JSON are VARCHAR(max).
     */
    protected String createTableQuery() {
        // Near the end, ModuleKey through ClearingBroker come before UserData here but after it in
        // insertQuery. This has no effect because the insert names its columns. The Exchange and
        // Trader columns receive the exchange id and trader id.
        return "create table " + tableName + " (" +
                "Type VARCHAR," +
                "Term INT8," +
                "Sequence INT8," +
                "Timestamp TIMESTAMP," +
                "SourceId CHAR(10)," +
                "DestinationId CHAR(10)," +
                "OrderId VARCHAR," +
                "OriginalOrderId VARCHAR," +
                "CorrelationOrderId VARCHAR," +
                "ParentSourceId CHAR(10)," +
                "ParentOrderId VARCHAR," +
                "RequestId VARCHAR," +
                "ExternalOrderId VARCHAR," +
                "EventId VARCHAR," +
                "ReferenceEventId VARCHAR," +
                "OrderStatus VARCHAR," +
                "Symbol VARCHAR," +
                "InstrumentType VARCHAR," +
                "Currency CHAR(10)," +
                "Exchange CHAR(10)," +
                "Trader VARCHAR," +
                "Account VARCHAR," +
                "ClearingAccount VARCHAR," +
                "Side VARCHAR," +
                "TimeInForce VARCHAR," +
                "ExpireTime TIMESTAMP," +
                "Quantity FLOAT8," +
                "MinQuantity FLOAT8," +
                "DisplayQuantity FLOAT8," +
                "OrderType VARCHAR," +
                "LimitPrice FLOAT8," +
                "StopPrice FLOAT8," +
                "PegDifference FLOAT8," +
                "AveragePrice FLOAT8," +
                "CumulativeQuantity FLOAT8," +
                "RemainingQuantity FLOAT8," +
                "TradePrice FLOAT8," +
                "TradeQuantity FLOAT8," +
                "Commission FLOAT8," +
                "CommissionCurrency CHAR(10)," +
                "CounterPartySourceId CHAR(10)," +
                "CounterPartyOrderId VARCHAR," +
                "SettlementDate TIMESTAMP," +
                "TradeDate TIMESTAMP," +
                "Reason VARCHAR(max)," +
                "VendorRejectCode INT4," +
                "LansarenRejectCode INT4," +
                "MultiLegReportingType VARCHAR," +
                "AggressorSide VARCHAR," +
                "OrderUnknown BOOLEAN," +
                "CancelType VARCHAR," +
                "ExecRestatementReason VARCHAR," +
                "Flags INT4," +
                "ModuleKey VARCHAR(32)," +
                "PortfolioKey VARCHAR(32)," +
                "Party VARCHAR(32)," +
                "ClearingBroker VARCHAR(32)," +
                "UserData VARCHAR(max)," +
                "Attributes VARCHAR(max)" +
                ")";
    }

    protected String selectQuery() {
        // Returns at most one row, the highest Sequence stored for the term bound to the single
        // placeholder; when that term has no rows, the result set is empty.
        return "select Sequence from " + tableName + " where Term = ? order by Sequence desc limit 1";
    }

    protected String insertQuery() {
        // Names 59 columns and has 59 placeholders, and parameter n binds to the nth column
        // listed; for example, parameter 20 is Exchange. Adding a column means adding a name, a
        // placeholder and a setter at the same index in RedshiftMessageDataLoader.
        return "insert into " + tableName +
                " (" +
                "Type," +
                "Term," +
                "Sequence," +
                "Timestamp," +
                "SourceId," +
                "DestinationId," +
                "OrderId," +
                "OriginalOrderId," +
                "CorrelationOrderId," +
                "ParentSourceId," +
                "ParentOrderId," +
                "RequestId," +
                "ExternalOrderId," +
                "EventId," +
                "ReferenceEventId," +
                "OrderStatus," +
                "Symbol," +
                "InstrumentType," +
                "Currency," +
                "Exchange," +
                "Trader," +
                "Account," +
                "ClearingAccount," +
                "Side," +
                "TimeInForce," +
                "ExpireTime," +
                "Quantity," +
                "MinQuantity," +
                "DisplayQuantity," +
                "OrderType," +
                "LimitPrice," +
                "StopPrice," +
                "PegDifference," +
                "AveragePrice," +
                "CumulativeQuantity," +
                "RemainingQuantity," +
                "TradePrice," +
                "TradeQuantity," +
                "Commission," +
                "CommissionCurrency," +
                "CounterPartySourceId," +
                "CounterPartyOrderId," +
                "SettlementDate," +
                "TradeDate," +
                "Reason," +
                "VendorRejectCode," +
                "LansarenRejectCode," +
                "MultiLegReportingType," +
                "AggressorSide," +
                "OrderUnknown," +
                "CancelType," +
                "ExecRestatementReason," +
                "Flags," +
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
