/*
 * Small file helpers for creating directories, deleting files or whole trees, checking that
 * external storage is mounted, and reading an asset as UTF-8 text.
 */
package com.mn.tiger.utility;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作
 */
public class FileUtils {

    public static boolean createDir(String path) {
        File dir = new File(path);
        // An existing directory counts as success; mkdirs also creates any missing parent
        // directories.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 删除文件，目录连同其内容一起删除
     */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles returns null for a plain file or an unreadable directory, so the recursion
        // stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children's results are ignored; a child that fails leaves the directory
                // non-empty, so the final delete returns false.
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 读取assets下的文本文件（UTF-8），读取失败返回null
     */
    public static String readStringFromAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
