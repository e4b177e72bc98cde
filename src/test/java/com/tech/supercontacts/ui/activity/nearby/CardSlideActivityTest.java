package com.tech.supercontacts.ui.activity.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.adapters.CardSlideAdapter;
import com.tech.supercontacts.ormlite.databaseOperate.DbHistorySlideCardOperate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the home screen finds the people near the device's fix and shows their cards. */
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
}
