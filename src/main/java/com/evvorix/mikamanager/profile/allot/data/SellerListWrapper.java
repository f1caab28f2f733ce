/*
 * Response type for a paged seller list: it inherits the Result status fields and parses "data"
 * into a BasePage of AllotSellerInfo.
 */
package com.evvorix.mikamanager.profile.allot.data;

import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class SellerListWrapper extends Result {
    /**
     * Null if "data" is absent, for example on a failed request.
     */
    @SerializedName("data")
    private BasePage<AllotSellerInfo> pageListWrapper;

    public BasePage<AllotSellerInfo> getPageListWrapper() {
        return pageListWrapper;
    }

    public void setPageListWrapper(BasePage<AllotSellerInfo> pageListWrapper) {
        this.pageListWrapper = pageListWrapper;
    }
}
