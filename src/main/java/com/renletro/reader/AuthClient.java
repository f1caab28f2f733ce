package com.renletro.reader;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Online authentication before every read. The auth server checks the access account and
 * password, and answers with a token, the session key (hex) and the decode servers to use.
 * Setting: the preference "AUTH_SERVER" ("ip:port") in ReaderManagerService's preferences
 * replaces the default auth host.
 */
public enum AuthClient {
    INSTANCE;

    static final String DEFAULT_AUTH_HOST = "auth.example";

    /** Auth host name -> IP cached from the last successful call. */
    public Map<String, String> authHosts = new LinkedHashMap<String, String>();
    public int authPort = 8080;
    /**
     * Empty until the first accepted authentication; a refused or failed call keeps the previous
     * value.
     */
    private String encryptKey = "";

    AuthClient() {
        authHosts.put(DEFAULT_AUTH_HOST, "");
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    /** 0 when authenticated; the server's code when refused; -3 when no auth host answers. */
    public int authenticateOnline(ManagerInfo info) {
        // The setting is read on every call, so a changed AUTH_SERVER applies to the next read.
        applySetting();
        try {
            JSONObject req = new JSONObject();
            req.put("ACCESS_ACCOUNT", info.accessAccount());
            req.put("ACCESS_PASSWORD", info.accessPassword());
            req.put("APP_ID", info.appid());
            req.put("DEVICE_SN", info.deviceSn());
            req.put("READER_TYPE", info.connectMethod());
            req.put("BUSI_SERIAL", info.signRandom());
            // The JSON travels URL-encoded as the single form field "data".
            String body = "data=" + URLEncoder.encode(req.toString(), "UTF-8");
            HttpResponse res = DeviceUtil.INSTANCE.postToAnyHost(authPort, "/idreader/call.do?action=auth", body);
            // An unreachable host and a non-200 status both count as no auth host answering.
            if (res == null || res.statusCode() != 200)
                return -3;
            JSONObject json = new JSONObject(res.body());
            int code = json.getInt("AUTH_CODE");
            if (code != 0) {
                AppLog.error("AuthClient", json.optString("MESSAGE"));
                return code;
            }
            info.token(json.getString("TOKEN")).key(json.getString("KEY"));
            // A reply without ENCRYPT_KEY sets the key to the empty string.
            encryptKey = json.optString("ENCRYPT_KEY");
            // The list is replaced, not merged; an exception while filling it leaves it partly
            // filled and returns -3.
            info.theSetServer().clear();
            JSONArray servers = json.getJSONArray("SERVICES");
            for (int i = 0; i < servers.length(); i++) {
                JSONObject s = servers.getJSONObject(i);
                info.theSetServer().add(new ReaderServerInfo().host(s.getString("IP"))
                        .port(s.getInt("PORT")).mport(s.optInt("MANAGE_PORT")));
            }
            return 0;
        } catch (Exception e) {
            AppLog.error("AuthClient", String.valueOf(e.getMessage()));
            return -3;
        }
    }

    /**
     * "ip:port" is not a host name that resolves, so DeviceUtil.postToAnyHost goes straight to
     * the cached IP on authPort.
     */
    private void applySetting() {
        Context c = ReaderManagerService.context;
        if (c == null)
            return;
        SharedPreferences p = c.getSharedPreferences(ReaderManagerService.SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
        String server = p.getString("AUTH_SERVER", "");
        int colon = server.lastIndexOf(':');
        if (colon <= 0)
            return;
        authHosts.clear();
        authHosts.put(server, server.substring(0, colon));
        authPort = Integer.parseInt(server.substring(colon + 1));
    }
}
