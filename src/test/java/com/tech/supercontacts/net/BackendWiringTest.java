/*
 * Drives the app's Retrofit API, taken from HttpCore, end to end against the in-process backend
 * server: send a code, try a wrong code, try the real one, register, then log in with a wrong and
 * a right password. Every call uses blockingGet, so each step runs to completion and sees the
 * server state the previous step left. The real SMS code is read back from the server object by
 * phone number, not received anywhere.
 */
package com.tech.supercontacts.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.model.VerifyCodeBean;
import com.tech.supercontacts.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The app's own Retrofit API, built by HttpCore, against the in-process backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendWiringTest {

    /**
     * Pairs alternating key/value arguments into a map. A repeated key keeps its last value, and
     * an odd count throws ArrayIndexOutOfBoundsException on the unpaired last key.
     */
    private static Map<String, String> form(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void registerThenLogInByPassword() {
        BackendServer server = TestBackend.server();
        HttpCore.getInstance().initOKHttpClient(RuntimeEnvironment.getApplication());
        RetrofitApi api = HttpCore.getInstance().getRetrofitApi();
        String phone = "13900000001";

        BaseResObjBean<VerifyCodeBean> sent = api.sendCode(form("zcsjhm", phone, "czlx", "1")).blockingGet();
        assertTrue(sent.isOk());
        // A made-up code must be refused with code 1003 before the server's own code is accepted.
        assertEquals(1003, api.verifyCode(form("zcsjhm", phone, "yzm", "x")).blockingGet().getCode());
        assertTrue(api.verifyCode(form("zcsjhm", phone, "yzm", server.lastSmsCode(phone))).blockingGet().isOk());

        BaseResObjBean<RegisterBean> registered = api.userRegister(form("zcsjhm", phone, "xm", "张三", "xb", "1",
                "csrq", "1990-01", "zzgsmc", "ACME", "hy_id", "1", "zy_mc", "工程师", "byxxmc", "", "jxdz_id", "110100",
                "txid", "", "drmm", "abc123")).blockingGet();
        assertTrue(registered.isOk());
        String userId = registered.getData().getUserid();

        // The password differs from the registered one by a single character, so the later success
        // shows the stored password is actually compared.
        BaseResObjBean<RegisterBean> wrong = api.userLogin(form("zcsjhm", phone, "drmm", "abc124")).blockingGet();
        assertFalse(wrong.isOk());
        BaseResObjBean<RegisterBean> login = api.userLogin(form("zcsjhm", phone, "drmm", "abc123")).blockingGet();
        assertTrue(login.isOk());
        // The login answer must carry the userid issued at registration, and yx_accid is expected
        // to equal that same id.
        assertEquals(userId, login.getData().getUserid());
        assertEquals(phone, login.getData().getZcsjhm());
        assertEquals(userId, login.getData().getYx_accid());
    }
}
