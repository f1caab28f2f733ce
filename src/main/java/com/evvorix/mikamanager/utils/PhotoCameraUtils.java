/*
 * Starts the system gallery or camera for a photo, and turns a Uri that a picker returns into a
 * file path. Both launch methods call startActivityForResult, so the context must be an Activity,
 * and the result reaches its onActivityResult under the given request code. getPicPathByUri can
 * then resolve a picked Uri, and getNewImgFileName builds a jpg name from the user id and the
 * time.
 */
package com.evvorix.mikamanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.MikaApplication;
import com.mn.tiger.utility.FileUtils;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;

public class PhotoCameraUtils {

    public static void selectPicFromLocal(Context context,int requestCode) {
        Intent intent;
        // Below API 19 a GET_CONTENT intent filtered to image MIME types is used; from 19 on, PICK
        // runs against the external images collection.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // The cast sits inside the try, so a non-Activity context ends in the same toast as a
        // device with no app for the intent.
        try {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            ToastUtils.showToast(context, R.string.can_not_find_picture_app);
        }

    }

    public static void selectPicFromCamera(Context context, File file, int requestCode) {

        if (!FileUtils.isSDCardAvailable()) {
            Toast.makeText(context, R.string.sdcard_not_exists_no_photos, Toast.LENGTH_SHORT).show();
            return;
        }

        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // EXTRA_OUTPUT makes the camera write the full image to this file path, after the parent
        // directories were created above.
        Uri fileUri = Uri.fromFile(file);
        //设置图片的保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        //设置视频的清晰度
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);


        try {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            ToastUtils.showToast(context, R.string.can_not_find_picture_app);
        }
    }

    public static String getNewImgFileName(Context context) {

        // The id and the millisecond time are joined with no separator; id 7 at time 123 gives
        // "7123.jpg".
        String imgName = MikaApplication.getUserInfo(context).getId() + System.currentTimeMillis() + ".jpg";

        return imgName;
    }

    public static String getPicPathByUri(Context context, Uri selectedImage) {

        // 查询
        Cursor c = context.getContentResolver().query(selectedImage, null, null,
                null, null);

        // With no cursor from the resolver, the Uri's path is tried as a plain file and returned
        // only if it exists.
        if (c == null) {
            File file = new File(selectedImage.getPath());
            if (file.exists()) {
                return file.getAbsolutePath();
            } else {
                ToastUtils.showToast(context, R.string.not_find_picture);
                return "";
            }
        }

        String picturePath = null;
        try {
            // Only the first row is read, and a missing DATA column leaves the path null.
            if (c.moveToFirst()) {
                // 从游标中获取图片路径
                int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0) {
                    picturePath = c.getString(columnIndex);
                }
            }
        } finally {
            c.close();
        }

        // A null path and the literal text "null" both count as not found, so callers get "" with
        // a toast and never null.
        if (picturePath == null || picturePath.equals("null")) {
            ToastUtils.showToast(context, R.string.not_find_picture);
            return "";
        }
        return picturePath;
    }
}
