/*
 * Request codes passed when starting activities for a result, so that onActivityResult can tell
 * which launch a result answers. Every value here is distinct. The codes are grouped into rough
 * hundreds by feature rather than kept in numeric order. A new code must not reuse any existing
 * value, or two launches from the same activity would receive each other's results.
 */
package com.evvorix.mikamanager.misc;

public class ActivityRequestCode {

    /**
     * All values stay well below 65536, which matters because fragment-based launches in the
     * Android support library accept only request codes that fit in 16 bits.
     */
    public static final int REQUEST_CODE_START_SETTING = 100;   //启动设置页
    public static final int REQUEST_CODE_LOGIN = 200;   //登录
    public static final int REQUEST_CODE_REGISTER = 201;   //注册
    public static final int REQUEST_CODE_SETTING_LOCATION = 202;   //设置位置
    public static final int REQUEST_CODE_LOGIN_WHILE_LOGOUT = 203;
    public static final int REQUEST_LOGIN_WHILE_ASK_OWNER = 204;
    public static final int REQUEST_CODE_USER_PROFILE = 205;
    public static final int REQUEST_CODE_EDIT_PICTURE_PUBLISH = 206;
    public static final int REQUEST_CODE_FEED_LIKE_USER_LIST = 207;
    public static final int REQUEST_CODE_PRODUCT_DETAIL = 208;
    public static final int REQUEST_CODE_START_MY_COLLECT = 209;
    public static final int REQUEST_CODE_EDIT_USER_INFO = 210;
    public static final int REQUEST_CODE_START_MY_RENT = 211;
    public static final int REQUEST_CODE_BANNER_START_LOGIN = 212;
    /**
     * 131 sits in the 2xx block but belongs numerically with the 12x to 14x codes below, so check
     * both groups before adding a value.
     */
    public static final int REQUEST_CODE_DETAIL_FROM_COMMUNITY_DETAIL = 131;


    /**
     * The 12x and 14x codes cover photo picking, camera capture, chat, web and system settings
     * screens.
     */
    public static final int REQUEST_CODE_SELECT_MULTI_PHOTO = 121;
    public static final int REQUEST_CODE_COMMUNITY_MESSAGE = 141;   //社区消息列表
    public static final int REQUEST_CODE_START_CHAT = 142;   //开始聊天
    public static final int REQUEST_CODE_START_WEB = 143;   //跳转web
    public static final int REQUEST_CODE_SETTING_COVER = 144;   //设置封面
    public static final int REQUEST_CODE_SYSTEM_SETTING_GPS = 145;   //系统设置开启GPS
    public static final int REQUEST_CODE_SYSTEM_SETTINGS = 146;   //系统设置
    public static final int REQUEST_CODE_GET_PICTURE_FOR_CAMERA = 122;   //拍照获取图片

    public static final int REQUEST_CODE_HOME_ORDER_BY_PAGE = 147;   //筛选查询界面
    public static final int REQUEST_CODE_PUBLISH_PRODUCT_EDIT_PICTURE = 148;   //发布商品编辑图片界面
    /**
     * 300 to 303 cover order submission, application, comments and order detail.
     */
    public static final int REQUEST_CODE_SUBMIT_ORDER = 300;   //提交订单界面
    public static final int REQUEST_CODE_START_APPLY = 301;    //提交login申请
    public static final int REQUEST_CODE_START_COMMENT_PAGE = 302;  //跳转到评论页面
    public static final int REQUEST_CODE_START_ORDER_DETAIL = 303;  //跳转到订单详情页面
    /**
     * 401 to 409 continue after 400, which is declared further down with the search code.
     */
    public static final int REQUEST_CODE_START_RENT_HISTORY_LIST = 401;  //跳转到历史租赁界面
    public static final int REQUEST_CODE_START_EDIT_PRODUCT = 402;  //跳转到编辑商品界面
    public static final int REQUEST_CODE_START_PRODUCT_COMMENT_LIST = 403;  //跳转到产品评价表
    public static final int REQUEST_CODE_START_PUBLISH_PAGE = 404;  //跳转到发布商品界面
    public static final int REQUEST_CODE_START_FAST_PUBLISH_EDIT_PIC_PAGE = 405;  //跳转到活动商品界面--编辑图片
    public static final int REQUEST_CODE_START_FAST_PUBLISH_PAGE = 406;  //跳转到发布商品界面--检验码
    public static final int REQUEST_CODE_START_FAST_PUBLISH_INPUT_PRICE_PAGE = 407;  //跳转到发布商品--填写金额界面
    public static final int REQUEST_CODE_CHANGE_BANK_CARD = 408;  //跳转到更换银行卡界面
    public static final int REQUEST_CODE_SELECT_BANK_CARD = 409;  //跳转到选择银行卡界面


