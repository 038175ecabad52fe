package lansaren.ember.warehouse.redshift.loader;

import lansaren.anvil.util.codec.AlphanumericCodec;
import lansaren.dfp.Decimal64Utils;
import lansaren.ember.message.trade.*;
import lansaren.ember.warehouse.api.loader.DataLoaderContext;
import lansaren.ember.warehouse.api.message.OrderData;
import lansaren.ember.warehouse.jdbc.loader.JdbcDataLoaderFactory;
import lansaren.util.collections.generated.ObjectList;
import org.junit.jupiter.api.Test;

import java.sql.*;
import java.util.*;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Runs against the Redshift stand-in (stubs/redshift/start.sh). Each test writes its own terms,
 * new in every run.
 */
class RedshiftDataLoaderTest {
    private static final long TERM = System.currentTimeMillis() * 10;
    private static final String ATTRIBUTES = "[{\"key\":1,\"value\":\"x\"},{\"key\":2,\"value\":\"y\\\"\\\\\\u000a\"}]";

    @Test
    void loadsMessages() throws Exception {
        TradeApiMessage message = new TradeApiMessage();
        message.setType(MessageType.ORDER_NEW_REQUEST);
        message.setSequence(7);
        message.setSourceId(AlphanumericCodec.encode("TRADER1"));
        message.setQuantity(Decimal64Utils.fromDouble(1.5));
        message.setAttributes(attributes());
        try (RedshiftMessageDataLoader loader = configure(new RedshiftMessageDataLoaderFactory()).create(new DataLoaderContext(TERM))) {
            loader.append(message);
            message.setType(MessageType.ORDER_NEW_EVENT);
            message.setSequence(8);
            message.setSide(Side.SELL);
            message.setAttributes(null);
            loader.append(message);
        }

        assertEquals(List.of(
                        Arrays.asList("ORDER_NEW_REQUEST", TERM, 7L, null, "TRADER1   ", 1.5, "", ATTRIBUTES),
                        Arrays.asList("ORDER_NEW_EVENT", TERM, 8L, null, "TRADER1   ", 1.5, "SELL", null)),
                query("select Type, Term, Sequence, Timestamp, SourceId, Quantity, Side, Attributes from messages where Term = ? order by Sequence", TERM));
    }

    @Test
    void loadsOrders() throws Exception {
        OrderData order = new OrderData();
        order.setOpenSequence(5);
        order.setCloseSequence(9);
        order.setSourceId(AlphanumericCodec.encode("TRADER1"));
        order.setQuantity(Decimal64Utils.fromDouble(1.5));
        order.setAttributes(attributes());
        try (RedshiftOrderDataLoader loader = configure(new RedshiftOrderDataLoaderFactory()).create(new DataLoaderContext(TERM + 1))) {
            loader.append(order);
        }

        assertEquals(List.of(Arrays.asList(TERM + 1, 5L, 9L, null, "TRADER1   ", 1.5, "", ATTRIBUTES)),
                query("select Term, OpenSequence, CloseSequence, CloseTime, SourceId, Quantity, Side, Attributes from orders where Term = ?", TERM + 1));
    }

    @Test
    void tellsTheHighestSequenceStoredForItsTerm() throws Exception {
        DataLoaderContext context = new DataLoaderContext(TERM + 2);
        try (RedshiftMessageDataLoader messages = configure(new RedshiftMessageDataLoaderFactory()).create(context);
             RedshiftOrderDataLoader orders = configure(new RedshiftOrderDataLoaderFactory()).create(context)) {
            for (long sequence : new long[]{3, 5, 4}) {
                TradeApiMessage message = new TradeApiMessage();
                message.setSequence(sequence);
                messages.append(message);
                OrderData order = new OrderData();
                order.setCloseSequence(sequence);
                orders.append(order);
            }
            messages.flush();
            orders.flush();

            assertEquals(OptionalLong.of(5), messages.getLastSequence());
            assertEquals(OptionalLong.of(5), orders.getLastSequence());
        }
        try (RedshiftMessageDataLoader messages = configure(new RedshiftMessageDataLoaderFactory()).create(new DataLoaderContext(TERM + 3))) {
            assertEquals(OptionalLong.empty(), messages.getLastSequence());
        }
    }

