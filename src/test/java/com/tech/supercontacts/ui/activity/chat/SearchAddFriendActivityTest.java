/*
 * Searches for a registered user by phone number. The searcher is logged in, and
 * SearchAddFriendActivity must first show an allowance of 20 requests for today. Entering the
 * other user's phone number and tapping search must list exactly that user, with the add-friend
 * label still offered.
 */
package com.tech.supercontacts.ui.activity.chat;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.phone;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.supercontacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 23: find a user by phone number; the screen also shows today's friend-request allowance. */
@RunWith(RobolectricTestRunner.class)
public class SearchAddFriendActivityTest {

    @Test
    public void findsUserByPhoneNumber() {
        // Only the searcher logs in; the user being searched for is merely registered.
        logIn(register("查找人"));
        register("被找人");
        SearchAddFriendActivity activity = Robolectric.setupActivity(SearchAddFriendActivity.class);
        TextView allowance = activity.findViewById(R.id.tv_allow_count);
        // The allowance loads asynchronously; its text is read once it is non-empty.
        await(() -> allowance.getText().length() > 0);
        // A fresh account is expected to have the full allowance of 20.
        assertEquals("今日还可添加20人", allowance.getText().toString());

        ((EditText) activity.findViewById(R.id.edt_search)).setText(phone("被找人"));
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Layout makes the list bind its row so the holder can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("被找人", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        // The label is "+好友" because the two are not friends yet.
        assertEquals("+好友", ((TextView) row.findViewById(R.id.tv_add_friend)).getText().toString());
    }
}
