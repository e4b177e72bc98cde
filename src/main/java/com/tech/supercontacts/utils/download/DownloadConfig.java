/*
 * Holds tunable settings for the transfer classes: retry and thread counts, OkHttp timeouts, an
 * optional OkHttpClient, and the default handler classes with their constructor parameter types.
 * The single String parameter type matches the constructors of FileDownloadHandler and
 * FileUploadHandler, so changing a default class means changing its parameter types too.
 */
package com.tech.supercontacts.utils.download;

import okhttp3.OkHttpClient;

public class DownloadConfig {

    // 最大重连次数
    public int retryCount = 2;

    // 下载线程池数目
    public int downloadThreadNum = 3;

    public int imageDownloadThreadNum = 2;

    // 网络连接超时（毫秒）
    public long connectionTimeout = 10 * 1000;

    // 读数据超时（毫秒）
    public long readTimeout = 10 * 1000;

    /**
     * Also in milliseconds, ten seconds like the two timeouts above.
     */
    public long writeTimeout = 10 * 1000;

    /**
     * Stays null unless it is assigned.
     */
    public OkHttpClient okHttpClient;

    /**
     * 默认的 DownloadHandler class
     */
    public Class<? extends BaseDownloadHandler> defDownloadHandlerClass = FileDownloadHandler.class;

    /**
     * 默认的 DownloadHandler constructor 参数类型
     */
    public Class<?>[] defDownloadHandlerConstructorArgClasses = new Class[]{String.class};

    /**
     * 默认的 UploadHandler class
     */
    public Class<? extends BaseUploadHandler> defUploadHandlerClass = FileUploadHandler.class;

    /**
     * 默认的 UploadHandler constructor 参数类型
     */
    public Class<?>[] defUploadHandlerConstructorArgClasses = new Class[]{String.class};
}
