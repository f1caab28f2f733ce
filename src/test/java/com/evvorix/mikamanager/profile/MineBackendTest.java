package com.evvorix.mikamanager.profile;

import com.evvorix.mikamanager.ScreenTest;
import com.evvorix.mikamanager.authorise.MikaAuthorization;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import backend.MineModule;
import backend.State;

/** Helpers of the Mine tab tests: the signed-in user, its history, and calls as that user. */
public abstract class MineBackendTest extends ScreenTest {


    /**
     * The backend module that holds each account's purse and history.
     */
    protected static MineModule mine() {
        return backend.module(MineModule.class);
    }

    /** Gives the account the seeded coin and wallet history (see MineModule.seed) and signs in. */
    protected static State.Account signInWithHistory(State.Account account) throws Exception {
        // Seeding is stamped with the current time, so the records fall relative to today, such as
        // one day or forty days back.
        mine().seed(account, System.currentTimeMillis());
        return signIn(account);
    }

    /** A JSON call to the stand-in as the signed-in user, outside the screen under test. */
    protected static JsonObject post(String path, String json) throws Exception {
        // Uses the token the app stored at sign-in, so the call acts as the same user the screens
        // do.
        return post(MikaAuthorization.getAccessToken(RuntimeEnvironment.getApplication()), path, json);
    }

}
