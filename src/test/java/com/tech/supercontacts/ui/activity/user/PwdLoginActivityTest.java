package com.tech.supercontacts.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.netease.nim.uikit.api.NimUIKit;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.server.BackendServer;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 3: log in with phone and password, then the IM login, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginActivityTest {

    private static Map<String, String> form(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() throws Exception {
        BackendServer server = TestBackend.server();
        String phone = "13900000003";
        HttpCore.getInstance().getRetrofitApi().sendCode(form("zcsjhm", phone, "czlx", "1")).blockingGet();
        HttpCore.getInstance().getRetrofitApi().verifyCode(form("zcsjhm", phone, "yzm", server.lastSmsCode(phone))).blockingGet();
        BaseResObjBean<RegisterBean> registered = HttpCore.getInstance().getRetrofitApi().userRegister(form("zcsjhm", phone,
                "xm", "李四", "xb", "1", "csrq", "1990-01", "zzgsmc", "ACME", "hy_id", "1", "zy_mc", "工程师",
                "jxdz_id", "110100", "drmm", "abc123")).blockingGet();
        assertTrue(registered.isOk());

        PwdLoginActivity activity = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("abc123");
        activity.findViewById(R.id.btn_login).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(CardSlideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(registered.getData().getUserid(), UserHelper.getUserId());
        assertEquals(UserHelper.getYxAccid(), NimUIKit.getAccount());
    }
}