    /**
     * The 500 to 512 group covers the DUO_BAO pages, recharge, invitation code, balance and
     * address; 515 at the end of the file also falls in this range.
     */
    public static final int REQUEST_CODE_START_SEARCH = 400;  //跳转到搜索界面
    public static final int REQUEST_CODE_START_DUO_BAO_MAIN_PAGE = 500;  //跳转到一元夺宝的主界面
    public static final int REQUEST_CODE_START_DUO_BAO_DETAIL_PAGE = 501;  //跳转到一元夺宝的详情界面
    public static final int REQUEST_CODE_START_INDIANA_CONFIRM = 502;  //跳转到提交订单--确认界面
    public static final int REQUEST_CODE_START_DUO_BAO_ORDER_PAGE = 503;  //跳转到提交订单--确认界面
    public static final int REQUEST_CODE_START_DUO_BAO_RESULT_PAGE = 504;  //跳转到提交订单--结果界面
    public static final int REQUEST_CODE_START_DUO_BAO_RECHARGE_RESULT_PAGE = 505;  //跳转到充值的结果界面
    public static final int REQUEST_CODE_START_DUO_BAO_RECHARGE_ORDER_PAGE = 506;  //跳转到充值订单界面
    public static final int REQUEST_CODE_START_RECHARGE_PAGE = 507;  //跳转到充值界面
    public static final int REQUEST_CODE_START_INPUT_INVITATION_COCE_PAGE = 508;  //跳转到输入邀请码界面
    public static final int REQUEST_CODE_START_MINE_DUO_BAO = 509;  //跳转到我的一夺宝
    public static final int REQUEST_CODE_START_BALANCE_PAGE = 510;  //跳转到余额页面
    public static final int REQUEST_CODE_START_BALANCE_HISTORY_PAGE = 511;  //跳转到余额历史记录页面
    public static final int REQUEST_CODE_START_DUO_BAO_SET_ADDRESS_PAGE = 512;  //跳转到设置地址页面

    /**
     * 601 to 608 cover area, channel and time choice, uploads, and the order, pool number and
     * seller searches.
     */
    public static final int REQUEST_CODE_CHOOSE_AREA = 601;
    public static final int REQUEST_CODE_CHOOSE_CHANNEL_TYPE = 602;
    public static final int REQUEST_CODE_BLUE_PAGE_UPLOAD = 603;
    public static final int REQUEST_CODE_SEARCH_ORDER = 604;
    public static final int REQUEST_CODE_SEARCH_POOL_NUMBER = 605;
    public static final int REQUEST_CODE_CHOOSE_TIME = 606;
    public static final int REQUEST_CODE_SEARCH_SELLER = 607;
    public static final int REQUEST_CODE_OPEN_ALLOT_NUMBER = 608;

    /**
     * 250 to 253 handle account, phone and password edits and the add-info page, placed between
     * the 2xx launch codes and the 300 order block.
     */
    public static final int REQUEST_CODE_MODIFY_USER_ACCOUNT = 250;
    public static final int REQUEST_CODE_MODIFY_USER_PHONE = 251;
    public static final int REQUEST_CODE_MODIFY_USER_PWD = 252;
    public static final int REQUEST_CODE_OPEN_ADD_INFO = 253;
    /**
     * 515 is declared apart from the 5xx group, so 513 and 514 are its nearest unused neighbours.
     */
    public static final int REQUEST_CODE_INSTALL_PERMISS_CODE = 515;
}
