/*
 * Keeps cookies per exact request host in a map owned by the application object. A stored cookie
 * is replaced when the server sends one with the same name and path, and loading returns only
 * unexpired cookies that match the URL. The three public methods all lock the single instance, so
 * they never interleave.
 */
package com.evvorix.mikamanager.app;

import com.mn.tiger.app.TGApplicationProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar of the shared HTTP clients: keeps the cookies servers set, per host, in the
 * application's cookie store and sends them back on later calls to that host.
 */
public class CookiesManager implements CookieJar {

    private static final CookiesManager INSTANCE = new CookiesManager();

    public static CookiesManager getInstance() {
        return INSTANCE;
    }

    private CookiesManager() {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        HashMap<String, List<Cookie>> store = store();
        List<Cookie> kept = store.get(url.host());
        // Works on a copy, so the stored list is swapped in by put below rather than edited in
        // place.
        kept = kept == null ? new ArrayList<Cookie>() : new ArrayList<Cookie>(kept);
        for (Cookie cookie : cookies) {
            Iterator<Cookie> iterator = kept.iterator();
            while (iterator.hasNext()) {
                Cookie old = iterator.next();
                // Same name and path means the same cookie. Stored sid=a on / and a new sid=b on /
                // leave only sid=b, while sid on /api stays beside it. A cookie the server expires
                // still replaces the old one and is then skipped on load.
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    iterator.remove();
                }
            }
            kept.add(cookie);
        }
        store.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<Cookie>();
        List<Cookie> kept = store().get(url.host());
        if (kept != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : kept) {
                // Expired cookies stay in the store but are skipped. matches also checks domain,
                // path and the secure flag against the URL.
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
        }
        return matching;
    }

    public synchronized void clearCookies() {
        store().clear();
    }

    private static HashMap<String, List<Cookie>> store() {
        return ((MikaApplication) TGApplicationProxy.getApplication()).getCookieStore();
    }
}
