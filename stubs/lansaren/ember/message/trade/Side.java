// Stand-in for the platform enum Side: a few of its constants.
package lansaren.ember.message.trade;

public enum Side {
    BUY, SELL
}
