/*
 * Checks the start-up permission gate on the app's launcher activity. launch resolves the
 * package's launch intent, asserts that it targets WelcomeActivity and builds that activity. When
 * the three permissions are granted, nothing starts until the main looper is idled for one second;
 * then CardSlideActivity starts and the welcome screen finishes. When all three are denied through
 * the RxPermissions fragment, the system permission request is the only started activity. A dialog
 * mentioning "位置权限" shows, and its negative button finishes the screen.
 */
package com.tech.supercontacts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the start-up permission gate leads to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * The same three permissions are granted in one test and denied in the other; the denial
     * result array needs one entry for each.
     */
    private static final String[] ASKED = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static WelcomeActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This confirms that the manifest's launcher entry is WelcomeActivity, so both tests go
        // through the real start path.
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    @Test
    public void grantedPermissionsOpenTheHomeScreenAfterTheDelay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        WelcomeActivity activity = launch();
        // Nothing has started yet, which shows that the move to the home screen waits on a delay
        // rather than happening during setup.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing the main looper clock by one second runs the delayed start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardSlideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedPermissionsShowTheDialogAndNegativeCloses() {
        WelcomeActivity activity = launch();
        // The permission request is hosted by a fragment under the "RxPermissions" tag, so
        // delivering a result to it reports the denial without a real system prompt.
        Fragment asker = activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, ASKED, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Android's permission screen was asked; the home screen is not opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // A second poll returns null, so the permission request was the only activity started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message must name the location permission.
        assertTrue(((TextView) dialog.findViewById(R.id.common_dlg_msg_tv)).getText().toString().contains("位置权限"));
        dialog.findViewById(R.id.common_dlg_negative_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
