package com.evvorix.mikamanager.order.data;

import com.evvorix.mikamanager.data.BasePage;
import com.google.gson.annotations.SerializedName;

/**
 * Invite-new order page: the counts beside the paged list, in the shape of
 * OpenCardOrderListWrapper.
 */
public class InviteOrderListWrapper {
    private int total;          //所有数量
    private int successTotal;   //成功数量

    /**
     * Gson reads the JSON key "pageData" into this field, so the Java name can change without
     * touching the server format.
     */
    @SerializedName("pageData")
    private BasePage<InviteOrderInfo> orderListPage;

    public int getTotal() {
        return total;
    }

    public int getSuccessTotal() {
        return successTotal;
    }

    public BasePage<InviteOrderInfo> getOrderListPage() {
        return orderListPage;
    }
}
