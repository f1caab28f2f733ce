/*
 * Response wrapper for the invite-order list: on top of the common Result fields, Gson maps the
 * JSON key "data" to orderListWrapper.
 */
package com.evvorix.mikamanager.order.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class InviteOrderListResultWrapper extends Result {
    @SerializedName("data")
    public InviteOrderListWrapper orderListWrapper;

    public InviteOrderListWrapper getOrderListWrapper() {
        return orderListWrapper;
    }

    public void setOrderListWrapper(InviteOrderListWrapper orderListWrapper) {
        this.orderListWrapper = orderListWrapper;
    }
}
