// Stand-in for the NetEase IM SDK's StatusBarNotificationConfig (in-memory IM in the process)
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
}
