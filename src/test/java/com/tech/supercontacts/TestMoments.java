package com.tech.supercontacts;

import static com.tech.supercontacts.ui.ScreenTestSupport.form;

import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;

import java.util.ArrayList;
import java.util.List;

/** Friendships and posts made through the backend stand-in's API, as other users would make them. */
public final class TestMoments {

    private TestMoments() {
    }

    private static RetrofitApi api() {
        return HttpCore.getInstance().getRetrofitApi();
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
}