    @Test
    void keepsATableAtTheCurrentVersionAndRebuildsAnOlderOne() throws Exception {
        RedshiftOrderDataLoaderFactory factory = configure(new RedshiftOrderDataLoaderFactory());
        DataLoaderContext context = new DataLoaderContext(TERM + 4);
        String count = "select count(*) from orders where Term = ?";
        try (RedshiftOrderDataLoader loader = factory.create(context)) {
            loader.append(new OrderData());
        }
        factory.create(context).close();
        assertEquals(List.of(List.of(1L)), query(count, TERM + 4));

        query("update versions set Version = ? where Name = ?", RedshiftOrderDataLoaderFactory.VERSION - 1, "orders");
        factory.create(context).close();
        assertEquals(List.of(List.of(0L)), query(count, TERM + 4));
        assertEquals(List.of(List.of(RedshiftOrderDataLoaderFactory.VERSION)), query("select Version from versions where Name = ?", "orders"));
    }

    @Test
    void refusesMissingOrWrongCredentialsCreateDatabaseAndUnsafeNames() {
        RedshiftMessageDataLoaderFactory factory = new RedshiftMessageDataLoaderFactory();
        DataLoaderContext context = new DataLoaderContext(TERM);
        assertEquals("Username is not specified", assertThrows(NullPointerException.class, () -> factory.create(context)).getMessage());
        factory.setUsername("loader");
        assertEquals("Password is not specified", assertThrows(NullPointerException.class, () -> factory.create(context)).getMessage());

        configure(factory).setCreateDatabase(true);
        assertThrows(IllegalArgumentException.class, () -> factory.create(context));
        factory.setCreateDatabase(false);
        factory.setVersionTableName("a.b");
        assertThrows(IllegalArgumentException.class, () -> factory.create(context));
        factory.setPassword("50%off");
        factory.setVersionTableName("versions");
        assertThrows(SQLException.class, () -> factory.create(context));
    }

    @Test
    void sendsRowsEveryBatchLimitAppendsAndTheRestOnFlush() throws Exception {
        String count = "select count(*) from messages where Term = ?";
        try (RedshiftMessageDataLoader loader = configure(new RedshiftMessageDataLoaderFactory()).create(new DataLoaderContext(TERM + 5))) {
            TradeApiMessage message = new TradeApiMessage();
            for (int i = 0; i < 63; i++)
                loader.append(message);
            assertEquals(List.of(List.of(0L)), query(count, TERM + 5));
            loader.append(message);
            loader.append(message);
            assertEquals(List.of(List.of(64L)), query(count, TERM + 5));
            loader.flush();
            assertEquals(List.of(List.of(65L)), query(count, TERM + 5));
        }
    }

    private static <F extends JdbcDataLoaderFactory<?>> F configure(F factory) {
        factory.setHost("localhost");
        factory.setDatabaseName("warehouse");
        factory.setUsername("loader");
        factory.setPassword("loader");
        return factory;
    }

    private static ObjectList<CustomAttribute> attributes() {
        ObjectList<CustomAttribute> attributes = new ObjectList<>();
        attributes.add(new CustomAttribute(1, "x"));
        attributes.add(new CustomAttribute(2, "y\"\\\n"));
        return attributes;
    }

    private static List<List<Object>> query(String sql, Object... parameters) throws SQLException {
        try (Connection connection = DriverManager.getConnection(Redshift.connectUrl("localhost", Redshift.DEFAULT_PORT, "warehouse", "loader", "loader"), "loader", "loader");
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++)
                statement.setObject(i + 1, parameters[i]);
            List<List<Object>> rows = new ArrayList<>();
            if (statement.execute())
                for (ResultSet result = statement.getResultSet(); result.next(); ) {
                    List<Object> row = new ArrayList<>();
                    for (int column = 1; column <= result.getMetaData().getColumnCount(); column++)
                        row.add(result.getObject(column));
                    rows.add(row);
                }
            return rows;
        }
    }
}
