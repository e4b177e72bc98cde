/*
 * Creates a group chat from the contact picker. MainActivity starts SelectContactsActivity with
 * request code 8. The one friend is picked on the first page and confirmed, giving RESULT_OK. That
 * result is handed back to the main screen, which must create a single team named after the friend
 * and start BaseMessageActivity with the team's id as "account".
 */
package com.tech.supercontacts.ui.activity.chat;

import static com.tech.supercontacts.ChatTestSupport.befriend;
import static com.tech.supercontacts.ChatTestSupport.imLogIn;
import static com.tech.supercontacts.ChatTestSupport.layout;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 62: pick a friend in the contact picker; the main screen creates the group chat (request 8) and opens it. */
@RunWith(RobolectricTestRunner.class)
public class SelectContactsActivityTest {

    @Test
    public void picksFriendAndCreatesGroup() {
        String me = register("发起群聊者"), friend = register("阿明同学");
        // Friend type "1" is the one expected in the first page's list, which must hold exactly
        // this friend.
        befriend(me, friend, "1");
        imLogIn(me);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Started from the main screen, so the picker's result is delivered back to it under
        // request code 8.
        SelectContactsActivity.startSelectContactsForResult(main, 200, false, 8); // AddFriendPopupWindow "发起群聊"
        Intent request = shadowOf(main).getNextStartedActivity();

        SelectContactsActivity select = Robolectric.buildActivity(SelectContactsActivity.class, request).setup().get();
        ListView life = select.findViewById(R.id.view_pager).findViewById(R.id.list_view);
        // The adapter is null until the contacts load, so it is checked before its count.
        await(() -> life.getAdapter() != null && life.getAdapter().getCount() == 1);
        layout(life);
        life.getChildAt(0).performClick();
        // Idling the main looper lets the selection settle before the confirm button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.txt_determine).performClick();
        // Confirming sets RESULT_OK along with the result intent that holds the pick.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // The picker's result intent is handed to the main screen for the original request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        Intent[] session = {null};
        // Creating the team is asynchronous, so the next started activity is polled until the chat
        // opens.
        await(() -> (session[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(BaseMessageActivity.class.getName(), session[0].getComponent().getClassName());
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        assertEquals(1, teams.size());
        // The new team takes the picked friend's name.
        assertEquals("阿明同学", teams.get(0).getName());
        // The chat opened is the new team's session.
        assertEquals(teams.get(0).getId(), session[0].getStringExtra("account"));
    }
}
