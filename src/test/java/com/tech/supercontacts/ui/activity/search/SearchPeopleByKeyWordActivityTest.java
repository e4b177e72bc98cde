/*
 * Checks keyword search for people. One test opens the keyword screen from the people search,
 * types part of a registered user's name, and follows the result row's friend state control to a
 * friend request carrying that user's id. The other types a keyword nobody matches and waits for
 * the no-data view. In both, setting the text alone starts the search.
 */
package com.tech.supercontacts.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.ui.activity.me.FriendRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 20: search people by keyword from the people search; a result row leads on to a friend request (job 22). */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleByKeyWordActivityTest {

    @Test
    public void keywordFindsThePersonWhoCanThenBeAsked() throws Exception {
        // The searched user's id is kept to check the id passed on to the friend request.
        String me = ScreenTestSupport.register("搜索者"), him = ScreenTestSupport.register("孙悟空");
        ScreenTestSupport.logIn(me);
        TestPlaces.deviceAt();
        SearchPeopleActivity people = Robolectric.buildActivity(SearchPeopleActivity.class).setup().get();
        people.findViewById(R.id.img_search).performClick();
        Intent opened = shadowOf(people).getNextStartedActivity();
        SearchPeopleByKeyWordActivity search = Robolectric.buildActivity(SearchPeopleByKeyWordActivity.class, opened).setup().visible().get();
        ((EditText) search.findViewById(R.id.edt_input)).setText("悟空");
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // No search button is pressed, so the test waits for rows right after setting the text.
        ScreenTestSupport.await(() -> list.getChildCount() > 0);
        // The partial keyword must match exactly one of the registered users.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("孙悟空", ((TextView) row.findViewById(R.id.txt_user_name)).getText().toString());

        row.findViewById(R.id.txt_friend_state).performClick();
        Intent ask = shadowOf(search).getNextStartedActivity();
        assertEquals(FriendRequestActivity.class.getName(), ask.getComponent().getClassName());
        // The friend request receives the chosen user under the key_user_id extra.
        assertEquals(him, ask.getStringExtra("key_user_id"));
    }

    @Test
    public void keywordWithoutMatchShowsNoData() throws Exception {
        ScreenTestSupport.logIn(ScreenTestSupport.register("空手者"));
        // Built with no intent; the keyword screen searches without any extras.
        SearchPeopleByKeyWordActivity search = Robolectric.buildActivity(SearchPeopleByKeyWordActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_input)).setText("无此人ZZZ");
        // An unmatched keyword shows the no-data view instead of rows.
        ScreenTestSupport.await(() -> search.findViewById(R.id.txt_search_not_data).getVisibility() == View.VISIBLE);
    }
}
