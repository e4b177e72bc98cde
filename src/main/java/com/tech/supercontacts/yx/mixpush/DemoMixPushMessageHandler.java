/*
 * Handles a tapped IM push by starting the app's launch activity; the payload is not used.
 */
package com.tech.supercontacts.yx.mixpush;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/**
 * A tapped IM push notification opens the app at its start screen.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Returns false when the package has no launch intent, so the tap is left unhandled here.
        if (intent == null) {
            return false;
        }
        // NEW_TASK is required because the given context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
