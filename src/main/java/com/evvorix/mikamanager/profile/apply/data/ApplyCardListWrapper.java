/*
 * Response model extending Result whose data field holds a BasePage of ApplyCardInfo, the paged
 * card-application list.
 */
package com.evvorix.mikamanager.profile.apply.data;

import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.request.Result;

public class ApplyCardListWrapper extends Result {
    private BasePage<ApplyCardInfo> data;


    public BasePage<ApplyCardInfo> getData() {
        return data;
    }

    public void setData(BasePage<ApplyCardInfo> data) {
        this.data = data;
    }
}
