/*
 * One parsed page of stores with current and pages beside it. All three fields have getters only
 * and stay as parsed.
 */
package com.evvorix.mikamanager.home.data;

import java.util.List;

/**
 * One page of stores.
 */
public class StoreListPageWrapper {

    private List<StoreInfo> storeInfos;

    private int current;

    private int pages;

    public List<StoreInfo> getStoreInfos() {
        return storeInfos;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
