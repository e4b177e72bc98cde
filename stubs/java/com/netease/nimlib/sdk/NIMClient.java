// Stand-in for the NetEase IM SDK's NIMClient (in-memory IM in the process)
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig notificationConfig;

    /** Starts the IM for this process; with a LoginInfo the account is logged in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCloud.start();
        if (options != null) {
            notificationConfig = options.statusBarNotificationConfig;
        }
        if (info != null) {
            NimCloud.get().loginNow(info);
        }
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(NimCloud.get());
    }

    public static StatusCode getStatus() {
        return NimCloud.get().getStatus();
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }
}
