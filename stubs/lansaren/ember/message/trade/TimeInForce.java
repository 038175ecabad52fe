// Stand-in for the platform enum TimeInForce: a few of its constants.
package lansaren.ember.message.trade;

public enum TimeInForce {
    DAY, GOOD_TILL_CANCEL, IMMEDIATE_OR_CANCEL, FILL_OR_KILL
}
