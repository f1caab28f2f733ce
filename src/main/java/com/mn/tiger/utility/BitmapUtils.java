/*
 * Decodes images from files and writes bitmaps back as JPEG or PNG. All writing goes through
 * writeBitmap, which returns false instead of throwing on I/O errors and closes the stream
 * whenever it was opened.
 */
package com.mn.tiger.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩、采样解码与保存
 */
public class BitmapUtils {

    /**
     * 按质量重新编码为JPEG写入dst
     */
    public static boolean compressBitmap(String src, String dst, int quality) {
        // Null means the file is missing or is not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            return false;
        }
        boolean result = writeBitmap(bitmap, dst, Bitmap.CompressFormat.JPEG, quality);
        // Recycled right after writing, since this bitmap was created here and no caller can reach
        // it.
        bitmap.recycle();
        return result;
    }

    /**
     * 按目标宽高计算采样率解码
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while one more halving still meets both targets; e.g. 4000x3000
        // for 1000x700 goes 1, 2, 4 and stops since 4000/8 is 500, decoding at 1000x750.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 保存图片，扩展名为.png时存PNG，否则存JPEG
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        // Lower-casing makes ".PNG" match too; the quality of 100 only matters for JPEG, since PNG
        // ignores it.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return writeBitmap(bitmap, path, format, 100);
    }

    private static boolean writeBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
