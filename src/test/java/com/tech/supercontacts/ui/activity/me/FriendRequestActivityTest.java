package com.tech.supercontacts.ui.activity.me;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: a friend request with its message is stored on the server, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestActivityTest {

    @Test
    public void sendsFriendRequest() {
        String me = register("申请人");
        String him = register("接收人");
        logIn(me);
        Activity host = Robolectric.setupActivity(Activity.class);
        FriendRequestActivity.startFriendRequestActivity(host, him);
        // The captured intent carries whatever the starter put there for the receiver, so building
        // from it gives the screen the same extras the app would.
        Intent intent = shadowOf(host).getNextStartedActivity();
        FriendRequestActivity activity = Robolectric.buildActivity(FriendRequestActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.edt_request_msg)).setText("我是申请人");
        activity.findViewById(R.id.titlebar_tv_right).performClick();
        // Waits for the screen to close itself, which the test takes as its signal that the
        // request was sent.
        await(activity::isFinishing);

        State state = TestBackend.server().state();
        // Server threads share this state, so it is read under its lock.
        synchronized (state) {
            JSONObject request = state.applications.values().stream()
                    .filter(a -> him.equals(a.getString("hyid"))).findFirst().get();
            assertEquals(me, request.getString("userid"));
            // The request's message is stored under the hylx key.
            assertEquals("我是申请人", request.getString("hylx"));
            // Accepting a request elsewhere sends status "2", so "1" here marks one not yet
            // answered.
            assertEquals("1", request.getString("status"));
        }
    }
}
