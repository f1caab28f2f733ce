/*
 * Response type for a paged pool-number list: it inherits the Result status fields and parses
 * "data" into a BasePage of PoolNumberInfo.
 */
package com.evvorix.mikamanager.profile.allot.data;

import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class PoolNumberListWrapper extends Result {
    /**
     * Stays null if the server omits "data", so callers must check it before paging.
     */
    @SerializedName("data")
    private BasePage<PoolNumberInfo> pageListWrapper;

    public BasePage<PoolNumberInfo> getPageListWrapper() {
        return pageListWrapper;
    }

    public void setPageListWrapper(BasePage<PoolNumberInfo> pageListWrapper) {
        this.pageListWrapper = pageListWrapper;
    }
}
