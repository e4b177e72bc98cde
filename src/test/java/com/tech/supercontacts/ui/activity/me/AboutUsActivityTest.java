package com.tech.supercontacts.ui.activity.me;

import static com.tech.supercontacts.TestUsers.shows;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tech.supercontacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 53: about us shows, labelled, this version, the latest version the server offers and the app's cache size. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsLatestVersionAndCacheSize() {
        logIn(register("关于者"));
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        TextView latest = activity.findViewById(R.id.tv_latest_version);
        TextView cache = activity.findViewById(R.id.tv_cache_size);
        // The texts fill in only after answers come back from an io thread, so asserting straight
        // away would see empty text; await times out after ten seconds.
        await(() -> latest.getText().length() > 0 && cache.getText().length() > 0);

        assertEquals("1.0", latest.getText().toString());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // shows matches text contained in any descendant TextView, so the label may sit anywhere
        // in the value's parent row.
        assertTrue(shows((View) activity.findViewById(R.id.tv_version).getParent(), "当前版本"));
        assertTrue(shows((View) latest.getParent(), "最新版本"));
        assertTrue(shows((View) cache.getParent(), "缓存大小"));
    }
}
