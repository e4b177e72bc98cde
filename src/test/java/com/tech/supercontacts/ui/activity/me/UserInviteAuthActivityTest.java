/*
 * Links two test users as friends, opens the main screen on the me tab, and reaches the invite
 * screen by clicking its row and replaying the started intent. It then ticks the friend in the
 * contact list, types a message and sends. Once the screen finishes, it looks up the invite the
 * server stored for the user and checks its invitee and text fields.
 */
package com.tech.supercontacts.ui.activity.me;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.TestUsers.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 49: from the me tab, invite a work friend to certify me. */
@RunWith(RobolectricTestRunner.class)
public class UserInviteAuthActivityTest {

    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void invitesAFriendToCertifyMe() throws Exception {
        String me = TestUsers.login("尤八");
        String friend = TestUsers.register("许九");
        TestUsers.befriend(friend, me);
        // key_tab selects the me tab, and the user name is awaited so the profile has loaded
        // before the invite row is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("key_tab", MainActivity.TAB_ME)).setup().get();
        await(() -> "尤八".equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
        main.findViewById(R.id.rl_invite_auth).performClick();
        UserInviteAuthActivity activity = Robolectric.buildActivity(UserInviteAuthActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("ACME", ((TextView) activity.findViewById(R.id.tv_company)).getText().toString());
        View list = activity.findViewById(R.id.list_view_contacts);
        await(() -> shows(list, "许九"));
        // findViewById returns the first ck_select in the list, which here belongs to the only
        // listed contact.
        list.findViewById(R.id.ck_select).performClick();
        ((EditText) activity.findViewById(R.id.edt_invite_msg)).setText("请帮我认证");
        activity.findViewById(R.id.tv_send_invite).performClick();
        await(activity::isFinishing);
        // get() on the Optional throws if the server stored no invite for me.
        JSONObject invite = TestUsers.state(s -> s.authens.values().stream().filter(a -> me.equals(a.getString("userid"))).findFirst().get());
        assertEquals(friend, invite.getString("byqrid"));
        assertEquals("请帮我认证", invite.getString("yqnr"));
    }
}
