package com.tech.supercontacts.ui.activity.me;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tech.supercontacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 53: about us shows the latest version the server offers and the app's cache size. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsLatestVersionAndCacheSize() {
        logIn(register("关于者"));
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        TextView latest = activity.findViewById(R.id.tv_latest_version);
        TextView cache = activity.findViewById(R.id.tv_cache_size);
        await(() -> latest.getText().length() > 0 && cache.getText().length() > 0);

        assertEquals("1.0", latest.getText().toString());
    }
}
