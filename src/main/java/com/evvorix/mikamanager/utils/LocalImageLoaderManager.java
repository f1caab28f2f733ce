/*
 * Scans and compresses local photos. init reads JPEG and PNG entries from MediaStore on a
 * background thread and builds a list of LocalPictureInfo. It filters out some cache folders and
 * odd extensions, then swaps the finished list into imageList and notifies the callback.
 * getCompressLocalImageList shrinks each file at or above a size limit, and callers wait until it
 * finishes. It decodes the file down to a bounded size, rotates it upright, saves it under the
 * cache folder and remembers source→cache paths in a static map. cleanCompressLocalCache empties
 * both the map and the folder.
 */
package com.evvorix.mikamanager.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evvorix.mikamanager.data.ImageInfo;
import com.evvorix.mikamanager.misc.AppSettings;
import com.mn.tiger.log.Logger;
import com.mn.tiger.utility.BitmapUtils;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.FileUtils;
import com.mn.tiger.utility.MD5;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LocalImageLoaderManager {
    private static LocalImageLoaderManager instance;
    private static Logger LOG = Logger.getLogger(LocalImageLoaderManager.class);

    /**
     * Maps a source image's absolute path to its compressed copy, so an image compressed once is
     * reused while that file still exists.
     */
    private static final HashMap<String, String> compressCachePath = new HashMap<>();

    private LocalImageLoaderManager(){

    }

    /**
     * The instance is created on first call and returned on every later call.
     */
    public static LocalImageLoaderManager getInstance(){
        if (instance == null){
            instance =  new LocalImageLoaderManager();
        }
        return instance;
    }

    private volatile LinkedList<LocalPictureInfo> imageList = new LinkedList<>();//local/系统读取到的所有图片的集合

    /**
     * 初始化本地图片内存。
     * 使用Android系统自带的图片获取方法来初始化本地图片数据。
     */
    public void init(final Activity act,final InitLocalImageCallBack callBack){

        // Scanning runs on a new thread, so init returns at once and both callback methods run on
        // that thread, not the UI thread.
        new Thread(){
            public void run() {
                // onStart fires only when no list has been loaded yet, so a rescan after an
                // earlier load does not signal a start.
                if (callBack != null && imageList.size()<=0){
                    callBack.onStart();
                }
                LinkedList<LocalPictureInfo> temp = new LinkedList<>();

                ContentResolver mContentResolver = act.getContentResolver();
                //只查询jpeg和png的图片
                Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                        MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media._ID + " DESC");

                while (mCursor.moveToNext()) {
                    //路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    File parentFile = new File(path).getParentFile();
                    // A path with no parent directory is skipped, because dirPath is needed for
                    // the filter below.
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();

                    // Drops images in a ".wbadcache" directory ending in "/0" or "/1", and any
                    // path whose lowercase extension is not jpg, png or jpeg. For example,
                    // "/sdcard/DCIM/a.JPG" is dropped even though its MIME type matched the query.
                    if ((dirPath.contains(".wbadcache") && (dirPath.endsWith("/0") || dirPath.endsWith("/1")))
                            || !(path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg"))) {
                        continue;
                    }

                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setPicUrl(path);
                    LocalPictureInfo localPictureInfo = new LocalPictureInfo();
                    localPictureInfo.setImageInfo(imageInfo);
                    //只收集jpg、jpeg和png的图片
                    temp.add(localPictureInfo);
                }
                mCursor.close();

                // The finished list replaces the shared one in a single step, so a reader on
                // another thread never sees it half filled.
                imageList = temp;

                if (callBack != null){
                    // Called after the swap, so getAllImages already returns the new list when
                    // onComplate runs.
                    callBack.onComplate();
                }
            }
        }.start();
    }

    /**
     * 获取本地所有图片
     */
    public LinkedList<LocalPictureInfo> getAllImages(){
        // Returns the shared list itself, not a copy. Before the first scan finishes it is the
        // empty initial list.
        return imageList;
    }

    /**
     * 获取cache目录地址
     * @return
     */
    public static String getCacheImagDir() {
        // Creates the folder if needed, so a save path built from this directory can be written.
        FileUtils.createDir(AppSettings.CACHE_IMAGE_FOLDER);
        return AppSettings.CACHE_IMAGE_FOLDER;
    }

    /**
     * 清空压缩文件
     */
    public static void cleanCompressLocalCache(){
        // Clearing the map together with the folder keeps it from pointing at deleted files.
        compressCachePath.clear();
        FileUtils.deleteFile(AppSettings.CACHE_IMAGE_FOLDER);
    }
    /**
     * 压缩单张图片
     * @param localImgPath 本地图片路径
     * @param compressSize 压缩大小[kb]
     * @return
     */
    public static String getCompressLocalImage(Context context, String localImgPath, int compressSize){
        // A null or empty path returns "" without compressing anything.
        if (TextUtils.isEmpty(localImgPath)){
            return "";
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(localImgPath);
        // The result holds one entry per input, so index 0 is either the original path or its
        // compressed copy.
        return getCompressLocalImageList(context,list,compressSize).get(0);
    }
    /**
     * 压缩图片
     * @param localImgList 本地图片路径列表
     * @param compressSize 压缩大小[kb]
     * @return
     */
    public static List<String> getCompressLocalImageList(final Context context,final List<String> localImgList, final int compressSize){

        //判断该路径下是否存在压缩图片
        //如果不存在压缩过的图片，则进行压缩、缓存
        if (localImgList == null || localImgList.size()<=0 ){
            LOG.d("-----> compress image size is 0.");
            return null;
        } else {
            final List<String> list = new ArrayList<>();
           LOG.d("-----> start compress image." + localImgList.size());
            // The work runs on a separate thread that is joined straight away, so the caller
            // blocks until every image is handled. The output keeps the input order, with one path
            // per input.
            Thread tt = new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < localImgList.size(); i++) {
                        File localImageFile = new File(localImgList.get(i));
                        LOG.d("-----> compress image." + localImgList.get(i));
                        // Integer division gives whole KB. For example, 300000 bytes is 292 KB,
                        // which is returned unchanged when compressSize is 300. A file exactly at
                        // the limit is compressed.
                        int imgSize = (int) (localImageFile.length() / 1024);
                        if (imgSize < compressSize) {
                            list.add(localImageFile.getAbsolutePath());
                        } else {
                            String cachePath = compressCachePath.get(localImageFile.getAbsolutePath());
                            // A cached entry counts only if its file still exists, so a deleted
                            // cache file leads to a new compression.
                            if (!TextUtils.isEmpty(cachePath) && new File(cachePath).exists()) {
                                list.add(cachePath);
                            } else {
                                // 按480x800采样解码并按图片方向旋转
                                Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(
                                        localImageFile.getAbsolutePath(), 480, 800);
                                Matrix matrix = new Matrix();
                                int degree = DisplayUtils.getPicOrientation(localImageFile.getAbsolutePath());
                                matrix.setRotate(degree);
                                // Rotating by the EXIF orientation makes the saved copy display
                                // upright without relying on orientation metadata.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                        bitmap.getHeight(), matrix, true);
                                String savePath = getCacheImagDir()
                                        + File.separator + getEncodeName(localImageFile.getAbsolutePath());
                                boolean isSuccess = BitmapUtils.saveBitmapToFile(bitmap,
                                        savePath);
                                // If saving fails, the original path is returned and nothing is
                                // cached, so the next call tries again.
                                if (isSuccess) {
                                    list.add(savePath);
                                    compressCachePath.put(localImageFile.getAbsolutePath(), savePath);
                                } else {
                                    list.add(localImageFile.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
            };
            tt.start();
            try {
                tt.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * 获取md5值
     * @param path
     * @return
     */
    private static String getEncodeName(String path) {
        // The name is the MD5 hex of the path, then "_", the current millis and ".jpg". If hashing
        // throws, only "_<millis>.jpg" remains. The timestamp gives each compression a new file
        // name, even for the same source.
        String name = "";
        try {
            name += MD5.toHexString(path.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        name += "_" + System.currentTimeMillis() + ".jpg";
        return name;
    }

    //本地图片初始化回调
    public interface InitLocalImageCallBack {
        /**
         * Both methods are called on init's background thread.
         */
        void onStart();
        void onComplate();
    }

    /**
     * 文件名过滤器（普通过滤）
     */
    FilenameFilter mFilenameFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")) {
                return true;
            }
            return false;
        }
    };
}
