package com.tech.supercontacts.ui.activity.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.adapters.CardSlideAdapter;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbHistorySlideCardOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbSelectLocationOperate;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the home screen finds the people near the device's fix (a saved current-position filter follows it) and shows their cards; a dead session is forced out. */
@RunWith(RobolectricTestRunner.class)
public class CardSlideActivityTest {

    @Test
    public void showsTheCardsOfPeopleNearby() throws Exception {
        String near = TestPlaces.userNearby("张近", 200);
        String further = TestPlaces.userNearby("王邻", 900);
        TestPlaces.deviceAt();
        CardSlideActivity activity = Robolectric.buildActivity(CardSlideActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        CardSlideAdapter adapter = (CardSlideAdapter) cards.getAdapter();
        ScreenTestSupport.await(() -> adapter.getItemCount() >= 2);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getUserid());
        assertTrue(ids.indexOf(near) >= 0 && ids.indexOf(near) < ids.indexOf(further));
        // The first card counts as seen and goes out as look_userid with the next search.
        assertEquals(ids.get(0), DbHistorySlideCardOperate.getAllHistorySlideCard().get(0).userId);
    }

    @Test
    public void savedFilterOnTheCurrentPositionFollowsThePhone() throws Exception {
        String here = TestPlaces.userNearby("钱天", 100);
        String bund = TestPlaces.userAt("孙滩", 31.2405, 121.4903);
        SelectLocationBean filter = new SelectLocationBean(); // saved on 我的当前位置 at 天安门
        filter.latitude = TestPlaces.LAT;
        filter.longitude = TestPlaces.LNG;
        filter.cityName = "北京市";
        DbSelectLocationOperate.saveSelectLocationBean(filter);

        // The phone moves to 外滩 and the app restarts: cards and the filter screen follow it.
        TestPlaces.deviceAt(31.2405, 121.4903);
        List<String> ids = cardsAfterRestart();
        assertTrue(ids.contains(bund) && !ids.contains(here));
        TextView place = Robolectric.buildActivity(NearByPositionFilterActivity.class).setup().get().findViewById(R.id.txt_roam_location);
        assertTrue(place.getText().toString().contains("外滩"));
        // A roaming filter stays where it was set (cards seen are not shown again, so a new one there).
        String bund2 = TestPlaces.userAt("李滩", 31.2405, 121.4903);
        SelectLocationBean saved = DbSelectLocationOperate.getSelectLocationBean();
        saved.isRoam = 1;
        DbSelectLocationOperate.saveSelectLocationBean(saved);
        TestPlaces.deviceAt();
        assertTrue(cardsAfterRestart().contains(bund2));
        DbSelectLocationOperate.removeAll(); // the database outlives the test
    }

    private static List<String> cardsAfterRestart() {
        RecyclerView cards = Robolectric.buildActivity(CardSlideActivity.class).setup().get().findViewById(R.id.recycler_view);
        CardSlideAdapter adapter = (CardSlideAdapter) cards.getAdapter();
        ScreenTestSupport.await(() -> adapter.getItemCount() > 0);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getUserid());
        return ids;
    }

    @Test
    public void sessionTheServerNoLongerKnowsForcesTheLogout() throws Exception {
        TestBackend.server();
        ScreenTestSupport.logIn("no-such-user");
        TestPlaces.deviceAt();
        CardSlideActivity activity = Robolectric.buildActivity(CardSlideActivity.class).setup().get();
        // The server answers 9998 (logged in elsewhere): a dialog the user can only confirm.
        ScreenTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CommonMessageDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txt_message)).getText().toString().contains("其它地方登陆"));
        dialog.findViewById(R.id.txt_determine).performClick();
        assertFalse(UserHelper.isLogin());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardSlideActivity.class.getName(), home.getComponent().getClassName());
    }
}
