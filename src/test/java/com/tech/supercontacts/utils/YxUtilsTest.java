/*
 * Calls YxUtils.startYxP2PSession from a plain Robolectric activity, with an IM account and token
 * stored in preferences. It then checks that the IM client ended up logged in as that account and
 * that the next activity started is the UIKit message screen for the partner. Idling the main
 * looper lets the queued login work and the follow-up start run before the checks.
 */
package com.tech.supercontacts.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YxUtilsTest {

    /** Out of the IM, a chat first logs in with the stored IM account, then opens the partner's session. */
    @Test
    public void chatLogsInWithTheStoredAccountAndOpensThePartnersSession() {
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_accid", "alice");
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_token", "t1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        YxUtils.startYxP2PSession(activity, "bob");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("alice", NimUIKit.getAccount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseMessageActivity.class.getName(), next.getComponent().getClassName());
        // The partner's account travels in the "account" extra; "bob" here is the partner, not the
        // stored "alice".
        assertEquals("bob", next.getStringExtra("account"));
        // getLatestDialog must not be null, so a dialog was shown along the way, and it must no
        // longer be showing once the session opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
