package com.tech.supercontacts.yx;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * Options the IM SDK starts with.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = getAppCacheDir(context);
        // 状态栏通知的默认配置，登录后没有保存的配置时使用
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        SuperConCache.setNotificationConfig(config);
        options.statusBarNotificationConfig = config;
        return options;
    }

    /**
     * The IM's cache folder: "nim" under the app's external cache, or its internal cache when
     * there is no external storage.
     */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath() + "/nim";
    }
}
