package com.mn.tiger.authorize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Sign-in base: keeps the signed-in user and the access token in the "authorizer_data"
 * preferences and leaves the requests to subclasses.
 */
public abstract class TGAuthorization extends AbsAuthorization {

    private static final String PREFERENCES_NAME = "authorizer_data";
    private static final String USER_INFO_KEY = "user_info";
    private static final String ACCESS_TOKEN_KEY = "access_token";

    /** Account (or mobile) and password (or SMS code) of the next sign-in. */
    protected String account;
    protected String password;

    protected TGAuthorization() {
        super(null);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void authorize(Activity activity, IAuthorizeCallback callback) {
        executeAuthorize(activity, callback);
    }

    @Override
    public void logout(Activity activity, ILogoutCallback callback) {
        executeLogout(activity, callback);
    }

    protected abstract void executeAuthorize(Activity activity, IAuthorizeCallback callback);

    protected abstract void executeLogout(Activity activity, ILogoutCallback callback);

    public boolean checkHasAuthorized(Context context) {
        // Signed in only when a user reads back and a non-empty token is stored.
        return getUserInfo(context) != null && !TextUtils.isEmpty(getAccessToken(context));
    }

    /** The signed-in user as last read or saved, and the stored text it stands for. */
    private static Object userInfo;
    private static String userInfoStored;

    /**
     * The stored user, or null when nobody is signed in. It is read once and handed out as one
     * object, so a change made to it is seen by every later reader.
     */
    public static Object getUserInfo(Context context) {
        String stored = preferences(context).getString(USER_INFO_KEY, null);
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        // Same stored text as last time, so the cached object itself is returned rather than a
        // fresh copy.
        if (stored.equals(userInfoStored)) {
            return userInfo;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)));
            try {
                userInfo = in.readObject();
                userInfoStored = stored;
                return userInfo;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Text that no longer deserialises is treated as signed out, and the cache is left as
            // it was.
            return null;
        }
    }

    /** Stores the user; null clears it. */
    public static void saveUserInfo(Context context, Serializable userInfo) {
        String stored = null;
        if (userInfo != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(userInfo);
                out.close();
                stored = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            } catch (Exception e) {
                // Nothing is written when serialising fails.
                throw new IllegalArgumentException("user info not serializable", e);
            }
        }
        // commit() writes synchronously, so a read right after sees the value. Putting null
        // removes the key.
        preferences(context).edit().putString(USER_INFO_KEY, stored).commit();
        // The cache holds the caller's own object, so later changes to it are what getUserInfo
        // returns.
        TGAuthorization.userInfo = userInfo;
        userInfoStored = stored;
    }

    public static String getAccessToken(Context context) {
        return preferences(context).getString(ACCESS_TOKEN_KEY, null);
    }

    public static void saveAccessToken(Context context, String accessToken) {
        preferences(context).edit().putString(ACCESS_TOKEN_KEY, accessToken).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
