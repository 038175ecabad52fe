// Stand-in for the platform enum InstrumentType: a few of its constants.
package lansaren.ember.message.trade;

public enum InstrumentType {
    EQUITY, FUTURE, OPTION, FX
}
