/*
 * Checks the logged-out entry screen's two buttons. Register must start the verify screen with no
 * verifyType extra, so that screen runs in registration mode rather than reset mode. Login must
 * start the password login screen.
 */
package com.tech.supercontacts.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tech.supercontacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 2: the logged-out entry screen leads to registration or to password login. */
@RunWith(RobolectricTestRunner.class)
public class UserEntraceActivityTest {

    @Test
    public void registerAndLoginButtonsOpenTheirScreens() {
        UserEntraceActivity activity = Robolectric.buildActivity(UserEntraceActivity.class).setup().get();

        activity.findViewById(R.id.btn_register).performClick();
        // Reading the next started intent also removes it, so the later assertion sees only the
        // login tap's start.
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertNull(register.getStringExtra("verifyType"));
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next tap once the looper has run

        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(PwdLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Running the looper after the last tap as well leaves click handling open for whatever
        // runs next.
        ShadowLooper.idleMainLooper();
    }
}
