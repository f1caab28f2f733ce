/*
 * A Result envelope carrying an array of MoneyCollectedInfo entries. The getter returns the stored
 * array itself, so a caller's changes to it affect this wrapper.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;

public class MoneyCollectedInfoWrapper extends Result {

    private MoneyCollectedInfo[] detailsInfos;
    public MoneyCollectedInfo[] getDetailsInfos() {
        return detailsInfos;
    }

    public void setDetailsInfos(MoneyCollectedInfo[] detailsInfos) {
        this.detailsInfos = detailsInfos;
    }
}
