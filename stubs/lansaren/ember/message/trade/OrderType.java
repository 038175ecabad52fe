// Stand-in for the platform enum OrderType: a few of its constants.
package lansaren.ember.message.trade;

public enum OrderType {
    MARKET, LIMIT, STOP, STOP_LIMIT
}
