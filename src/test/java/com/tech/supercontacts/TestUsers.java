package com.tech.supercontacts;

import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;
import com.tech.supercontacts.server.BackendServer;
import com.tech.supercontacts.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

/** Users, friendships and posts made through the API of the backend stand-in, and a wait for the app's calls. */
public final class TestUsers {
    private static int next = (int) (System.nanoTime() % 1000000);

    private TestUsers() {
    }

    public static Map<String, String> form(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static RetrofitApi api() {
        return HttpCore.getInstance().getRetrofitApi();
    }

    /** Registers a user with that name; returns the user id. */
    public static String register(String name) {
        BackendServer server = TestBackend.server();
        String phone = String.format("138%08d", next++ % 100000000);
        api().sendCode(form("zcsjhm", phone, "czlx", "1")).blockingGet();
        api().verifyCode(form("zcsjhm", phone, "yzm", server.lastSmsCode(phone))).blockingGet();
        return api().userRegister(form("zcsjhm", phone, "xm", name, "xb", "1", "csrq", "1990-01", "zzgsmc", "ACME",
                "hy_id", "1", "zy_mc", "工程师", "jxdz_id", "110100", "drmm", "abc123")).blockingGet().getData().getUserid();
    }

    /** Stores the session as the login screens do. */
    public static void login(String userId) {
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_id", userId);
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_accid", userId);
    }

    /** b asks a to be friends and a accepts. */
    public static void befriend(String a, String b) {
        api().addFriendRequest(form("userid", b, "hyid", a, "hylx", "1")).blockingGet();
        String id = api().newFriensRecord(form("userid", a)).blockingGet().getData().get(0).getApplicationid();
        api().newFriendsOperate(form("userid", a, "applicationid", id, "status", "2", "hylx", "1")).blockingGet();
    }

    /** Publishes a text post (fblx 1 nearby, 2 friend circle) as that user; returns its id. */
    public static String post(String userId, String fblx, String text) {
        List<String> before = new ArrayList<>(TestBackend.server().state().posts.keySet());
        api().publishDynamic(form("userid", userId, "fblx", fblx, "type", "1", "fbwznr", text, "kjfw", "1",
                "fbs_jd", "116.40", "fbs_wd", "39.90")).blockingGet();
        for (String id : TestBackend.server().state().posts.keySet()) if (!before.contains(id)) return id;
        throw new IllegalStateException("not published");
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
