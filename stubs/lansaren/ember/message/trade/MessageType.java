// Stand-in for the platform enum MessageType: a few of its constants.
package lansaren.ember.message.trade;

public enum MessageType {
    ORDER_NEW_REQUEST, ORDER_CANCEL_REQUEST, ORDER_NEW_EVENT, ORDER_TRADE_REPORT_EVENT, ORDER_REJECT_EVENT
}
