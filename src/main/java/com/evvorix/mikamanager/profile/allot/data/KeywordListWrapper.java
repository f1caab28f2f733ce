/*
 * Response type for a paged keyword list: it keeps the Result status fields and parses the "data"
 * object into a BasePage of KeywordInfo.
 */
package com.evvorix.mikamanager.profile.allot.data;

import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class KeywordListWrapper extends Result {
    /**
     * Null when the reply carries no "data" key, so check it before reading the page.
     */
    @SerializedName("data")
    private BasePage<KeywordInfo> pageListWrapper;

    public BasePage<KeywordInfo> getPageListWrapper() {
        return pageListWrapper;
    }

    public void setPageListWrapper(BasePage<KeywordInfo> pageListWrapper) {
        this.pageListWrapper = pageListWrapper;
    }
}
