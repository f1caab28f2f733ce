/*
 * Process-wide application object that, on start, resets the StrictMode VM policy, installs the
 * system default typeface collection, creates an empty in-memory cookie map and registers a
 * receiver for connectivity changes. It also holds the updateLater flag that BaseActivity reads in
 * checkUpdate and sets when an update is postponed. Nothing here is persisted, so the cookies and
 * the flag reset when the process restarts.
 */
package com.evvorix.mikamanager.app;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.misc.NetworkBroadcastReceiver;
import com.mn.tiger.app.TGMultiDexApplication;
import com.mn.tiger.authorize.TGAuthorization;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.mn.tiger.log.Logger;
import com.norbsoft.typefacehelper.TypefaceCollection;
import com.norbsoft.typefacehelper.TypefaceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;

public class MikaApplication extends TGMultiDexApplication {
    private Logger LOG = Logger.getLogger(MikaApplication.class);
    private HashMap<String, List<Cookie>> cookieStore;
    private boolean updateLater;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        initFontTypeface();
        initCookie();
        initUM();
        // Registered on the application context, so it keeps listening for as long as the process
        // lives.
        registerReceiver(new NetworkBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void initUM(){
    }

    private void initCookie() {
        cookieStore = new HashMap<String, List<Cookie>>();
    }

    private void initFontTypeface() {
        // Create font typeface collection
        TypefaceCollection typefaceCollection = TypefaceCollection.createSystemDefault();
        // Set the collection to helper as it's default collection.
        TypefaceHelper.init(typefaceCollection);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        TGLocationManager.getInstance().onDestroy();
    }

    /**
     * Returns the live map itself, not a copy, so changes by callers affect the stored cookies.
     */
    public HashMap<String, List<Cookie>> getCookieStore() {
        Set<String> keys = cookieStore.keySet();
        return cookieStore;
    }

    /**
     * Logs each cookie name at error level before replacing the whole store; a null map or a null
     * list under any key throws NullPointerException before the store changes.
     */
    public void setCookieStore(HashMap<String, List<Cookie>> cookieStore) {
        Set<String> keys = cookieStore.keySet();
        for (String key : keys) {
            List<Cookie> listCookie = cookieStore.get(key);
            for (Cookie cookie : listCookie) {
                Log.e("MikaApplication", cookie.name());
            }
        }
        this.cookieStore = cookieStore;
    }

    public static UserInfo getUserInfo(Context context) {
        // Throws ClassCastException if the stored user info is of another type.
        return (UserInfo) TGAuthorization.getUserInfo(context);
    }

    public boolean isUpdateLater() {
        return updateLater;
    }

    /**
     * Set by BaseActivity when an optional update is cancelled; it is kept only in memory.
     */
    public void setUpdateLater(boolean updateLater) {
        this.updateLater = updateLater;
    }
}
