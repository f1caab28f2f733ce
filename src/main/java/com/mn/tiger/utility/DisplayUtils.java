/*
 * Converts between dp, sp and pixels using the context's display metrics, reads the default
 * display's size in pixels, and turns an image's EXIF orientation tag into a rotation in degrees.
 */
package com.mn.tiger.utility;

import android.app.Activity;
import android.content.Context;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.IOException;

/**
 * 尺寸换算、屏幕分辨率、图片方向
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values; 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px.
        return (int) (dipValue * density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding as dip2px, but dividing by the font scale density.
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * @return [0]宽，[1]高，单位px
     */
    public static int[] getResolution(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 读取图片EXIF中的旋转角度
     */
    public static int getPicOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored, transposed and unknown orientations are all reported as 0, the same as
                // normal.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read also reports 0.
            return 0;
        }
    }
}
