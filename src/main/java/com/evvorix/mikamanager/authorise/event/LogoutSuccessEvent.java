package com.evvorix.mikamanager.authorise.event;

/**
 *  退出登录成功事件
 */

public class LogoutSuccessEvent {
}
