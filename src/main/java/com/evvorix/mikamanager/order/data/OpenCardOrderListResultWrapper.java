/*
 * Response wrapper for the card-opening order list: beyond the common Result fields, Gson maps the
 * JSON key "data" to an OpenCardOrderListWrapper that holds the counts and the page.
 */
package com.evvorix.mikamanager.order.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class OpenCardOrderListResultWrapper extends Result {
    @SerializedName("data")
    public OpenCardOrderListWrapper orderListWrapper;

    public OpenCardOrderListWrapper getOrderListWrapper() {
        return orderListWrapper;
    }

    public void setOrderListWrapper(OpenCardOrderListWrapper orderListWrapper) {
        this.orderListWrapper = orderListWrapper;
    }
}
