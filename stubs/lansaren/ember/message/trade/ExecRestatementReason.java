// Stand-in for the platform enum ExecRestatementReason: a few of its constants.
package lansaren.ember.message.trade;

public enum ExecRestatementReason {
    PARTIAL_DECLINE, MARKET_OPTION, CANCEL_ON_DISCONNECT
}
