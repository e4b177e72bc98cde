/*
 * Checks the chat tab of MainActivity against the IM SDK's recent sessions. Each test registers
 * users, has one of them log in to the IM and send a text, and then logs in as the receiver so the
 * session arrives before the screen opens. The first test reads rows from the tab's ListView, uses
 * each row's long-press dialog, and checks every action twice, once in the SDK through recents and
 * once on screen. The second test covers the three fixed entries above the list: the stranger
 * entry with its own list, the assistant entry, and hiding the stranger entry.
 */
package com.tech.supercontacts.ui.fragment;

import static com.tech.supercontacts.ChatTestSupport.befriend;
import static com.tech.supercontacts.ChatTestSupport.imLogIn;
import static com.tech.supercontacts.ChatTestSupport.layout;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.MainActivity;
import com.tech.supercontacts.ui.activity.chat.StrangersContactsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 56: the chat tab lists a received session; its long-press menu marks it read, then deletes it. A stranger's
 * session is under the stranger entry by name, the assistant entry opens its chat, a deleted entry stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class MainChatFragmentTest {

    /**
     * Returns the SDK's recent contacts at the moment of the call, turning the callback query into
     * a blocking one with await.
     */
    private static List<RecentContact> recents() {
        List<RecentContact> out = new ArrayList<>();
        // A one-element array, because the anonymous callback can only change a variable that is
        // effectively final.
        boolean[] done = {false};
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable e) {
                // The result code and the error are not checked; a failed query fails at the
                // caller's assertion instead.
                out.addAll(result);
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return out;
    }

    @Test
    public void listsSessionMarksReadAndDeletes() {
        String me = register("收信人"), peer = register("老王邻居");
        // The two users are made friends, so the session shows in the main list and not under the
        // stranger entry as in the second test.
        befriend(me, peer, "1");
        // The peer logs in and sends first; logging in as me after that makes the message arrive
        // as an unread session for me.
        imLogIn(peer);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "你好"), false);
        imLogIn(me);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.list_view);
        // The list fills in asynchronously once the SDK has the session, so the test polls for
        // exactly one row before reading it.
        await(() -> list.getAdapter().getCount() == 1);
        // A ListView has no child views until it is laid out, so getChildAt(0) needs this step.
        layout(list);
        assertEquals("老王邻居", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("你好", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());

        list.getChildAt(0).findViewById(R.id.recent_contacts_layout).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_has_read).performClick();
        // Checks the SDK's own unread count first, so a badge that only hides on screen cannot
        // pass the test.
        assertEquals(0, recents().get(0).getUnreadCount());
        // Laid out again on every poll, because the badge changes only when the row is rebound.
        await(() -> {
            layout(list);
            return list.getChildAt(0).findViewById(R.id.badge_view).getVisibility() == View.GONE;
        });

        list.getChildAt(0).findViewById(R.id.recent_contacts_layout).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_contact).performClick();
        // After delete the SDK has no recent session left, and the adapter empties in turn.
        assertTrue(recents().isEmpty());
        await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void entriesHoldStrangersAndAssistantAndHideOnDelete() {
        // The two users are not made friends, so the sender is a stranger to me.
        String me = register("条目主人"), stranger = register("路过陌生人");
        imLogIn(stranger);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "在吗"), false);
        imLogIn(me);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // All three fixed entries show on a fresh chat tab: auth, assistant and stranger.
        for (int id : new int[]{R.id.txt_auth_msg, R.id.txt_assistant_msg, R.id.txt_stranger_msg}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        main.findViewById(R.id.txt_stranger_msg).performClick();
        // The stranger list is built from the intent the click started, as Robolectric starts no
        // activity by itself.
        Activity strangers = Robolectric.buildActivity(StrangersContactsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView strangerList = strangers.findViewById(R.id.list_view);
        await(() -> strangerList.getAdapter().getCount() == 1);
        // The stranger's session is not in the main list, only in the stranger list.
        assertEquals(0, ((ListView) main.findViewById(R.id.list_view)).getAdapter().getCount());
        layout(strangerList); // the IM takes a stranger's name from the backend
        assertEquals("路过陌生人", ((TextView) strangerList.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        // A tap on the stranger's row opens the chat, titled with the same name the row shows.
        strangerList.getChildAt(0).findViewById(R.id.recent_contacts_layout).performClick();
        assertEquals("路过陌生人", Robolectric.buildActivity(BaseMessageActivity.class,
                shadowOf(strangers).getNextStartedActivity()).setup().get().getTitle().toString());

        main.findViewById(R.id.txt_assistant_msg).performClick();
        Intent assistant = shadowOf(main).getNextStartedActivity();
        // The assistant entry opens a chat whose title is the assistant's display name.
        assertEquals("官方小助手", Robolectric.buildActivity(BaseMessageActivity.class, assistant).setup().get().getTitle().toString());

        // Long-press on the stranger entry asks for confirmation; the positive button hides it.
        main.findViewById(R.id.txt_stranger_msg).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dlg_positive_btn).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.txt_stranger_msg).getVisibility());
        // A new MainActivity also hides the entry, so the hiding outlives the activity that did
        // it.
        assertEquals(View.GONE, Robolectric.setupActivity(MainActivity.class).findViewById(R.id.txt_stranger_msg).getVisibility());
    }
}
