/*
 * Payload of the card-opening order list response. It carries three counts (all, activated and not
 * activated) and, under the JSON key "pageData", the page of OpenCardOrderInfo items.
 */
package com.evvorix.mikamanager.order.data;

import com.evvorix.mikamanager.data.BasePage;
import com.google.gson.annotations.SerializedName;

public class OpenCardOrderListWrapper {

    /**
     * Each count is an int and reads 0 when its key is absent from the JSON.
     */
    private int total;             //所有数量
    private int actived;             //已激活数量
    private int unactive;             //未激活数量

    public BasePage<OpenCardOrderInfo> getOrderListPage() {
        return orderListPage;
    }

    public void setOrderListPage(BasePage<OpenCardOrderInfo> orderListPage) {
        this.orderListPage = orderListPage;
    }

    /**
     * The BasePage type parameter tells Gson to build OpenCardOrderInfo objects for the page's
     * items.
     */
    @SerializedName("pageData")
    public BasePage<OpenCardOrderInfo> orderListPage;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getActived() {
        return actived;
    }

    public void setActived(int actived) {
        this.actived = actived;
    }

    public int getUnactive() {
        return unactive;
    }

    public void setUnactive(int unactive) {
        this.unactive = unactive;
    }
}
