/*
 * Tests the registration verify screen. A shared helper opens it, types a phone and requests an
 * SMS code. The first test follows both links in the agreement text, then enters the right code
 * with the box checked, and expects the password step with the phone passed on. The second shows
 * that an unchecked box or a wrong code leaves the user on the screen with a toast. The test
 * backend supplies the code and records which phones passed.
 */
package com.tech.supercontacts.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestAccounts;
import com.tech.supercontacts.server.BackendServer;
import com.tech.supercontacts.ui.activity.me.PrivacyPolicyActivity;
import com.tech.supercontacts.ui.activity.me.UserAgreementsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: verify a new phone by SMS code and accept the agreement (its two links open their pages), then on to setting a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Opens the screen without extras, so it runs in registration mode. The helper taps send and
     * settles so that the backend holds a code for the phone before the caller reads it.
     */
    private RegisterActivity openWithCodeSent(String phone) throws InterruptedException {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        activity.findViewById(R.id.btn_send_verify_Code).performClick();
        TestAccounts.settle();
        return activity;
    }

    @Test
    public void verifiedPhoneWithAgreementGoesToPasswordStep() throws Exception {
        String phone = "13900000105";
        BackendServer server = TestBackend.server();
        RegisterActivity activity = openWithCodeSent(phone);
        assertNotNull(server.lastSmsCode(phone));
        TextView agreement = activity.findViewById(R.id.tv_agreement);
        // The test relies on the order of the clickable spans: the user agreement link first, the
        // privacy policy link second.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        links[0].onClick(agreement);
        // getNextStartedActivity removes the intent it returns, so each link's assertion sees only
        // the start that link caused.
        assertEquals(UserAgreementsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(agreement);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((EditText) activity.findViewById(R.id.edt_verify_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) activity.findViewById(R.id.ck_agreement)).setChecked(true);
        // Confirm needs both the matching code and the checked box; the second test leaves out
        // each one in turn.
        activity.findViewById(R.id.btn_confirm).performClick();

        Intent next = TestAccounts.nextStarted(activity);
        assertNotNull(next);
        assertEquals(UserSetupPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phone"));
        // The screen finishes itself after starting the password step, so going back does not
        // return to it.
        assertTrue(activity.isFinishing());
        // The backend state is read inside a lock on that state object. verified holds an entry
        // for the phone only once the server has accepted its code.
        synchronized (server.state()) {
            assertNotNull(server.state().verified.get(phone));
        }
    }

    @Test
    public void uncheckedAgreementOrWrongCodeStaysOnTheScreen() throws Exception {
        String phone = "13900000115";
        BackendServer server = TestBackend.server();
        RegisterActivity activity = openWithCodeSent(phone);
        // Keep the issued code so a later step can show that no new one was issued.
        String code = server.lastSmsCode(phone);

        ((EditText) activity.findViewById(R.id.edt_verify_code)).setText(code);
        activity.findViewById(R.id.btn_confirm).performClick();
        TestAccounts.settle();
        assertEquals(activity.getString(R.string.please_read_agree_agreement), ShadowToast.getTextOfLatestToast());
        assertEquals(code, server.lastSmsCode(phone)); // nothing was sent

        ((EditText) activity.findViewById(R.id.edt_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) activity.findViewById(R.id.ck_agreement)).setChecked(true);
        activity.findViewById(R.id.btn_confirm).performClick();
        TestAccounts.settle();
        assertEquals(activity.getString(R.string.verify_code_error), ShadowToast.getTextOfLatestToast());
        // Null means neither failed confirm started any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
