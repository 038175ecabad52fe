// Stand-in for the platform enum AggressorSide: a few of its constants.
package lansaren.ember.message.trade;

public enum AggressorSide {
    ORDER_INITIATOR, CONTRA_INITIATOR
}
