package com.tech.supercontacts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.ui.activity.me.UserOrTeamQRCodeActivity;
import com.tech.supercontacts.ui.activity.me.UserOrTeamQRCodeActivityTest;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.ui.activity.user.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 24: scan another user's QR code from the me tab's "+" menu and land on their card. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityScanTest {

    @Test
    public void scannedUserCodeOpensTheirCard() throws Exception {
        String me = ScreenTestSupport.register("扫码人"), him = ScreenTestSupport.register("亮码者");
        Intent his = new Intent().putExtra("key_type", "1").putExtra("key_businessId", him).putExtra("key_user_name", "亮码者");
        String scanned = UserOrTeamQRCodeActivityTest.scan(Robolectric.buildActivity(UserOrTeamQRCodeActivity.class, his)
                .setup().get().findViewById(R.id.img_qr_code));

        ScreenTestSupport.logIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent meTab = new Intent().putExtra("key_tab", MainActivity.TAB_ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meTab).setup().visible().get();
        main.findViewById(R.id.img_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_rich_scan).performClick();
        ScreenTestSupport.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(7, scan.requestCode);
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(com.king.zxing.CaptureActivity.KEY_RESULT, scanned));
        ScreenTestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(him, card.getStringExtra("key_user_id"));
    }
}
