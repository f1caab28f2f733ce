package com.mn.tiger.download;

/**
 * 文件下载的状态
 */
public class DownloadStatus {

    /** download succeed.**/
    public static final int SUCCEED=1;

    /** ready download. **/
    public static final int STARTING=-1;

    /** begin to download. **/
    public static final int DOWNLOADING=0;

    /** download failed.**/
    public static final int FAILED = 2;

    /** waiting network.**/
    public static final int WAITING = -2;

    /** download is pause */
    public static final int PAUSE = 3;

    /** download is cancel */
    public static final int CANCEL = 4;
}
