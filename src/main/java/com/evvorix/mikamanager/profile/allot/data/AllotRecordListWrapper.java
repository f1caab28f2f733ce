/*
 * Response type for a paged allocation-record list: the status fields come from Result, and the
 * "data" payload is parsed into a BasePage of AllotRecordInfo.
 */
package com.evvorix.mikamanager.profile.allot.data;

import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class AllotRecordListWrapper extends Result {
    /**
     * Stays null if the response has no "data" key, for example on an error reply.
     */
    @SerializedName("data")
    private BasePage<AllotRecordInfo> pageListWrapper;

    public BasePage<AllotRecordInfo> getPageListWrapper() {
        return pageListWrapper;
    }

    public void setPageListWrapper(BasePage<AllotRecordInfo> pageListWrapper) {
        this.pageListWrapper = pageListWrapper;
    }
}
