// Stand-in for the platform enum CancelType: a few of its constants.
package lansaren.ember.message.trade;

public enum CancelType {
    REQUESTED, EXPIRED, UNSOLICITED
}
