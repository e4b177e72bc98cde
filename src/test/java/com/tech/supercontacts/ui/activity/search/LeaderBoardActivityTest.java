/*
 * Checks the city leaderboard reached from the people search. A second user is made known to the
 * backend in one city through two API calls, the viewer logs in near the test device, and the
 * board is opened from the search screen's title bar. The test waits for the first load to end,
 * then picks a city from the dialog list. It expects the city tab to show only that user, with
 * rank and distance.
 */
package com.tech.supercontacts.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.net.HttpCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 21: the city leaderboard follows the city picked in the city picker, with each person's distance. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {

    /**
     * Depth-first search of a view tree: the view itself is checked first, then its children in
     * order. Returns the first ListView found, or null when none is inside.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void cityPickedShowsThatCitysRanking() throws Exception {
        String shanghai = ScreenTestSupport.register("上海人");
        // He used the home screen in Shanghai, so the server knows his city.
        HttpCore.getInstance().getRetrofitApi().loadCardSlidData(ScreenTestSupport.form("userid", shanghai, "jd", "121.47",
                "wd", "31.23", "city", "上海市", "jl", "3000")).blockingGet();
        // Reporting the position gives the server this user's last point, one end of the distance
        // shown later.
        HttpCore.getInstance().getRetrofitApi().reportLocation(ScreenTestSupport.form("userid", shanghai, "jd", "121.47",
                "wd", "31.23")).blockingGet();
        // The viewer logs in only after the other user's calls, so the device position set next
        // belongs to the viewer.
        ScreenTestSupport.logIn(TestPlaces.userNearby("看榜人", 0));
        TestPlaces.deviceAt();
        SearchPeopleActivity people = Robolectric.buildActivity(SearchPeopleActivity.class).setup().get();
        people.findViewById(R.id.titlebar_tv_right).performClick();
        Intent opened = shadowOf(people).getNextStartedActivity();
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class, opened).setup().visible().get();

        // Fragments of a FragmentPagerAdapter are tagged android:switcher:<pager id>:<position>,
        // so position 0 here is the city tab.
        View cityTab = board.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        RecyclerView city = cityTab.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = cityTab.findViewById(R.id.smart_refresh_layout);
        TextView label = board.findViewById(R.id.txt_select_city);
        // First the ranking of the city the device is in.
        ScreenTestSupport.await(() -> !"选择城市".contentEquals(label.getText()) && !refresh.isRefreshing());
        label.performClick();
        ListView cities = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Clicks list position 2; the next assertion shows which city that row sets on the label.
        cities.performItemClick(null, 2, 2);
        assertEquals("上海", ((TextView) board.findViewById(R.id.txt_select_city)).getText().toString());
        // Waits on laid-out children rather than the adapter count, so the name, rank and distance
        // read below come from a bound row.
        ScreenTestSupport.await(() -> city.getChildCount() == 1
                && "上海人".contentEquals(((TextView) city.getChildAt(0).findViewById(R.id.txt_user_name)).getText()));
        assertEquals("第1名", ((TextView) city.getChildAt(0).findViewById(R.id.txt_ranking)).getText().toString());
        // From where my phone last reported to where his did: the request carries no position.
        assertEquals("1068.04km", ((TextView) city.getChildAt(0).findViewById(R.id.txt_distance)).getText().toString());
    }
}
