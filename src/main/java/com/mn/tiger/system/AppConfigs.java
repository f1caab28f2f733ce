/*
 * Reads the app's version code from PackageManager, falling back to 0 when the package is not
 * found. initAppConfigs keeps that code in the static appVersionCode. isNewOrUpgrade compares the
 * installed version with the last one saved in private preferences, and saves the new one when it
 * is higher.
 */
package com.mn.tiger.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * 应用配置：版本号，以及本次启动是否为新安装或升级
 */
public class AppConfigs {
    private static final String PREFERENCES_NAME = "tiger_app_configs";
    private static final String LAST_VERSION_CODE_KEY = "last_version_code";

    public static int appVersionCode;

    public static void initAppConfigs(Context context) {
        appVersionCode = readVersionCode(context);
    }

    /**
     * 记录的版本号低于当前版本号（或未记录）即为新安装或升级；判断后记录当前版本号
     */
    public static boolean isNewOrUpgrade(Context context) {
        int versionCode = readVersionCode(context);
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // -1 marks that nothing has been saved yet.
        int lastVersionCode = preferences.getInt(LAST_VERSION_CODE_KEY, -1);
        // Example: saved 3 and installed 4 returns true and saves 4, so a second call then returns
        // false.
        if (lastVersionCode < versionCode) {
            // commit writes synchronously, so the next call already sees the new value.
            preferences.edit().putInt(LAST_VERSION_CODE_KEY, versionCode).commit();
            return true;
        }
        return false;
    }

    private static int readVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
