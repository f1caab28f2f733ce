/*
 * A Result response envelope whose JSON "data" field is read into a
 * ChooseManagerInfoPageListWrapper.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

/**
 * 经理列表
 */

public class ChooseManagerInfoListWrapper extends Result {

    /**
     * The annotation maps the JSON key "data" onto a field with a different Java name.
     */
    @SerializedName("data")
    private ChooseManagerInfoPageListWrapper pageListWrapper;

    public ChooseManagerInfoPageListWrapper getPageListWrapper() {
        return pageListWrapper;
    }

    public void setPageListWrapper(ChooseManagerInfoPageListWrapper pageListWrapper) {
        this.pageListWrapper = pageListWrapper;
    }
}
