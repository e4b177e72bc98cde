/*
 * Tests the group page of the contacts tab: a team created through the IM appears in its list, and
 * a tap opens that team's session. The page is chosen through the ViewPager, and findGroups
 * searches the fragment tree again on each poll until a GroupChatFragment with a view is found.
 * The row is laid out before it is read, and the started intent is checked for the message screen
 * and the team's account.
 */
package com.tech.supercontacts.ui.fragment.chats;

import static com.tech.supercontacts.ChatTestSupport.befriend;
import static com.tech.supercontacts.ChatTestSupport.createTeam;
import static com.tech.supercontacts.ChatTestSupport.imLogIn;
import static com.tech.supercontacts.ChatTestSupport.layout;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 60: the group tab of the contacts lists my teams; a tap opens the team session. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatFragmentTest {

    @Test
    public void listsTeamsAndOpensOne() {
        String me = register("建群人"), friend = register("群友");
        befriend(me, friend, "1");
        imLogIn(me);
        // Creates a team with the friend as a member while logged in as me, and returns its
        // account, checked against the intent later.
        String team = createTeam("球友群", friend);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("key_tab", MainActivity.TAB_CONTACTS)).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // A one-element holder, so the polling lambda can keep the list it found for the code
        // below it.
        RecyclerView[] list = {null};
        // The group fragment may not yet exist or have a view, so each poll searches again and
        // also waits for exactly one team.
        await(() -> {
            list[0] = findGroups(main.findViewById(R.id.view_pager));
            return list[0] != null && list[0].getAdapter().getItemCount() == 1;
        });
        layout(list[0]);
        // A RecyclerView row needs layout first, or findViewHolderForAdapterPosition returns null.
        View row = list[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals("球友群", ((TextView) row.findViewById(R.id.tv_group_name)).getText().toString());
        row.findViewById(R.id.layout_item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseMessageActivity.class.getName(), next.getComponent().getClassName());
        // The session opens for the team's account, passed in the "account" extra.
        assertEquals(team, next.getStringExtra("account"));
    }

    /**
     * Returns the group list of the first GroupChatFragment that has a view, or null while none
     * does.
     */
    private static RecyclerView findGroups(View pager) {
        for (android.support.v4.app.Fragment f : ((MainActivity) pager.getContext()).getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof GroupChatFragment && c.getView() != null) return c.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }
}
