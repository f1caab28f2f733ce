/*
 * Encodes text into a QR code with ZXing and copies the resulting bit matrix into an ARGB bitmap,
 * black for set modules and white elsewhere. Both sides of the bitmap are sizePx pixels long.
 */
package com.evvorix.mikamanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mn.tiger.utility.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Square QR code bitmaps.
 */
public class QRCode {

    /**
     * A black-on-white QR code of the content, size dp wide and high; null if it cannot be encoded.
     */
    public static Bitmap createQRCode(Context context, int size, String content) {
        // The requested size is treated as dp and converted to pixels. The matrix, the pixel array
        // and the bitmap all use this pixel value.
        int sizePx = DisplayUtils.dip2px(context, size);
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Uses a one-module quiet zone instead of ZXing's default of four, so the code itself
        // fills more of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // ZXing scales the code to the requested width and height, so the matrix has sizePx
            // rows and columns, matching the loops below.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[sizePx * sizePx];
        for (int y = 0; y < sizePx; y++) {
            for (int x = 0; x < sizePx; x++) {
                // Pixels are stored row by row: index y*sizePx+x. This is the layout createBitmap
                // reads when the stride equals the width.
                pixels[y * sizePx + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, sizePx, sizePx, Bitmap.Config.ARGB_8888);
    }
}
