/*
 * Follows a friend request through the record screen and the contacts badge. In
 * agreesToFriendRequest a request sent through the API is listed, opening the screen resets the
 * stored counter to "0", and agreeing as a work friend stores "hylx" "2" on the server and marks
 * the row "已同意". In requestShowsNewFriendBadge a request arriving while MainActivity is shown
 * changes the contacts tab label to "人脉(1)" and puts "1" on the header badge. The badge survives a
 * lifecycle round trip and page switches, and clears after NewFriendsRecordActivity has been
 * opened.
 */
package com.tech.supercontacts.ui.activity.chat;

import static com.tech.supercontacts.ChatTestSupport.badge;
import static com.tech.supercontacts.ChatTestSupport.imLogIn;
import static com.tech.supercontacts.ChatTestSupport.layout;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.server.State;
import com.tech.supercontacts.ui.activity.MainActivity;
import com.tech.supercontacts.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 59: a pending request is listed (the new-friend badge count resets); agreeing as a work friend makes the two friends on the server. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsRecordActivityTest {

    @Test
    public void agreesToFriendRequest() {
        String from = register("来访者");
        String me = register("主人");
        // The request is sent before the recipient logs in, so it is already pending when the
        // screen loads.
        HttpCore.getInstance().getRetrofitApi().addFriendRequest(form("userid", from, "hyid", me, "hylx", "你好")).blockingGet();
        logIn(me);
        // The counter is set to "1" so that the reset to "0" by the screen can be observed.
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_new_friend_add", "1");

        NewFriendsRecordActivity activity = Robolectric.setupActivity(NewFriendsRecordActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out so the row holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("来访者", ((TextView) row.findViewById(R.id.txt_user_name)).getText().toString());
        // Opening the record screen wrote "0" back to the stored counter.
        assertEquals("0", PreferenceUtils.INSTANCE.getSharedPreferenceData("key_new_friend_add", ""));

        row.findViewById(R.id.txt_agree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The work choice and then the confirm box are clicked in the agree dialog.
        dialog.findViewById(R.id.rb_work).performClick();
        dialog.findViewById(R.id.cb_determine).performClick();

        // Every read of the server state holds the state object's lock, so the maps are not read
        // partway through an update made under the same lock.
        State state = TestBackend.server().state();
        await(() -> {
            synchronized (state) {
                // Friendship is stored per user; the agreeing side's map must gain the requester.
                return state.friends.containsKey(me) && state.friends.get(me).containsKey(from);
            }
        });
        synchronized (state) {
            // Choosing work stores "hylx" "2" on the new friendship.
            assertEquals("2", state.friends.get(me).get(from).getString("hylx"));
        }
        // The row label changes after the server agrees, so this waits for it separately.
        await(() -> "已同意".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_agreed_or_ignored)).getText().toString()));
    }

    /** A request sent from another phone while the chat tab is shown: "人脉(1)" shows, and the "新的朋友" badge once contacts opens;
     *  the badge stays through a resume and page switches until 新的朋友 is opened. */
    @Test
    public void requestShowsNewFriendBadge() {
        String me = register("待加者"), from = register("求加者");
        // Only the IM login happens here; the request arrives after the main screen is up.
        imLogIn(me);
        // The controller is kept so the lifecycle can be driven later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Sent while the chat tab is shown, as if from another phone.
        HttpCore.getInstance().getRetrofitApi().addFriendRequest(form("userid", from, "hyid", me, "hylx", "你好")).blockingGet();
        await(() -> "人脉(1)".equals(((TextView) main.findViewById(R.id.tab_contacts)).getText().toString()));
        main.findViewById(R.id.tab_contacts).performClick();
        // Idling lets the contacts page finish switching in before its list is looked up.
        ShadowLooper.idleMainLooper();
        ListView lifeList = main.findViewById(R.id.view_pager).findViewById(R.id.list_view);
        await(() -> {
            // Laying out inside the poll lets each try see a header row once the data arrives.
            layout(lifeList);
            return "1".equals(header(lifeList));
        });
        // A full lifecycle round trip must not clear the badge.
        controller.pause().stop().restart().start().resume(); // back from a card or chat
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1); // 生活 -> 工作 -> 生活
        pager.setCurrentItem(0);
        // After paging away and back, the header still shows "1".
        assertEquals("1", header(lifeList));

        RecyclerView requests = Robolectric.setupActivity(NewFriendsRecordActivity.class).findViewById(R.id.recycler_view);
        // Waiting for the one request confirms the screen has loaded, which is when the badge is
        // cleared.
        await(() -> requests.getAdapter().getItemCount() == 1); // opening 新的朋友 clears it
        // Pausing and resuming lets the main screen show the cleared state.
        controller.pause().resume();
        // null means the badge is hidden.
        assertEquals(null, header(lifeList));
    }

    /** The 新的朋友 header's badge number, null while hidden. */
    private static String header(ListView list) {
        // Row 0 of the laid-out list is taken as the header; if the list has no laid-out rows,
        // getChildAt(0) is null and the call fails.
        return badge(list.getChildAt(0).findViewById(R.id.badge_view));
    }
}
