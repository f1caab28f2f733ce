package com.evvorix.mikamanager.profile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;


import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.MineModule;
import backend.State;

/** Helpers of the Mine tab tests: the signed-in user and what a screen shows. */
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
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", MikaAuthorization.getAccessToken(RuntimeEnvironment.getApplication()));
        OutputStream out = connection.getOutputStream();
        out.write(json.getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
        try {
            return new JsonParser().parse(in).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }

    protected static Callable<Boolean> toasted(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    protected static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
