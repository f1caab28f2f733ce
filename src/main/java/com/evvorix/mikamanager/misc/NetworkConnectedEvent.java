/*
 * Carries no data: subscribers react to its type alone, which signals that connectivity is
 * available.
 */
package com.evvorix.mikamanager.misc;

/**
 * 网络已连接通知
 */
public class NetworkConnectedEvent {

    public NetworkConnectedEvent() {

    }
}
