/*
 * Holds one code-table row as three strings from the server. The id has no setter, so only the
 * code and the description can be changed once the object exists.
 */
package com.evvorix.mikamanager.home.data;

import java.io.Serializable;

/**
 * Code-table entry: a store category or a bank.
 */
public class CategoryInfo implements Serializable {

    private String categoryId;

    private String categoryCode;

    private String categoryDesc;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }
}
