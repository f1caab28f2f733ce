/*
 * Response envelope shared by the zone store list and my store list calls: it adds to Result the
 * JSON key data, read into a StoreListPageWrapper and null when absent.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class StoreListInfoWrapper extends Result {

    @SerializedName("data")
    private StoreListPageWrapper listPageWrapper;

    public StoreListPageWrapper getListPageWrapper() {
        return listPageWrapper;
    }

    public void setListPageWrapper(StoreListPageWrapper listPageWrapper) {
        this.listPageWrapper = listPageWrapper;
    }
}
