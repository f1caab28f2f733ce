package com.evvorix.mikamanager.home.data;

/**
 * One merchant related to the user: mobile and the time (epoch ms) the relation was made.
 */
public class SellerInfo {

    private String sellerMobile;
    /**
     * Epoch milliseconds; 0 when the server omits it.
     */
    private long relatedDate;

    public String getSellerMobile() {
        return sellerMobile;
    }

    public long getRelatedDate() {
        return relatedDate;
    }
}
