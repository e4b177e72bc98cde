/*
 * Walks the forgot-password flow across two screens. The verify screen opens in reset mode, its
 * agreement row must be hidden, and an SMS code is requested and read back from the test backend.
 * Confirming with that code must start the reset screen. That same intent opens the reset screen,
 * a new password is saved, and logging in over the API with it proves the server stored it.
 */
package com.tech.supercontacts.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestAccounts;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: reset a forgotten password (RegisterActivity in reset mode, then ReSetPwdActivity), then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class ReSetPwdActivityTest {

    @Test
    public void smsVerifiedResetSetsTheNewPassword() throws Exception {
        String phone = "13900000108";
        BackendServer server = TestBackend.server();
        TestAccounts.register(phone, "abc123");

        // This extra switches the screen into reset mode, and the hidden agreement row checked
        // next is one visible effect of it.
        Intent forgot = new Intent().putExtra("verifyType", "typeReSetPwd"); // as PwdLoginActivity's "forgot" puts it
        RegisterActivity verify = Robolectric.buildActivity(RegisterActivity.class, forgot).setup().get();
        assertEquals(View.GONE, verify.findViewById(R.id.ll_agreement).getVisibility());
        ((EditText) verify.findViewById(R.id.edt_phone)).setText(phone);
        verify.findViewById(R.id.btn_send_verify_Code).performClick();
        // Sending the code is asynchronous; settling first lets the request reach the backend so
        // lastSmsCode has a code for this phone.
        TestAccounts.settle();
        ((EditText) verify.findViewById(R.id.edt_verify_code)).setText(server.lastSmsCode(phone));
        verify.findViewById(R.id.btn_confirm).performClick();
        Intent reset = TestAccounts.nextStarted(verify);
        assertNotNull(reset);
        assertEquals(ReSetPwdActivity.class.getName(), reset.getComponent().getClassName());

        // The reset screen is built from the exact intent the verify screen started, so it gets
        // whatever extras that screen put on it.
        ReSetPwdActivity activity = Robolectric.buildActivity(ReSetPwdActivity.class, reset).setup().get();
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("xyz789");
        activity.findViewById(R.id.btn_finish).performClick();
        Intent next = TestAccounts.nextStarted(activity);
        assertNotNull(next);
        assertEquals(PwdLoginActivity.class.getName(), next.getComponent().getClassName());
        // Only the new password is checked; a successful login with it shows the reset reached the
        // server.
        assertTrue(HttpCore.getInstance().getRetrofitApi()
                .userLogin(TestAccounts.form("zcsjhm", phone, "drmm", "xyz789")).blockingGet().isOk());
    }
}
