// Stand-in for the platform enum MultiLegReportingType: a few of its constants.
package lansaren.ember.message.trade;

public enum MultiLegReportingType {
    SINGLE_SECURITY, INDIVIDUAL_LEG, MULTI_LEG
}
