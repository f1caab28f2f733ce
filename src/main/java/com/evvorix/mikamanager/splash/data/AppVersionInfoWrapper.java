/*
 * Response body for checkUpdate: the fields inherited from Result, plus one AppVersionInfo under
 * data, which may be null.
 */
package com.evvorix.mikamanager.splash.data;

import com.evvorix.mikamanager.request.Result;

public class AppVersionInfoWrapper extends Result {
    private AppVersionInfo data;

    public AppVersionInfo getData() {
        return data;
    }

    public void setData(AppVersionInfo data) {
        this.data = data;
    }


}
