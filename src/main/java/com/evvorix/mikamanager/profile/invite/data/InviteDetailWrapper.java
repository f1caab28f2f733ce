/*
 * Response envelope for ProfileService.getInviteDetail: Gson binds the JSON "data" object into an
 * InviteDetail, and Result supplies the rest.
 */
package com.evvorix.mikamanager.profile.invite.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class InviteDetailWrapper extends Result {


    @SerializedName("data")
    private InviteDetail inviteDetail;

    public InviteDetail getInviteDetail() {
        return inviteDetail;
    }

    public void setInviteDetail(InviteDetail inviteDetail) {
        this.inviteDetail = inviteDetail;
    }
}
