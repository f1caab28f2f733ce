/*
 * Lists tracked user actions as enum constants, each carrying an event id string and a tag string
 * set in the constructor. Login, registration, aptitude submission, coin conversion and withdrawal
 * each have attempt, success and failure entries. The five share events carry the tag "share" and
 * all others an empty tag.
 */
package com.evvorix.mikamanager.utils;

public enum UserEvent {

    EVENT_LOGIN("login", ""), //用户尝试登录
    EVENT_LOGIN_SUCCESS("login_success", ""),//用户登录成功
    EVENT_LOGIN_FAILED("login_failed", ""),//用户登录失败
    EVENT_LOGOUT("logout", ""),//用户登出

    EVENT_REGISTER("register", ""),//用户尝试注册
    EVENT_REGISTER_SUCCESS("register_success", ""),//用户注册成功
    EVENT_REGISTER_FAILED("register_failed", ""),//用户注册失败

    EVENT_FORGET_PWD("forget_pwd", ""),//用户忘记密码

    EVENT_COMMIT_AQTITUDE("commit_aptitude", ""),//用户尝试提交资格认证
    EVENT_COMMIT_AQTITUDE_SUCCESS("commit_aptitude_success", ""),//提交资格认证(商户认证)成功
    EVENT_COMMIT_AQTITUDE_FAILED("commit_aptitude_failed", ""),//提交资格认证（商户认证）失败


    EVENT_CONVERT_COIN("convert_coin", ""),//用户尝试兑换粮票
    EVENT_CONVERT_COIN_SUCCESS("convert_coin_success", ""),//兑换粮票成功
    EVENT_CONVERT_COIN_FAILED("convert_coin_failed", ""),//兑换粮票失败

    EVENT_WITHDRAW("withdraw", ""),//用户尝试现金提现
    EVENT_WITHDRAW_SUCCESS("withdraw_success", ""),//用户现金提现成功
    EVENT_WITHDRAW_FAILED("withdraw_failed", ""),//用户现金提现失败

    EVENT_SHARE_WX("share_wx", "share"),//分享到微信
    EVENT_SHARE_WX_TIME_LINE("share_wx_time_line", "share"),//分享时间线
    EVENT_SHARE_OPEN_CARD("share_open_card", "share"),//分享开卡
    EVENT_SHARE_INVATE_REGISTER("share_invate_register", "share"),//分享邀请注册
    EVENT_SHARE_COMPANY_OPEN_CARD("share_company_open_card", "share");//分享企业开卡

    /**
     * The fields are not final, which is what lets the setters below change them.
     */
    private String eventId;
    private String eventTag;
    UserEvent(String eventId, String eventTag) {
        this.eventId = eventId;
        this.eventTag = eventTag;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Enum constants are single shared instances, so a setter changes the id or tag for every user
     * of that constant for the rest of the process.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }
}
