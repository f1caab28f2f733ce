package com.evvorix.mikamanager.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Region codes of province and city names, bundled JSON files and the soft keyboard.
 */
public class CommonUtils {

    /** Provincial regions and their administrative division codes. */
    private static final String[] PROVINCES = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林",
            "黑龙江", "上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东",
            "广西", "海南", "重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆",
            "台湾", "香港", "澳门"};
    /**
     * Same order as PROVINCES: index i here is the code of PROVINCES[i].
     */
    private static final String[] PROVINCE_CODES = {"110000", "120000", "130000", "140000", "150000",
            "210000", "220000", "230000", "310000", "320000", "330000", "340000", "350000", "360000",
            "370000", "410000", "420000", "430000", "440000", "450000", "460000", "500000", "510000",
            "520000", "530000", "540000", "610000", "620000", "630000", "640000", "650000", "710000",
            "810000", "820000"};
    /** Cities governed directly as provinces: their city code is the province's with "0100". */
    private static final String[] MUNICIPALITIES = {"北京", "天津", "上海", "重庆"};

    /**
     * Prefix match, so "北京市" and "广东省" both match. Returns null when nothing matches. name must
     * not be null.
     */
    private static String findProvinceCode(String name) {
        for (int i = 0; i < PROVINCES.length; i++) {
            if (name.startsWith(PROVINCES[i])) {
                return PROVINCE_CODES[i];
            }
        }
        return null;
    }

    /**
     * The server's code of a province ("8" before the division code), or null for an unknown name.
     */
    public static String getProvinceCode(String province) {
        String code = province == null ? null : findProvinceCode(province);
        // Example: "北京市" gives "8" + "110000" = "8110000".
        return code == null ? null : "8" + code;
    }

    /**
     * The server's code of a city; known for the municipalities, null for other names.
     */
    public static String getCityCode(String city) {
        if (city == null) {
            return null;
        }
        for (String municipality : MUNICIPALITIES) {
            if (city.startsWith(municipality)) {
                // Takes the two-digit province prefix and appends "0100", so "上海市" gives "8" +
                // "31" + "0100" = "8310100". This call never returns null, because every
                // municipality is in PROVINCES.
                return "8" + findProvinceCode(municipality).substring(0, 2) + "0100";
            }
        }
        return null;
    }

    /**
     * The text of a file in the app's assets, or null when it cannot be read.
     */
    public static String getJson(String assetFileName, Context context) {
        try {
            InputStream inputStream = context.getAssets().open(assetFileName);
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                // read returns -1 only at the end of the stream; count can be less than the buffer
                // size.
                while ((count = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
                // Asset bytes are decoded as UTF-8.
                return outputStream.toString("UTF-8");
            } finally {
                // Closed in finally, so the stream is released even when reading throws.
                inputStream.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Hides the keyboard of the view's window; does nothing when the input method service is
     * unavailable.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard even when it was shown explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
