/*
 * Tests the set-password step that follows verification. Each test opens the screen with the phone
 * extra the verify step passes. A valid password plus the finish button must pass both phone and
 * password on to the profile step. The title bar's right action instead skips, passes only the
 * phone and closes the screen.
 */
package com.tech.supercontacts.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tech.supercontacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 6: set a login password or skip, then on to the profile step. */
@RunWith(RobolectricTestRunner.class)
public class UserSetupPwdActivityTest {
    /**
     * Shared by both tests and only read; each test builds its own activity from it.
     */
    private static final Intent FROM_REGISTER = new Intent().putExtra("phone", "13900000106");

    private UserSetupPwdActivity open() {
        return Robolectric.buildActivity(UserSetupPwdActivity.class, FROM_REGISTER).setup().get();
    }

    /**
     * Taps a view, then runs the main looper so the screen's click handling is ready again for a
     * later tap.
     */
    private static void tap(UserSetupPwdActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next tap once the looper has run
    }

    @Test
    public void validPasswordGoesOnWithPhoneAndPassword() {
        UserSetupPwdActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("abc123");
        tap(activity, R.id.btn_finish);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000106", next.getStringExtra("phone"));
        assertEquals("abc123", next.getStringExtra("pwd"));
    }

    @Test
    public void skipGoesOnWithThePhoneOnly() {
        UserSetupPwdActivity activity = open();
        tap(activity, R.id.titlebar_tv_right);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000106", next.getStringExtra("phone"));
        // Skipping leaves the pwd extra out entirely rather than setting it empty.
        assertNull(next.getStringExtra("pwd"));
        assertTrue(activity.isFinishing());
    }
}
