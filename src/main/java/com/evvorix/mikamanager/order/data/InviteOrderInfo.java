/*
 * Holds one invite-new order as parsed from the server, with no setters. It also names the four
 * status codes that the status field can be compared against.
 */
package com.evvorix.mikamanager.order.data;

/**
 * 邀新订单
 */
public class InviteOrderInfo {
    /** Status codes, the same values the state filter sends (20300 to 20303). */
    public static final int ORDER_STATUS_WAITTING = 20300;
    public static final int ORDER_STATUS_RESGISTER = 20301;
    public static final int ORDER_STATUS_CHECKUP_FAILED = 20302;
    public static final int ORDER_STATUS_SUCCESS = 20303;

    private String activityName;   //活动名称
    private String newMobile;      //被邀请人手机号
    private String createDate;     //邀请时间
    /**
     * Kept as a primitive int, so a missing status reads as 0, which matches none of the status
     * constants.
     */
    private int status;            //订单状态

    public String getActivityName() {
        return activityName;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getStatus() {
        return status;
    }
}
