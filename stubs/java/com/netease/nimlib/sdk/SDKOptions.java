// Stand-in for the NetEase IM SDK's SDKOptions (in-memory IM in the process)
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
