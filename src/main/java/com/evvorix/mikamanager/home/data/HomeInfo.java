package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.authorise.UserInfo;

/**
 * Home dashboard payload: the signed-in user and the cost figures per period.
 */
public class HomeInfo {

    private UserInfo userInfo;

    /**
     * Null when the payload carries no cost figures.
     */
    private AllDateAnalysisInfo costAnalysis;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AllDateAnalysisInfo getCostAnalysis() {
        return costAnalysis;
    }
}
