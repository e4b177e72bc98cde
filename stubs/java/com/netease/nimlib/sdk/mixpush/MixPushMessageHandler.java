// Stand-in for the NetEase IM SDK's MixPushMessageHandler (in-memory IM in the process)
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    /** A push notification was tapped; true when the handler dealt with it. */
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
