/*
 * Runs one load end to end from the command line. It builds the term and both factories from args,
 * opens a message loader and an order loader on that term and reads where each left off. It then
 * writes one new order as a request message, an event message and an order row, all after the
 * highest stored sequence. Both loaders flush and close when the try block ends.
 */
package lansaren.ember.warehouse.redshift.loader;

import lansaren.anvil.util.codec.AlphanumericCodec;
import lansaren.dfp.Decimal64Utils;
import lansaren.ember.message.trade.CustomAttribute;
import lansaren.ember.message.trade.MessageType;
import lansaren.ember.message.trade.Side;
import lansaren.ember.message.trade.TradeApiMessage;
import lansaren.ember.warehouse.api.loader.DataLoaderContext;
import lansaren.ember.warehouse.api.message.OrderData;
import lansaren.ember.warehouse.jdbc.loader.JdbcDataLoaderFactory;
import lansaren.util.collections.generated.ObjectList;

import java.util.OptionalLong;

/**
 * Does the host platform's part: configures both factories, creates a loader of each for a term,
 * prints the last stored sequences and appends a new order's messages and state after them.
 * Arguments: term host port database username [password].
 */
public final class RedshiftLoaderExample {
    public static void main(String[] args) throws Exception {
        DataLoaderContext context = new DataLoaderContext(Long.parseLong(args[0]));
        RedshiftMessageDataLoaderFactory messageFactory = configure(new RedshiftMessageDataLoaderFactory(), args);
        RedshiftOrderDataLoaderFactory orderFactory = configure(new RedshiftOrderDataLoaderFactory(), args);

        try (RedshiftMessageDataLoader messages = messageFactory.create(context);
             RedshiftOrderDataLoader orders = orderFactory.create(context)) {
            OptionalLong lastMessage = messages.getLastSequence();
            OptionalLong lastOrder = orders.getLastSequence();
            System.out.println("Last stored sequence: messages " + lastMessage + ", orders " + lastOrder);

            // Resumes after the higher of the two last sequences, treating an empty store as 0: a
            // last message of 8 and a last order of 6 give 9, and an empty term gives 1.
            long openSequence = Math.max(lastMessage.orElse(0), lastOrder.orElse(0)) + 1;
            String orderId = "order-" + openSequence;

            TradeApiMessage message = new TradeApiMessage();
            message.setType(MessageType.ORDER_NEW_REQUEST);
            message.setSequence(openSequence);
            message.setTimestamp(System.currentTimeMillis());
            message.setSourceId(AlphanumericCodec.encode("TRADER1"));
            message.setOrderId(orderId);
            message.setSymbol("AAPL");
            message.setSide(Side.BUY);
            // Quantity is stored as a Decimal64 long, not as the plain number 100.
            message.setQuantity(Decimal64Utils.fromDouble(100));
            ObjectList<CustomAttribute> attributes = new ObjectList<>();
            attributes.add(new CustomAttribute(6001, "desk-1"));
            message.setAttributes(attributes);
            // The row may only be queued here; it reaches the table once the batch fills or the
            // loader flushes on close.
            messages.append(message);

            // The same message object is reused, so the event keeps every other field of the
            // request, including its timestamp, order id and quantity.
            message.setType(MessageType.ORDER_NEW_EVENT);
            message.setSequence(openSequence + 1);
            // Clears the attributes so that only the request carries them.
            message.setAttributes(null);
            messages.append(message);

            OrderData order = new OrderData();
            order.setOpenSequence(openSequence);
            // The order spans from the request's sequence to the event's, e.g. 9 to 10, so a later
            // run computes 11.
            order.setCloseSequence(openSequence + 1);
            order.setSourceId(message.getSourceId());
            order.setOrderId(orderId);
            order.setSymbol("AAPL");
            order.setSide(Side.BUY);
            order.setQuantity(message.getQuantity());
            order.setOpenTime(message.getTimestamp());
            orders.append(order);
        }
        System.out.println("Appended 2 messages and 1 order for term " + context.getTerm());
    }

    private static <F extends JdbcDataLoaderFactory<?>> F configure(F factory, String[] args) {
        factory.setHost(args[1]);
        factory.setPort(Integer.parseInt(args[2]));
        factory.setDatabaseName(args[3]);
        factory.setUsername(args[4]);
        // With only five arguments the password is null.
        factory.setPassword(args.length > 5 ? args[5] : null);
        return factory;
    }
}
