package com.evvorix.mikamanager.home.data;

import java.util.List;

/**
 * Payload of the merchant list call.
 */
public class SellerListInfo {

    /**
     * Null when the payload has no list, so check before iterating.
     */
    private List<SellerInfo> sellerInfoList;

    public List<SellerInfo> getSellerInfoList() {
        return sellerInfoList;
    }
}
