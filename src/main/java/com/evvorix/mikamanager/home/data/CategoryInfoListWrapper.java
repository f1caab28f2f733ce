package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Code-table entries of one code type (categories or banks).
 */
public class CategoryInfoListWrapper extends Result {

    /**
     * The entries are the whole "data" field; null when it is absent.
     */
    @SerializedName("data")
    private List<CategoryInfo> categoryInfos;

    public List<CategoryInfo> getCategoryInfos() {
        return categoryInfos;
    }
}
