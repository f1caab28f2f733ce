/*
 * Response type for a paged record-detail list: it inherits the Result status fields and parses
 * "data" into a BasePage of RecordDetailInfo.
 */
package com.evvorix.mikamanager.profile.allot.data;

import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class RecordDetailListWrapper extends Result {
    /**
     * Null when "data" is missing from the reply, so check it before reading.
     */
    @SerializedName("data")
    private BasePage<RecordDetailInfo> pageListWrapper;

    public BasePage<RecordDetailInfo> getPageListWrapper() {
        return pageListWrapper;
    }

    public void setPageListWrapper(BasePage<RecordDetailInfo> pageListWrapper) {
        this.pageListWrapper = pageListWrapper;
    }
}
