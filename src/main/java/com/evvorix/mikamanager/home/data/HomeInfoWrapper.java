/*
 * A Result envelope whose data field holds a HomeInfo, exposed as getHomeInfo and setHomeInfo.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;

/**
 * 门店首页
 */

public class HomeInfoWrapper extends Result {

    private HomeInfo data;

    public HomeInfo getHomeInfo() {
        return data;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.data = homeInfo;
    }
}
