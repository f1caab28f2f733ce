/*
 * Result codes that an activity sets before finishing, so that the launcher's onActivityResult can
 * branch on the outcome. All values are positive, so none collides with the platform's RESULT_OK
 * (-1) or RESULT_CANCELED (0). Unlike the request codes, some values are shared by more than one
 * constant, so a check for one of them also matches the other.
 */
package com.evvorix.mikamanager.misc;

public class ActivityResultCode {

    // 从子Activity启动其他Activity
    public static final int RESULT_CODE_ACTIVITY_RESULT_DATA = 1000;
    // 从子Activity返回
    public static final int RESULT_CODE_ACTIVITY_RESULT_OK = 1001;
    public static final int RESULT_CODE_SELECT_MULTI_PHOTO = 1002;
    public static final int RESULT_CODE_START_HOME = 1003;
    public static final int RESULT_CODE_WITHDRAW = 1004;
    /**
     * The 11xx codes carry login, registration and profile-update outcomes.
     */
    public static final int RESULT_CODE_SIGN_OUT = 1100;
    public static final int RESULT_CODE_LOGIN_SUCCESS = 1101;
    public static final int RESULT_CODE_REGISTER_OK = 1102;
    public static final int RESULT_CODE_LOGIN_CANCEL = 1103;
    public static final int RESULT_CODE_UPDATE_USER_INFO_SUCCESS = 1104;
    public static final int RESULT_CODE_REGISTER_INTERRUPT = 1105;
    public static final int RESULT_CODE_REFUSE_MALE_REGISTER = 1106;
    /**
     * Order outcomes run from 1200 to 1210, with 1202 declared before 1201.
     */
    public static final int RESULT_CODE_SUBMIT_ORDER_SUCCESS = 1200;  //审核中
    public static final int RESULT_CODE_REFUSE_ORDER_SUCCESS = 1202;   //拒单成功
    public static final int RESULT_CODE_ACCEPT_ORDER_SUCCESS = 1201;   //接单成功
    public static final int RESULT_CODE_CANCEL_ORDER_SUCCESS = 1203;
    public static final int RESULT_CODE_CANCEL_ORDER_OPERATION = 1204;
    public static final int RESULT_CODE_RATE_OWNER_SUCCESS = 1205;
    public static final int RESULT_CODE_RATE_OWNER_CANCEL = 1206;
    public static final int RESULT_CODE_RATE_OWNER_FAILED = 1207;
    public static final int RESULT_CODE_RATE_RENTER_SUCCESS = 1208;
    public static final int RESULT_CODE_RATE_RENTER_CANCEL = 1209;
    public static final int RESULT_CODE_RATE_RENTER_FAILED = 1210;
    /**
     * 1300 to 1302 belong to the fast-publish flow; 1305, for bank choice, is declared further
     * down.
     */
    public static final int RESULT_CODE_FAST_PUBLISH_PRODUCT_CANCEL = 1300;  //一键发租取消结果码
    public static final int RESULT_CODE_FAST_PUBLISH_PRODUCT_SUCCESS = 1302;  //一键发租成功（填写价格界面
    public static final int RESULT_CODE_RESTART_CAMERA = 1301;   //重新拍摄

    /**
     * The 14xx codes end the DUO_BAO and recharge pages. 1410 is unused, and 1409 is also assigned
     * to RESULT_CODE_BALANCE_CHANGED below.
     */
    public static final int RESULT_CODE_BACK_TO_DUO_BAO_MAIN_PAGE = 1400; //普通用户从一元夺宝界面结束返回
    public static final int RESULT_CODE_BACK_TO_HOME_PAGE = 1401; //普通用户从一元夺宝界面结束返回首页
    public static final int RESULT_CODE_NOW_DUO_BAO = 1402; //从公告拉邀请码界面出去
    public static final int RESULT_CODE_BACK_TO_SELF_HISTORY_DUO_BAO_LIST_PAGE = 1403; //从参与者的详单中返回结果码
    public static final int RESULT_CODE_PAY_RESULT_PAGE_GO_BACK = 1404; //从激活夺宝退出结果码
    public static final int RESULT_CODE_VALIDATE_INVITATION_CODE_SUCCESS = 1405; //校验邀请码成功结果码
    public static final int RESULT_CODE_BACK_TO_CONTINUE_RECHARGE = 1406; //从结算页面返回，继续充值结果码
    public static final int RESULT_CODE_RECHARGE_RESULT_PAGE_GO_BACK = 1408; //从一夺宝支付成功界面返回结果码
    public static final int RESULT_CODE_RECHARGE_RESULT_SUCCESS = 1409; //余额改变结果码
    public static final int RESULT_CODE_BACK_TO_ONE_RMB_DUO_BAO = 1407; //激活成功后，回到一元夺宝界面结果码
    public static final int RESULT_CODE_INDIANA_CONFIRM_PAGE_GO_TO_WINNING_PAGE = 1411; //从结算页面退出到结算页面，再从结算页面退出

    public static final int RESULT_CODE_CHOOSE_AREA = 1505;
    public static final int RESULT_CODE_CHOOSE_CATEGORY_SUCCESS = 1506;
    public static final int RESULT_CODE_BLUE_PAGE_UPLOAD_SUCCESS = 1507;
    /**
     * This shares 1507 with RESULT_CODE_BLUE_PAGE_UPLOAD_SUCCESS, so a switch on resultCode cannot
     * list both as separate cases.
     */
    public static final int RESULT_CODE_SEARCH_ORDER_SUCCESS = 1507;
    public static final int RESULT_CODE_SEARCH_ORDER_CANCEL = 1508;
    /**
     * This shares 1508 with RESULT_CODE_SEARCH_ORDER_CANCEL.
     */
    public static final int RESULT_CODE_SEARCH_POOL_NUMBER_SUCCESS = 1508;
    public static final int RESULT_CODE_SEARCH_SELLER_SUCCESS = 1509;
    public static final int RESULT_CODE_SEARCH_SELLER_CANCEL = 1510;
    public static final int RESULT_CODE_ALLOT_SUCCESS = 1511;
    /**
     * Account, password and phone edits use 1500, 1501 and 1503; 1502 is not assigned.
     */
    public static final int RESULT_CODE_MODIFY_ACCOUNT_SUCCESS = 1500;
    public static final int RESULT_CODE_MODIFY_PWD_SUCCESS = 1501;
    public static final int RESULT_CODE_MODIFY_PHONE_SUCCESS = 1503;


    public static final int RESULT_CODE_CHOOSE_BANK_SUCESS = 1305;

    /**
     * This has the same value as RESULT_CODE_RECHARGE_RESULT_SUCCESS, so receivers see the two as
     * one result.
     */
    public static final int RESULT_CODE_BALANCE_CHANGED = 1409; //充值余额发生了变化放结果码


    public static final int RESULT_CODE_MODIFY_FAILED = 1499;
    /**
     * The city codes 22 and 23 are far below the other ranges but still above RESULT_FIRST_USER
     * (1).
     */
    public static final int RESULT_CODE_CHOOSE_CITY_SUCCESS = 22;
    public static final int RESULT_CODE_CHOOSE_CITY_FAILED = 23;
}
