package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.TestUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 40: add a photo to my gallery and save it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailEditActivityTest {

    @Test
    public void addsAPhotoToTheGallery() throws Exception {
        String me = TestUsers.login("沈七");
        UserInfoDetailEditActivity activity = Robolectric.buildActivity(UserInfoDetailEditActivity.class).setup().get();
        assertTrue(await(() -> "沈七".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString())));
        RecyclerView gallery = activity.findViewById(R.id.recycler_view);
        gallery.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestUsers.pickImage(activity);
        assertEquals(2, gallery.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_save).performClick();
        assertTrue(await(activity::isFinishing));
        JSONArray photos = TestUsers.state(s -> s.users.get(me).getJSONArray("photos"));
        assertEquals(1, photos.size());
        assertTrue(TestUsers.state(s -> s.files.containsKey(photos.getString(0))));
    }
}
