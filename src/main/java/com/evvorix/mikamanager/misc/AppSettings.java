/*
 * Holds fixed app-wide constants: folder paths on external storage, map zoom levels, and switches
 * for logging, mock and admin mode. It also holds a version number. Nothing here changes at
 * runtime.
 */
package com.evvorix.mikamanager.misc;

import android.os.Environment;

import java.io.File;

/**
 * 应用设置
 */
public class AppSettings {

    private final static String APP_FOLDER_NAME = "xian2";

    private final static String PREFER_TAGS_CACHE_KEY = "prefer_tags";

    /**
     * Computed once when the class loads, from the external storage root plus the app folder name,
     * and ends with a separator so file names can be appended directly.
     */
    public final static String LOCAL_FOLDER = Environment.getExternalStorageDirectory() + File.separator + APP_FOLDER_NAME + File.separator;
    public final static String IMAGE_FOLDER = LOCAL_FOLDER + "image" + File.separator;
    public final static String CACHE_IMAGE_FOLDER = LOCAL_FOLDER + "cache" + File.separator + "image";

    public static final int MAP_ZOOM = 16;
    public static final int MAP_ZOOM_LARGE = 14;

    public static final boolean ADMIN = false;
    /**
     * 是否开启日志
     */
    public static final boolean LOG_ON = true;

    /**
     * 是否开启mock
     */
    public static final boolean MOCK_ON = false;

    /**
     * 当前版本号
     */
    public static final int APP_VISION_CODE = 2;

}
