package com.tech.supercontacts.utils.download;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The download manager: holds the settings and the HTTP client the transfers use.
 */
public class DownloadService {

    private static volatile DownloadService sInstance;

    private Context mContext;
    private DownloadConfig mConfig;

    public static DownloadService getInstance() {
        if (sInstance == null) {
            synchronized (DownloadService.class) {
                if (sInstance == null) {
                    sInstance = new DownloadService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the application context and the config; builds the client from the config's timeouts
     * unless the config brings its own.
     */
    public void init(Context context, DownloadConfig config) {
        mContext = context.getApplicationContext();
        mConfig = config;
        if (config.okHttpClient == null) {
            config.okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(config.connectionTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
    }
}
