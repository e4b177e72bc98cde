/*
 * Checks that the people search's hometown tab lists users who share the logged-in user's hometown
 * code, and that a picked industry narrows that list. Users get hometown and industry through the
 * update API before login, and the search is opened from the home screen. The industry result is
 * handed back with receiveResult and a hand-built TradesBean, so the trades screen itself never
 * runs. names reads the visible rows in order, so the list assertions also fix the order.
 */
package com.tech.supercontacts.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 19: people by tab (here the hometown tab), then narrowed by an industry on every tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleActivityTest {

    /**
     * Sends the given alternating keys and values, with userid appended last, as one form to the
     * profile update call, and blocks until it answers.
     */
    private static void update(String userId, String... kv) {
        List<String> all = new ArrayList<>(Arrays.asList(kv));
        all.add("userid");
        all.add(userId);
        HttpCore.getInstance().getRetrofitApi().userUpdaBusinesss(ScreenTestSupport.form(all.toArray(new String[0]))).blockingGet();
    }

    /**
     * Collects the user name of each laid-out child; rows not yet laid out are missed, which is
     * why callers first wait on getChildCount.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_user_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void hometownTabListsPeopleFromMyHometownAndTheIndustryNarrowsIt() throws Exception {
        String me = ScreenTestSupport.register("寻人者"), kin = ScreenTestSupport.register("同乡甲"), banker = ScreenTestSupport.register("同乡丙");
        // This fourth user gets no hometown update and must stay off the hometown tab.
        ScreenTestSupport.register("外乡乙");
        update(me, "jxdz_id", "440300");
        update(kin, "jxdz_id", "440300");
        // Only this user gets industry 2, the id the hand-built TradesBean carries later, so the
        // narrowed list must keep just him.
        update(banker, "jxdz_id", "440300", "hy_id", "2");
        ScreenTestSupport.logIn(me);
        TestPlaces.deviceAt();
        CardSlideActivity home = Robolectric.buildActivity(CardSlideActivity.class).setup().get();
        home.findViewById(R.id.layout_search_more).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchPeopleActivity.class.getName(), opened.getComponent().getClassName());

        SearchPeopleActivity search = Robolectric.buildActivity(SearchPeopleActivity.class, opened).setup().visible().get();
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Position 1 in the pager tag is the hometown tab the test switched to.
        RecyclerView hometown = search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView().findViewById(R.id.recycler_view);
        ScreenTestSupport.await(() -> hometown.getChildCount() > 0);
        // The logged-in user shares the hometown yet is not listed, and the user without a
        // hometown is excluded.
        assertEquals(Arrays.asList("同乡甲", "同乡丙"), names(hometown));

        search.findViewById(R.id.txt_select_industry).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        // The industry picker is started for a result under request code 6, the code the result is
        // later delivered with.
        assertEquals(6, asked.requestCode);
        TradesBean finance = new TradesBean();
        finance.setId("2");
        finance.setValue("金融");
        // The result extra key is tradesSelect, the same key the trades screen itself answers with
        // in CompleteUserInfoActivityTest.
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("tradesSelect", finance));
        ScreenTestSupport.await(() -> hometown.getChildCount() == 1);
        assertEquals(Arrays.asList("同乡丙"), names(hometown));
    }
}
