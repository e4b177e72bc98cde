/*
 * Tests the me tab of MainActivity: the logged-in user's summary, the dots for new fans and for
 * new posts, the link to the full profile and the share to WeChat Moments. Each test logs a user
 * in through TestUsers, starts MainActivity on the me tab or switches to it, and checks views once
 * asynchronous loading has finished. Clicks are driven through the main looper, and the After hook
 * restores clicks through TestUsers after each test so one test's clicks do not block the next.
 */
package com.tech.supercontacts.ui.fragment;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tech.supercontacts.ChatTestSupport;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestMoments;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.activity.MainActivity;
import com.tech.supercontacts.ui.activity.user.UserInfoDetailActivity;
import com.tech.supercontacts.utils.PreferenceUtils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 38: the me tab shows the logged-in user's summary and its notice dots, and leads on to the full profile. */
@RunWith(RobolectricTestRunner.class)
public class MainMeFragmentTest {

    /**
     * Runs after each test in this class, even one that fails partway.
     */
    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void meTabShowsMyProfileSummary() throws Exception {
        TestUsers.login("王五");
        // The key_tab extra opens MainActivity straight on the me tab instead of its default tab.
        Intent start = new Intent().putExtra("key_tab", MainActivity.TAB_ME);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        TextView name = activity.findViewById(R.id.tv_user_name);
        // The profile summary loads asynchronously, so the test waits for the name before it reads
        // the other fields.
        await(() -> "王五".equals(name.getText().toString()));
        // Only the prefix of the ID line is fixed, because the numeric ID comes from registration.
        assertTrue(((TextView) activity.findViewById(R.id.tv_user_id_num)).getText().toString().startsWith("ID:8"));
        // A freshly logged-in user has an influence of 0.
        assertEquals("影响力 0", ((TextView) activity.findViewById(R.id.tv_user_influence)).getText().toString());

        activity.findViewById(R.id.rl_user_info).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes clicks again once the looper has run
        // The click only records an intent; the test checks which screen it targets.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A new fan and a post by someone I follow, coming while I am on the chat tab, show their dots when 我的 opens;
     * a fan following while it is open shows at once.
     */
    @Test
    public void newFanShowsFansBadge() {
        String me = TestUsers.login("周粉主"), star = TestUsers.register("郑博主");
        // Following the star happens before the screen opens, so a later post by the star counts
        // as a followed user's post.
        TestUsers.api().userAttentionOther(form("userid", me, "wgzrid", star)).blockingGet();
        ChatTestSupport.imLogIn(me);
        // Opened without key_tab, so the me tab is not showing when the fan and the post arrive.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestUsers.api().userAttentionOther(form("userid", TestUsers.register("吴新粉"), "wgzrid", me)).blockingGet();
        TestMoments.post(star, "1", "新店开业");
        // Both notices are kept as flags in preferences while the me tab is closed; waiting on
        // both keeps the tab switch after they are set.
        await(() -> Boolean.TRUE.equals(PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_fans_msg_flag", false))
                && Boolean.TRUE.equals(PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_attent_dynamic_msg_flag", false)));
        activity.findViewById(R.id.tab_me).performClick();
        // Runs the tab switch's posted work, so the tab reads the flags before the badges are
        // checked.
        ShadowLooper.idleMainLooper();
        View badge = activity.findViewById(R.id.badge_view_fans);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.badge_view_dynamic).getVisibility());

        activity.findViewById(R.id.rl_my_me).performClick();
        // Opening the fans row clears its dot at once.
        assertEquals(View.GONE, badge.getVisibility());
        TestUsers.api().userAttentionOther(form("userid", TestUsers.register("冯又粉"), "wgzrid", me)).blockingGet();
        // A fan who follows while the tab is open shows the dot again without a tab switch.
        await(() -> badge.getVisibility() == View.VISIBLE);
    }

    /** Job 51: "recommend to friends" shares the app's page to WeChat Moments. */
    @Test
    public void recommendSharesTheAppToWeChatMoments() throws Exception {
        TestUsers.login("赵六");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("key_tab", MainActivity.TAB_ME)).setup().get();
        // The share count is taken before the click, since the platform's share list may already
        // hold entries.
        int before = ShareSDK.getPlatform(WechatMoments.NAME).getShares().size();
        activity.findViewById(R.id.rl_recommend).performClick();
        // The click opens the share dialog through the main looper, so it is run before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_moments).performClick();
        List<Platform.ShareParams> shares = ShareSDK.getPlatform(WechatMoments.NAME).getShares();
        assertEquals(before + 1, shares.size());
        // The share sits at index before, the first one added by this test; its type must be 4 and
        // its URL a download page.
        assertEquals(4, shares.get(before).getShareType());
        assertTrue(shares.get(before).getUrl().contains("download"));
    }
}
