/*
 * Response envelope for the seller list call: it adds to Result the JSON key data, read into one
 * SellerListInfo and null when absent.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class SellerListInfoWrapper extends Result {
    @SerializedName("data")
    private SellerListInfo sellerInfos;

    public SellerListInfo getSellerInfos() {
        return sellerInfos;
    }

    public void setSellerInfos(SellerListInfo sellerInfos) {
        this.sellerInfos = sellerInfos;
    }
}
