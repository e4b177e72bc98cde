package com.tech.supercontacts.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;
import com.tech.supercontacts.server.BackendServer;
import com.tech.supercontacts.utils.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the screen tests: users on the backend stand-in, the logged-in app, waiting for answers. */
public final class ScreenTestSupport {
    private static int next = (int) (System.nanoTime() % 10000000);

    private ScreenTestSupport() {
    }

    /** Registers a user through the app's API on the backend stand-in; returns its id. */
    public static String register(String name) {
        BackendServer server = TestBackend.server();
        HttpCore.getInstance().initOKHttpClient(RuntimeEnvironment.getApplication());
        RetrofitApi api = HttpCore.getInstance().getRetrofitApi();
        String phone = phone(name);
        api.sendCode(form("zcsjhm", phone, "czlx", "1")).blockingGet();
        api.verifyCode(form("zcsjhm", phone, "yzm", server.lastSmsCode(phone))).blockingGet();
        return api.userRegister(form("zcsjhm", phone, "xm", name, "drmm", "abc123")).blockingGet().getData().getUserid();
    }

    /** The phone number register gave this name. */
    public static String phone(String name) {
        return String.format("137%08d", Math.abs((name + next).hashCode()) % 100000000);
    }

    /** Logs the app in as this user, the way the login screens store it. */
    public static void logIn(String userId) {
        PreferenceUtils.INSTANCE.init(RuntimeEnvironment.getApplication(), "SuperContacts", Context.MODE_PRIVATE);
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_id", userId);
    }

    /** Runs the main looper until done holds; answers come back from an io thread. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Map<String, String> form(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
