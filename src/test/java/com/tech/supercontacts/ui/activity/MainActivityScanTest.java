/*
 * Checks what the me tab's scanner opens for three kinds of QR code, using codes decoded from the
 * app's own QR screen. scanFromTheMeTab opens the scanner through the "+" popup, hands the code
 * back as the scanner's result, and returns the intent the app starts next. A team code joins the
 * scanning user to the team and opens its chat. A stranger's code opens the add-friend preview,
 * whose request reaches him, and a friend's code opens his card. Team setup and checks use the NIM
 * SDK services, with result() turning their callbacks into plain return values.
 */
package com.tech.supercontacts.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestMoments;
import com.tech.supercontacts.model.NewFriendsRecordBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.ui.activity.me.AddFriendDetailActivity;
import com.tech.supercontacts.ui.activity.me.FriendRequestActivity;
import com.tech.supercontacts.ui.activity.me.UserOrTeamQRCodeActivity;
import com.tech.supercontacts.ui.activity.me.UserOrTeamQRCodeActivityTest;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.ui.activity.user.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 24 and 23's preview: a scanned stranger's code opens the add-friend preview, a friend's their card, a team's joins it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityScanTest {

    /** Opens the scanner from the me tab's "+" menu, hands it the code, and returns what the app opens next. */
    private static Intent scanFromTheMeTab(String code) {
        // Camera permission is granted before the scan entry is clicked, since the scanner it
        // opens uses the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent meTab = new Intent().putExtra("key_tab", MainActivity.TAB_ME);
        // visible() attaches the activity's window before the "+" button is clicked and its popup
        // is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meTab).setup().visible().get();
        main.findViewById(R.id.img_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_rich_scan).performClick();
        // Waits, idling the main looper, until a start-for-result has been recorded.
        ScreenTestSupport.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // The scanner is launched with request code 7, and the result below is routed back through
        // the same recorded intent.
        assertEquals(7, scan.requestCode);
        // Robolectric also records the scanner launch as a plain started activity; consuming it
        // here leaves the later getNextStartedActivity to return what the scan result opened.
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // receiveResult matches the recorded request by its intent and delivers RESULT_OK, with
        // the code under the zxing library's result key, to onActivityResult.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(com.king.zxing.CaptureActivity.KEY_RESULT, code));
        ScreenTestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Waits until the NIM call answers and returns the value passed to onResult. A call that
     * answers with a null value never ends the wait, so ScreenTestSupport.await fails it after ten
     * seconds.
     */
    @SuppressWarnings("unchecked")
    private static <T> T result(InvocationFuture<T> future) {
        // A one-element array lets the anonymous callback store a value the enclosing method can
        // read, since captured locals must be effectively final.
        Object[] out = new Object[1];
        future.setCallback(new RequestCallbackWrapper<T>() {
            @Override
            public void onResult(int code, T value, Throwable exception) {
                out[0] = value;
            }
        });
        ScreenTestSupport.await(() -> out[0] != null);
        return (T) out[0];
    }

    @Test
    public void scannedTeamCodeJoinsTheTeamAndOpensItsChat() throws Exception {
        String owner = ScreenTestSupport.register("群主"), me = ScreenTestSupport.register("入群者");
        AuthService auth = NIMClient.getService(AuthService.class);
        TeamService teams = NIMClient.getService(TeamService.class);
        // The owner logs in to the IM service first, so the team is created under that account.
        result(auth.login(new LoginInfo(owner, "t-" + owner)));
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "同学群");
        Team team = result(teams.createTeam(fields, new ArrayList<>()));
        // The QR screen gets the team id as key_businessId with type "2"; codeOf below passes type
        // "1" with a user id instead.
        Intent shown = new Intent().putExtra("key_type", "2").putExtra("key_businessId", team.getId()).putExtra("key_user_name", "同学群");
        // The code is decoded from the rendered image, so it is exactly what the screen shows.
        String scanned = UserOrTeamQRCodeActivityTest.scan(Robolectric.buildActivity(UserOrTeamQRCodeActivity.class, shown)
                .setup().get().findViewById(R.id.img_qr_code));

        // Switches the IM login to the joining user and stores that user as the app's logged-in
        // user before scanning.
        result(auth.login(new LoginInfo(me, "t-" + me)));
        ScreenTestSupport.logIn(me);
        Intent chat = scanFromTheMeTab(scanned);
        assertEquals(team.getId(), chat.getStringExtra(MessageFragment.EXTRA_ACCOUNT));
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra(MessageFragment.EXTRA_TYPE));
        List<String> members = new ArrayList<>();
        // Membership is read back from the team service, so the check shows the join happened, not
        // only that the chat opened.
        for (TeamMember m : result(teams.queryMemberList(team.getId()))) members.add(m.getAccount());
        assertTrue(members.contains(me));
    }

    /** The code his QR screen shows. */
    private static String codeOf(String him) throws Exception {
        Intent his = new Intent().putExtra("key_type", "1").putExtra("key_businessId", him).putExtra("key_user_name", "亮码者");
        return UserOrTeamQRCodeActivityTest.scan(Robolectric.buildActivity(UserOrTeamQRCodeActivity.class, his)
                .setup().get().findViewById(R.id.img_qr_code));
    }

    @Test
    public void scannedStrangerOpensThePreviewWhoseAddSendsHimARequest() throws Exception {
        String me = ScreenTestSupport.register("扫码人"), him = ScreenTestSupport.register("亮码者");
        String scanned = codeOf(him);

        ScreenTestSupport.logIn(me);
        // The intent the scan produced is fed into a built preview so that screen can be driven
        // directly.
        AddFriendDetailActivity preview = Robolectric.buildActivity(AddFriendDetailActivity.class, scanFromTheMeTab(scanned)).setup().get();
        TextView add = preview.findViewById(R.id.tv_add_friend);
        // Waits until the add button reads "添加好友" before checking the name and clicking it.
        ScreenTestSupport.await(() -> "添加好友".contentEquals(add.getText()));
        assertEquals("亮码者", ((TextView) preview.findViewById(R.id.tv_user_name)).getText().toString());
        add.performClick();
        FriendRequestActivity request = Robolectric.buildActivity(FriendRequestActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup().get();
        // The right title-bar action sends the request; the test then waits for the request screen
        // to finish.
        request.findViewById(R.id.titlebar_tv_right).performClick();
        ScreenTestSupport.await(request::isFinishing);
        // His phone finds the request among his new friends.
        NewFriendsRecordBean got = HttpCore.getInstance().getRetrofitApi()
                .newFriensRecord(ScreenTestSupport.form("userid", him)).blockingGet().getData().get(0);
        assertEquals(me, got.getUserid());
    }

    @Test
    public void scannedFriendOpensTheirCard() throws Exception {
        String me = ScreenTestSupport.register("扫友人"), him = ScreenTestSupport.register("亮码友");
        // The two users are made friends before the code is read, so the scan finds them already
        // connected.
        TestMoments.befriend(me, him);
        String scanned = codeOf(him);

        ScreenTestSupport.logIn(me);
        Intent card = scanFromTheMeTab(scanned);
        assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(him, card.getStringExtra("key_user_id"));
    }
}
