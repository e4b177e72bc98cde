/*
 * Checks SMS-code login through to the home screen. An account is registered, and the shared
 * helper logs in by SMS and returns the intent that was started, which must open the card screen.
 * The stored session must hold the user id and phone, and the IM kit must be logged in with the
 * registered IM account id.
 */
package com.tech.supercontacts.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.tech.supercontacts.TestAccounts;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: log in with the phone and the SMS code the server sends, then the IM login and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeLoginActivityTest {

    @Test
    public void smsCodeLoginStoresTheSessionAndOpensHome() throws Exception {
        String phone = "13900000104";
        RegisterBean user = TestAccounts.register(phone, "abc123");
        // The helper drives the login screen and the SMS code itself, so no activity is built in
        // this test.
        Intent next = TestAccounts.logInBySms(phone);
        assertNotNull(next);
        assertEquals(CardSlideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.getUserid(), UserHelper.getUserId());
        assertEquals(phone, UserHelper.getUserPhone());
        assertEquals(user.getYx_accid(), NimUIKit.getAccount());
    }
}
