/*
 * Checks the nearby feed screen against the test backend and the IM. Posts and a friendship are
 * seeded, and a chat message is sent from the friend's IM session before the IM login switches to
 * me. My last position is stored locally rather than simulated as a fix. The feed rows, the badges
 * on its tab bar and the refresh after publishing are all observed by polling, because each one
 * arrives asynchronously.
 */
package com.tech.supercontacts.ui.activity.nearby;

import static com.tech.supercontacts.ChatTestSupport.badge;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.ChatTestSupport;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestMoments;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.ui.activity.moments.PublishDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 27: the nearby-broadcast feed around my stored location, its tab badges, and my own new broadcast in it. */
@RunWith(RobolectricTestRunner.class)
public class NearByDynamicActivityTest {

    /** Also its tab bar: my unread chat message when it opens, a like on my friend-circle post as it comes. */
    @Test
    public void showsNearbyBroadcastsWithTheirDistance() throws Exception {
        // The friend's post uses fblx "1" and mine uses "2". The first feed row is expected to be
        // the friend's post, and mine is used later as the target of the like.
        String me = register("褚八"), friend = register("卫九");
        TestMoments.post(friend, "1", "楼下咖啡买一送一");
        TestMoments.befriend(me, friend);
        String mine = TestMoments.post(me, "2", "周末爬山");
        // The message is sent while logged in as the friend; logging back in as me leaves it
        // unread, which feeds the chat badge.
        ChatTestSupport.imLogIn(friend);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "在吗"), false);
        ChatTestSupport.imLogIn(me);
        // The stored point at 39.90, 116.41 is where the feed measures from; the friend's post is
        // expected 800 to 899 m away, matching the "8\d\dm" pattern.
        LocationPoint here = new LocationPoint();
        here.latitude = 39.90;
        here.longitude = 116.41;
        DbLocationPointOperate.saveLocationPoint(here);

        // CardSlideActivity's "附近动态" starts it with no extras
        NearByDynamicActivity activity = Robolectric.buildActivity(NearByDynamicActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("楼下咖啡买一送一", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        TextView distance = row.findViewById(R.id.txt_distance);
        assertEquals(View.VISIBLE, distance.getVisibility());
        assertTrue(distance.getText().toString(), distance.getText().toString().matches("8\\d\\dm"));

        // The chat badge counts the one unread message. The moments badge stays hidden until the
        // friend likes my fblx "2" post, and then it must show 1.
        assertEquals("1", badge(activity.findViewById(R.id.badge_chat)));
        assertEquals(View.GONE, activity.findViewById(R.id.badge_moments).getVisibility());
        HttpCore.getInstance().getRetrofitApi().praiseDynamic(form("userid", friend, "postmsgid", mine, "sfqxdz", "1")).blockingGet();
        await(() -> "1".equals(badge(activity.findViewById(R.id.badge_moments))));
    }

    @Test
    public void myNewBroadcastShowsAfterPublishing() throws Exception {
        logIn(register("柳十"));
        // Storage and camera permissions are granted before the image option is tapped, which is
        // then expected to start the editor directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NearByDynamicActivity activity = Robolectric.buildActivity(NearByDynamicActivity.class).setup().get();
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_layout);
        // Waits for the first refresh to end, so that any later refresh is the one that brings in
        // the new post.
        await(() -> !refresh.isRefreshing());

        activity.findViewById(R.id.img_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_images).performClick();
        // The looper is drained so that work queued by the tap runs before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(activity).getNextStartedActivity();
        // Started from this screen, the editor gets the nearby type, so the post lands in this
        // feed.
        assertEquals(PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_NEAR_BY, start.getIntExtra("key_dynamic_type", 0));
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, start).setup().get();
        ((EditText) publish.findViewById(R.id.edt_input)).setText("周六市集");
        publish.findViewById(R.id.titlebar_tv_right).performClick();
        await(publish::isFinishing);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Passes only once the first row shows the new text, meaning the feed reloaded after the
        // editor finished.
        await(() -> list.getChildCount() > 0
                && "周六市集".equals(((TextView) list.getChildAt(0).findViewById(R.id.txt_content)).getText().toString()));
        // A final drain runs any tasks still queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
