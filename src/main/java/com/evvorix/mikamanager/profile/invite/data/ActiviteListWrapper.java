/*
 * Gives Gson a typed shape for the paged activity-list response: the JSON "data" object is bound
 * into a BasePage of ActiviteItemInfo, and everything else is inherited from Result.
 */
package com.evvorix.mikamanager.profile.invite.data;

import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class ActiviteListWrapper extends Result {


    @SerializedName("data")
    private BasePage<ActiviteItemInfo> activePage;

    public BasePage<ActiviteItemInfo> getActivePage() {
        return activePage;
    }

    public void setActivePage(BasePage<ActiviteItemInfo> activePage) {
        this.activePage = activePage;
    }
}
