package com.tech.supercontacts;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;
import com.tech.supercontacts.utils.PreferenceUtils;

/** Shared steps of the chat tests: friends made on the backend stand-in, the app logged in to the IM. */
public final class ChatTestSupport {
    private ChatTestSupport() {
    }

    /** Other asks me for friendship and I agree as a life ("1") or work ("2") friend, through the API. */
    public static void befriend(String me, String other, String hylx) {
        RetrofitApi api = HttpCore.getInstance().getRetrofitApi();
        api.addFriendRequest(form("userid", other, "hyid", me, "hylx", "hi")).blockingGet();
        String id = null;
        synchronized (TestBackend.server().state()) {
            for (JSONObject a : TestBackend.server().state().applications.values()) {
                if (a.getString("hyid").equals(me) && a.getString("userid").equals(other)) id = a.getString("applicationid");
            }
        }
        api.newFriendsOperate(form("userid", me, "applicationid", id, "status", "2", "hylx", hylx)).blockingGet();
    }

    /** Logs the app in as this user, its IM account being its user id as the server gives it. */
    public static void imLogIn(String userId) {
        logIn(userId);
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_accid", userId);
        NIMClient.getService(AuthService.class).login(new LoginInfo(userId, "t"));
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }

    /** Creates a team owned by the logged-in account with these members; returns its id. */
    public static String createTeam(String name, String... members) {
        java.util.Map<com.netease.nimlib.sdk.team.constant.TeamFieldEnum, java.io.Serializable> fields = new java.util.HashMap<>();
        fields.put(com.netease.nimlib.sdk.team.constant.TeamFieldEnum.Name, name);
        String[] id = {null};
        NIMClient.getService(com.netease.nimlib.sdk.team.TeamService.class).createTeam(fields, java.util.Arrays.asList(members))
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<com.netease.nimlib.sdk.team.model.Team>() {
                    @Override
                    public void onResult(int code, com.netease.nimlib.sdk.team.model.Team team, Throwable e) {
                        id[0] = team.getId();
                    }
                });
        await(() -> id[0] != null);
        return id[0];
    }

    /** Opens the session the way the app does and taps the title-bar button SessionHelper put there. */
    public static android.app.Activity tapSessionMenu(android.app.Activity from, String sessionId, boolean team) {
        if (team) com.netease.nim.uikit.api.NimUIKit.startTeamSession(from, sessionId);
        else com.netease.nim.uikit.api.NimUIKit.startP2PSession(from, sessionId);
        android.content.Intent start = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        android.app.Activity session = org.robolectric.Robolectric.buildActivity(
                com.netease.nim.uikit.business.session.activity.BaseMessageActivity.class, start).setup().get();
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) session.findViewById(android.R.id.content)).getChildAt(0);
        ((android.view.ViewGroup) page.getChildAt(0)).getChildAt(0).performClick();
        return session;
    }

    /** Lays a view out on a phone-sized screen, so lists bind their rows. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** A badge's number, null while hidden. */
    public static String badge(View badge) {
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge.findViewById(R.id.txt_message_number)).getText().toString() : null;
    }
}
