/*
 * Sends two custom notifications to the logged-in account itself. It checks how the app's
 * notification handling turns them into stored flags, stored counts and EventBus events. The
 * stored fans flag must become true, and the stored comment count must take the 3 carried by the
 * type 5 payload. Screen records the events in arrival order, and the three must come as 2:1,
 * comment, 5:3.
 */
package com.tech.supercontacts.yx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tech.supercontacts.events.CustomNotifyEvent;
import com.tech.supercontacts.events.FriendCircleCommentEvent;
import com.tech.supercontacts.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NIMInitManagerTest {

    public static class Screen {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onNotify(CustomNotifyEvent event) {
            // Each notify event is recorded as type:count, e.g. "2:1" for the first payload.
            events.add(event.getType() + ":" + event.getMsgCount());
        }

        @Subscribe
        public void onComment(FriendCircleCommentEvent event) {
            events.add("comment");
        }
    }

    /** The server's fan and comment notifications reach the preferences the screens read and the events they subscribe to. */
    @Test
    public void customNotificationsBecomeFlagsCountsAndEvents() {
        NIMClient.getService(AuthService.class).login(new LoginInfo("alice", "t1"));
        Screen screen = new Screen();
        // Registered before anything is sent, so no event posted while the notifications are
        // handled is missed.
        EventBus.getDefault().register(screen);
        for (String content : new String[]{"{\"type\":\"2\",\"msgCount\":\"1\"}", "{\"type\":\"5\",\"msgCount\":\"3\"}"}) {
            CustomNotification notification = new CustomNotification();
            // The session id is alice's own account, so the notifications come back to the
            // logged-in client.
            notification.setSessionId("alice");
            notification.setContent(content);
            NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        }
        // Idling before unregistering lets every queued notification be handled while the screen
        // still listens.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(screen);

        // The default of false makes the check fail if the flag was never written.
        assertEquals(true, PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_fans_msg_flag", false));
        // The default of "0" makes the check fail if the count was never written.
        assertEquals("3", PreferenceUtils.INSTANCE.getSharedPreferenceData("key_friend_comment_message_count", "0"));
        assertEquals("[2:1, comment, 5:3]", screen.events.toString());
    }
}
