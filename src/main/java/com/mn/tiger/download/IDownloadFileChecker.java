package com.mn.tiger.download;

import com.mn.tiger.download.db.TGDownloader;

/**
 * Checks a TGDownloader's local file, separating whether it was downloaded from whether it is
 * still valid.
 */
public interface IDownloadFileChecker {

    /**
     * 判断文件是否已经下载；
     * 
     * @param tgdownloader {@link TGDownloader}的实例
     * @return 已下载返回true；未下载或下载错误返回false.
     */
    public boolean isFileAlreadyDownloaded(TGDownloader tgdownloader);

    /**
     * 判断本地文件是否有效
     * 
     * @param tgdownloader {@link TGDownloader}的实例
     * @return 文件都有效返回true；不存在或错误返回false.
     */
    public boolean isFileCorrect(TGDownloader tgdownloader);

}
