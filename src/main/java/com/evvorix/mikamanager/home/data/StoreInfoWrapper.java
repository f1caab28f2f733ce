package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

/**
 * One store, from store creation or the store detail call.
 */
public class StoreInfoWrapper extends Result {

    /**
     * The store is the whole "data" field; null when the call returns none.
     */
    @SerializedName("data")
    private StoreInfo storeInfo;

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }
}
