/*
 * Drives password login through to the home screen. An account is registered on the test backend
 * with a known password, the phone and password are typed, and the login tap must start the card
 * screen. The stored session must then hold the registered user id, and the IM kit must report the
 * stored IM account.
 */
package com.tech.supercontacts.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.netease.nim.uikit.api.NimUIKit;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestAccounts;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: log in with phone and password, then the IM login, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginActivityTest {

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() throws Exception {
        String phone = "13900000003";
        // Registering first gives the server this exact phone and password pair, so the login call
        // can succeed.
        RegisterBean registered = TestAccounts.register(phone, "abc123");

        PwdLoginActivity activity = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("abc123");
        activity.findViewById(R.id.btn_login).performClick();
        Intent next = TestAccounts.nextStarted(activity);
        // The null check keeps the class-name assertion below from failing with a
        // NullPointerException instead of a clear message.
        assertNotNull(next);
        assertEquals(CardSlideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(registered.getUserid(), UserHelper.getUserId());
        // Matching the IM kit's account against the stored one shows the IM login had run by the
        // time the home screen was started.
        assertEquals(UserHelper.getYxAccid(), NimUIKit.getAccount());
    }
}
