package com.tech.supercontacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;
import com.tech.supercontacts.ui.activity.user.PwdLoginActivity;
import com.tech.supercontacts.ui.activity.user.VerifyCodeLoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Shared set-up for the account job tests: users registered through the API, logins through the app's screen. */
public final class TestAccounts {
    private TestAccounts() {
    }

    public static Map<String, String> form(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Registers a user with this phone and password through the API (SMS verify first). */
    public static RegisterBean register(String phone, String pwd) {
        String code = sms(phone, "1");
        RetrofitApi api = HttpCore.getInstance().getRetrofitApi();
        api.verifyCode(form("zcsjhm", phone, "yzm", code)).blockingGet();
        return api.userRegister(form("zcsjhm", phone, "xm", "用户" + phone.substring(7), "xb", "1", "csrq", "1990-1",
                "zzgsmc", "ACME", "hy_id", "1", "zy_mc", "工程师", "jxdz_id", "110100", "txid", "", "drmm", pwd)).blockingGet().getData();
    }

    /** Asks the server for an SMS code (czlx 1 register, 2 reset/login) and returns it. */
    public static String sms(String phone, String czlx) {
        TestBackend.server();
        HttpCore.getInstance().getRetrofitApi().sendCode(form("zcsjhm", phone, "czlx", czlx)).blockingGet();
        return TestBackend.server().lastSmsCode(phone);
    }

    /** Registers a user and logs in through PwdLoginActivity, so the session is the one the app stores. */
    public static RegisterBean registerAndLogIn(String phone) throws InterruptedException {
        RegisterBean user = register(phone, "abc123");
        logIn(phone);
        return user;
    }

    /** Logs in with the phone and password abc123 through PwdLoginActivity. */
    public static void logIn(String phone) throws InterruptedException {
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        if (nextStarted(login) == null) throw new IllegalStateException("login did not finish");
    }

    /** Logs in with the phone and the SMS code the server sends, through VerifyCodeLoginActivity; returns what it starts. */
    public static Intent logInBySms(String phone) throws InterruptedException {
        VerifyCodeLoginActivity activity = Robolectric.buildActivity(VerifyCodeLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        activity.findViewById(R.id.btn_send_verify_Code).performClick();
        settle();
        ((EditText) activity.findViewById(R.id.edt_verify_code)).setText(TestBackend.server().lastSmsCode(phone));
        activity.findViewById(R.id.btn_login).performClick();
        return nextStarted(activity);
    }

    /** Lets the network answer and the main looper run until the activity starts another one (or ~5 s pass). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Lets pending network answers arrive for about half a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
