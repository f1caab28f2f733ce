package com.mn.tiger.download.db;

/**
 * 一个下载任务，即一条下载记录
 */
public class TGDownloader extends Downloader {
}
