/*
 * Walks the feedback flow from the about-us screen: its "意见反馈" entry starts FeedbackActivity, the
 * first photo cell gets an image, text is typed and submitted. Once the activity finishes, the
 * test reads the last feedback the server stored and checks its submitter, text and single image
 * id. Clicks are reopened through TestUsers after each test, pass or fail.
 */
package com.tech.supercontacts.ui.activity;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.activity.me.AboutUsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 54: feedback, opened from about us, with a screenshot and text reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void sendsFeedbackWithAScreenshot() throws Exception {
        String me = TestUsers.login("曹四");
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        TestUsers.click(about, "意见反馈");
        // The intent the about screen tried to start is replayed into a built FeedbackActivity, so
        // its extras arrive as the app set them.
        Intent open = Shadows.shadowOf(about).getNextStartedActivity();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        RecyclerView photos = activity.findViewById(R.id.recycler_view);
        // The first photo cell is clicked before pickImage supplies the image.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestUsers.pickImage(activity);
        EditText text = activity.findViewById(R.id.edt_input);
        text.setText("首页加载慢");
        activity.findViewById(R.id.txt_submit).performClick();
        // Finishing marks the end of the submit round trip; the server state is read only after
        // that.
        await(activity::isFinishing);
        // The newest feedback is the last entry, so entries left by other tests do not affect the
        // checks.
        JSONObject fb = TestUsers.state(s -> s.feedbacks.get(s.feedbacks.size() - 1));
        assertEquals(me, fb.getString("fkrid"));
        assertEquals("首页加载慢", fb.getString("wtms"));
        assertEquals(1, ((List<?>) fb.get("fktpids")).size());
    }
}
