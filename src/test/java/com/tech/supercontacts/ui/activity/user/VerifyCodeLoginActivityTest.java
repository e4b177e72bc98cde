package com.tech.supercontacts.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.netease.nim.uikit.api.NimUIKit;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestAccounts;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: log in with the phone and the SMS code the server sends, then the IM login and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeLoginActivityTest {

    @Test
    public void smsCodeLoginStoresTheSessionAndOpensHome() throws Exception {
        String phone = "13900000104";
        RegisterBean user = TestAccounts.register(phone, "abc123");
        VerifyCodeLoginActivity activity = Robolectric.buildActivity(VerifyCodeLoginActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        activity.findViewById(R.id.btn_send_verify_Code).performClick();
        TestAccounts.settle();
        ((EditText) activity.findViewById(R.id.edt_verify_code)).setText(TestBackend.server().lastSmsCode(phone));
        activity.findViewById(R.id.btn_login).performClick();

        Intent next = TestAccounts.nextStarted(activity);
        assertNotNull(next);
        assertEquals(CardSlideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.getUserid(), UserHelper.getUserId());
        assertEquals(phone, UserHelper.getUserPhone());
        assertEquals(user.getYx_accid(), NimUIKit.getAccount());
    }
}
