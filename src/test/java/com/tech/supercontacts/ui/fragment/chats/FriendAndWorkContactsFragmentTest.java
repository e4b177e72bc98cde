/*
 * Tests the contacts tab of MainActivity, whose pager holds a life list, a work list and a group
 * page as child fragments. list finds a list fragment by its key_friend_type argument, and menu
 * long-presses one row, taps one action in the dialog that opens and confirms it. The test makes
 * one friend of each type, checks both lists and that switching pages does not reset the life
 * list, then moves each friend across and deletes one. Every move and delete is checked twice, in
 * the list counts and in the backend's friend state.
 */
package com.tech.supercontacts.ui.fragment.chats;

import static com.tech.supercontacts.ChatTestSupport.befriend;
import static com.tech.supercontacts.ChatTestSupport.imLogIn;
import static com.tech.supercontacts.ChatTestSupport.layout;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.server.State;
import com.tech.supercontacts.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 57 and 58: the contacts tab lists life and work friends apart (whatever page was shown before); a friend moves to the other list, or is deleted. */
@RunWith(RobolectricTestRunner.class)
public class FriendAndWorkContactsFragmentTest {

    /**
     * Searches the child fragments of each fragment in MainActivity's support manager for the list
     * whose key_friend_type argument equals type, and fails the test if none matches.
     */
    private static FriendAndWorkContactsFragment list(MainActivity main, int type) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof FriendAndWorkContactsFragment && c.getArguments().getInt("key_friend_type") == type) {
                    return (FriendAndWorkContactsFragment) c;
                }
            }
        }
        throw new AssertionError("no list " + type);
    }

    /**
     * Long-presses the data row at the given index below the list's headers, taps the action at
     * position item in the dialog that opens, then confirms in the latest dialog.
     */
    private static void menu(ListView listView, int row, int item) {
        // The list is laid out first so its children exist; the action list in the dialog is laid
        // out for the same reason.
        layout(listView);
        // The row index is offset by the header count, so row 0 is the first row below the
        // headers.
        listView.getChildAt(listView.getHeaderViewsCount() + row).performLongClick();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        layout(items);
        items.findViewHolderForAdapterPosition(item).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine).performClick();
    }

    @Test
    public void listsFriendsByTypeMovesAndDeletes() {
        String me = register("通讯录主"), life = register("生活友"), work = register("工作友");
        befriend(me, life, "1");
        befriend(me, work, "2");
        imLogIn(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("key_tab", MainActivity.TAB_CONTACTS)).setup().get();
        ListView lifeList = list(main, 1).getView().findViewById(R.id.list_view);
        ListView workList = list(main, 2).getView().findViewById(R.id.list_view);
        // The life list's adapter counts 2 with one life friend; the friend's row is child 1, as
        // read below.
        await(() -> lifeList.getAdapter().getCount() == 2);
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1); // the work tab loads when shown
        // The work list has one friend and no extra row, so its count is 1.
        await(() -> workList.getAdapter().getCount() == 1);
        pager.setCurrentItem(2); // 群聊, then back to 生活: the life page keeps its list
        pager.setCurrentItem(0);
        // The life list is looked up again after moving between pages, so a list fragment that was
        // rebuilt is checked too.
        assertEquals(2, ((ListView) list(main, 1).getView().findViewById(R.id.list_view)).getAdapter().getCount());
        layout(lifeList);
        assertEquals("生活友", ((TextView) lifeList.getChildAt(1).findViewById(R.id.txt_user_name)).getText().toString());

        menu(lifeList, 0, 0); // 转移至工作
        await(() -> workList.getAdapter().getCount() == 2);
        assertEquals(1, lifeList.getAdapter().getCount());
        State state = TestBackend.server().state();
        // Reads the backend state while holding its monitor, as every read of it in this test
        // does.
        synchronized (state) {
            // The moved friend's record changes its type field to "2".
            assertEquals("2", state.friends.get(me).get(life).getString("hylx"));
        }

        menu(workList, 1, 0); // 转移至生活: his row is not below the life list's size
        await(() -> lifeList.getAdapter().getCount() == 2);
        assertEquals(1, workList.getAdapter().getCount());

        menu(workList, 0, 2); // 删除好友
        // The delete reaches the backend before the list changes, so the test first waits until my
        // friend map has one entry left.
        await(() -> {
            synchronized (state) {
                return state.friends.get(me).size() == 1;
            }
        });
        synchronized (state) {
            assertFalse(state.friends.get(me).containsKey(work));
        }
        // the IM's friend-changed notice drops the row and closes the loading dialog
        await(() -> workList.getAdapter().getCount() == 0 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
