package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a QR collection: the number of the order made.
 */
public class CollectionResultWrapper extends Result {

    /**
     * "data" is a plain string, the order number itself, not an object.
     */
    @SerializedName("data")
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }
}
