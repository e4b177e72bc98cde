/*
 * Certifies a friend's invitation from the list reached through the chat tab. The friend sends me
 * a certification invite through the API. MainActivity's "认证消息" entry then starts
 * AuthInfoListActivity, which must list the friend's name and the invite text. Tapping the certify
 * button must show "已认证" and store "clzt" "1" on the authentication whose "byqrid" is me.
 */
package com.tech.supercontacts.ui.activity.chat;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.TestUsers.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 50: from the chat tab's 认证消息, a friend's certification invitation is listed; certifying it is stored and the row says so. */
@RunWith(RobolectricTestRunner.class)
public class AuthInfoListActivityTest {

    /**
     * Runs after every test so the click state reset by TestUsers.reopenClicks does not leak into
     * other tests.
     */
    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void certifiesAFriendsInvitation() throws Exception {
        String me = TestUsers.login("何十");
        String friend = TestUsers.register("吕一");
        // The two must be friends before the invite is sent.
        TestUsers.befriend(friend, me);
        // The invite names me in "byqrids"; it must succeed before any screen is opened.
        assertTrue(TestUsers.api().userSendInviteAuth(form("userid", friend, "yqnr", "帮我认证", "byqrids", me)).blockingGet().isOk());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.txt_auth_msg).performClick(); // the chat tab's 认证消息
        AuthInfoListActivity activity = Robolectric.buildActivity(AuthInfoListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // The list loads asynchronously, so the test waits for both the sender's name and the
        // invite text.
        await(() -> shows(root, "吕一") && shows(root, "帮我认证"));
        activity.findViewById(R.id.tv_auth).performClick();
        await(() -> shows(root, "已认证"));
        // Of all stored authentications, the first one whose "byqrid" equals me is checked; its
        // "clzt" must be "1" after certifying.
        assertEquals("1", TestUsers.state(s -> s.authens.values().stream().filter(a -> me.equals(a.getString("byqrid"))).findFirst().get().getString("clzt")));
    }
}
