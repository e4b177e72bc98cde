/*
 * Searches local chat data by keyword from the chat tab. Two friends and one team are set up.
 * MainActivity's search entry starts LocalChatSearchActivity, and typing "张" must list exactly one
 * contact, the friend whose name contains it, and exactly one group. Clicking the contact's row
 * must start BaseMessageActivity with the friend's account.
 */
package com.tech.supercontacts.ui.activity.chat;

import static com.tech.supercontacts.ChatTestSupport.befriend;
import static com.tech.supercontacts.ChatTestSupport.createTeam;
import static com.tech.supercontacts.ChatTestSupport.imLogIn;
import static com.tech.supercontacts.ChatTestSupport.layout;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 61: from the chat tab's search entry, a keyword finds my friend and my team on the device; the friend's row opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class LocalChatSearchActivityTest {

    @Test
    public void findsFriendAndTeamByName() {
        // Only the friend's name and the team name contain the keyword; the other user's name does
        // not.
        String me = register("本机搜索者"), friend = register("张三丰师傅"), other = register("李四同事");
        befriend(me, friend, "1");
        // The other user is also a friend, so the search has a non-matching friend to leave out.
        befriend(me, other, "2");
        imLogIn(me);
        // The team name contains the keyword, which gives the one group result.
        createTeam("张家群", friend);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.txt_search).performClick(); // the chat tab's search entry
        Intent start = shadowOf(main).getNextStartedActivity();
        LocalChatSearchActivity search = Robolectric.buildActivity(LocalChatSearchActivity.class, start).setup().get();
        ((EditText) search.findViewById(R.id.edt_input)).setText("张");
        RecyclerView contacts = search.findViewById(R.id.contact_recycler_view), groups = search.findViewById(R.id.group_recycler_view);
        // Both lists fill asynchronously; each must hold exactly one match.
        await(() -> contacts.getAdapter().getItemCount() == 1 && groups.getAdapter().getItemCount() == 1);
        // Layout is needed before a row holder can be found.
        layout(contacts);
        assertEquals("张三丰师傅", ((TextView) contacts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_user_name)).getText().toString());

        contacts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] next = {null};
        // The chat may start later, so the next started activity is polled and kept in a one-slot
        // array that the lambda can write.
        await(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null);
        assertEquals(BaseMessageActivity.class.getName(), next[0].getComponent().getClassName());
        // The chat is opened for the friend's account, passed in the "account" extra.
        assertEquals(friend, next[0].getStringExtra("account"));
    }
}
