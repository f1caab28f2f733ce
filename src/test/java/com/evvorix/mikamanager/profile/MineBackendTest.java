package com.evvorix.mikamanager.profile;

import android.content.Context;


import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import com.google.gson.JsonObject;

import backend.MineModule;
import backend.State;

/** Helpers of the Mine tab tests: the signed-in user, its history and summary, and calls as that user. */
public abstract class MineBackendTest extends BackendTest {


    protected static MineModule mine() {
        return backend.module(MineModule.class);
    }

    /** Gives the account the seeded coin and wallet history (see MineModule.seed) and signs in. */
    protected static State.Account signInWithHistory(State.Account account) throws Exception {
        mine().seed(account, System.currentTimeMillis());
        return signIn(account);
    }

    /** Stores the coins and wallet the Mine tab keeps after its summary call, as it does. */
    protected static void mineTabLoaded(State.Account account) throws Exception {
        JsonObject data = post(account.userRole == 1 ? "bi/app/my/businessUser" : "bi/app/my/merchant", "{}").getAsJsonObject("data");
        Context context = RuntimeEnvironment.getApplication();
        UserInfo userInfo = MikaAuthorization.getUserInfo(context);
        userInfo.setWallet(data.get("walletAmount").getAsBigDecimal().setScale(2, BigDecimal.ROUND_DOWN).toString());
        userInfo.setMicoin(data.get("totalCommission").getAsBigDecimal().setScale(2, BigDecimal.ROUND_DOWN).toString());
        MikaAuthorization.saveUserInfo(context, userInfo);
    }

    /** A JSON call to the stand-in as the signed-in user, outside the screen under test. */
    protected static JsonObject post(String path, String json) throws Exception {
        return post(MikaAuthorization.getAccessToken(RuntimeEnvironment.getApplication()), path, json);
    }

}
