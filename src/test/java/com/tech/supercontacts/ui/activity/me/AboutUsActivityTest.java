package com.tech.supercontacts.ui.activity.me;

import static com.tech.supercontacts.TestUsers.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 53: "about us" from the me tab shows the cache size and the latest version the server names. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsCacheSizeAndLatestVersion() throws Exception {
        TestUsers.login("张三");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("key_tab", 3)).setup().get();
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "big.bin"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        main.findViewById(R.id.rl_about_us).performClick();
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView cache = activity.findViewById(R.id.tv_cache_size);
        TextView latest = activity.findViewById(R.id.tv_latest_version);
        assertTrue(await(() -> cache.getText().toString().endsWith("MB") && "1.0".equals(latest.getText().toString())));
        assertTrue(cache.getText().toString().startsWith("3"));
    }
}
