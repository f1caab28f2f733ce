/*
 * Holds one download record as a plain entity; DownloaderDao maps each field to a column of the
 * DOWNLOADER table.
 */
package com.mn.tiger.download.db;

/**
 * 下载记录（greenDAO实体，表DOWNLOADER）
 */
public class Downloader {
    /**
     * Null until the record is inserted; DownloaderDao then sets it to the new row id.
     */
    private Long id;
    /** 下载地址 */
    private String url;
    /** 本地保存路径 */
    private String savePath;
    /** 文件总大小 */
    private long fileSize;
    /** 已下载大小 */
    private long completeSize;
    /** 下载状态，见DownloadStatus */
    private int status;
    /** 请求类型，见HttpType */
    private int requestType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
