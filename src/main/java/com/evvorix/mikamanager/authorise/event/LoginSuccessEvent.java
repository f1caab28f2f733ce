package com.evvorix.mikamanager.authorise.event;

/**
 *  登录成功事件
 */

public class LoginSuccessEvent {

}
