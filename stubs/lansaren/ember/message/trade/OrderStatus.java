// Stand-in for the platform enum OrderStatus: a few of its constants.
package lansaren.ember.message.trade;

public enum OrderStatus {
    PENDING_NEW, NEW, PARTIALLY_FILLED, COMPLETELY_FILLED, CANCELED, REJECTED
}
