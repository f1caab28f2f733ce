/*
 * Reads package data through the PackageManager: another package's info by name, and this app's
 * own manifest meta-data as text. Both return null instead of throwing when nothing is found.
 */
package com.mn.tiger.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class PackageUtils {

    public static PackageInfo getPackageInfoByName(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic package info only.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 读取application节点下的meta-data，没有时返回null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            // Meta-data values may be numbers or booleans, and String.valueOf renders them as
            // text, so an integer 100 becomes "100".
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
