/*
 * Exercises the screens a person's card leads to. Each case seeds the test backend through the
 * app's Retrofit API, blocking until every call returns. Cards are opened from an intent carrying
 * key_user_id, or, in the first case, by a tap on the home card list. The helpers wait until the
 * card's ID line has loaded and hand back the next intent an activity started, so each following
 * screen is built from what the one before it launched. The chat cases also store the IM account
 * id and token in preferences, as login does.
 */
package com.tech.supercontacts.ui.activity.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.adapters.CardSlideAdapter;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;
import com.tech.supercontacts.ui.activity.moments.PersonalDynamicActivity;
import com.tech.supercontacts.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 14-18 from a person's card: the card itself, follow, chat, shop, and their posts. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {

    /**
     * Returns the Retrofit client held by the HttpCore singleton, so seeded data goes through the
     * same client the screens use.
     */
    private static RetrofitApi api() {
        return HttpCore.getInstance().getRetrofitApi();
    }

    /**
     * The card fills in asynchronously. A txt_id beginning with "ID:" is taken as the sign that
     * the user's data has arrived, and callers click only after that.
     */
    private static CardDetailActivity openCard(String userId) throws Exception {
        Intent intent = new Intent().putExtra("key_user_id", userId);
        CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
        ScreenTestSupport.await(() -> ((TextView) card.findViewById(R.id.txt_id)).getText().toString().startsWith("ID:"));
        return card;
    }

    /** Logs in as the login screens do, IM token included. */
    private static void loginWithIm(String userId) {
        ScreenTestSupport.logIn(userId);
        JSONObject user = TestBackend.server().state().users.get(userId);
        // The IM account id and token are copied from the backend's user record into preferences,
        // so the IM login started from the card has credentials to use.
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_accid", user.getString("yx_accid"));
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_token", user.getString("yx_token"));
    }

    /**
     * Pops the next started intent, so two calls return different intents; where only presence
     * matters, the tests peek instead.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardTappedOnTheHomeScreenShowsTheFullHistory() throws Exception {
        // The user is placed 10 m from the test position, so he appears on the home list once the
        // device is set there.
        String him = TestPlaces.userNearby("钱经历", 10);
        // Two jobs and one school are created; the card should show the later job, "新公司", while
        // the history screen lists both.
        api().createWorkExper(ScreenTestSupport.form("userid", him, "gsmx", "旧公司", "zw", "助理", "kssj", "2010.01", "jssj", "2014.12", "jlms", "打杂")).blockingGet();
        api().createWorkExper(ScreenTestSupport.form("userid", him, "gsmx", "新公司", "zw", "经理", "kssj", "2015.01", "jssj", "至今", "jlms", "带队")).blockingGet();
        api().createEducationExper(ScreenTestSupport.form("userid", him, "xxmc", "北京大学", "zymc", "数学", "xlmc", "本科", "kssj", "2006.09", "jssj", "2010.07", "jlms", "")).blockingGet();
        TestPlaces.deviceAt();
        CardSlideActivity home = Robolectric.buildActivity(CardSlideActivity.class).setup().visible().get();
        RecyclerView cards = home.findViewById(R.id.recycler_view);
        CardSlideAdapter adapter = (CardSlideAdapter) cards.getAdapter();
        ScreenTestSupport.await(() -> adapter.getItemCount() > 0);
        // He must be in the loaded list, since this loop stops only on a match.
        int his = 0;
        while (!him.equals(adapter.getItem(his).getUserid())) his++;
        cards.scrollToPosition(his);
        // The scroll takes effect on the next layout pass, so the main looper is drained before
        // the view holder is looked up.
        ShadowLooper.idleMainLooper();
        cards.findViewHolderForAdapterPosition(his).itemView.performClick();
        Intent opened = next(home);
        assertEquals(CardDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(him, opened.getStringExtra("key_user_id"));

        CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, opened).setup().get();
        ScreenTestSupport.await(() -> "钱经历".contentEquals(((TextView) card.findViewById(R.id.txt_user_name)).getText()));
        assertEquals("新公司", ((TextView) card.findViewById(R.id.txt_work_company)).getText().toString());
        assertEquals("北京大学", ((TextView) card.findViewById(R.id.txt_education_school)).getText().toString());
        card.findViewById(R.id.layout_work_experience).performClick();
        WorkAndEduDetailActivity history = Robolectric.buildActivity(WorkAndEduDetailActivity.class, next(card)).setup().get();
        ViewGroup works = history.findViewById(R.id.layout_work_experience);
        // Both jobs are listed, with the older one at child 1, and the single school gives one
        // education row.
        assertEquals(2, works.getChildCount());
        assertEquals("旧公司", ((TextView) works.getChildAt(1).findViewById(R.id.txt_work_company)).getText().toString());
        assertEquals(1, ((ViewGroup) history.findViewById(R.id.layout_educational_experience)).getChildCount());
    }

    @Test
    public void followFromTheCardIsStoredAndTheButtonGoes() throws Exception {
        String me = ScreenTestSupport.register("关注者"), him = ScreenTestSupport.register("被关注者");
        ScreenTestSupport.logIn(me);
        CardDetailActivity card = openCard(him);
        View follow = card.findViewById(R.id.ll_layout_attention);
        // The follow button goes once the server accepts. The backend state is then scanned for a
        // follow row with me as userid and him as wgzrid.
        follow.performClick();
        ScreenTestSupport.await(() -> follow.getVisibility() == View.GONE);
        boolean stored = false;
        for (JSONObject f : TestBackend.server().state().follows.values()) {
            stored |= me.equals(f.getString("userid")) && him.equals(f.getString("wgzrid"));
        }
        assertTrue(stored);
    }

    @Test
    public void chatFromTheCardLogsIntoTheImAndOpensTheSession() throws Exception {
        String me = ScreenTestSupport.register("发起人"), him = ScreenTestSupport.register("对方");
        loginWithIm(me);
        CardDetailActivity card = openCard(him);
        card.findViewById(R.id.ll_layout_chat).performClick();
        // The session intent appears only after the asynchronous IM login, so the test waits for
        // it before popping it.
        ScreenTestSupport.await(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent session = next(card);
        assertEquals(BaseMessageActivity.class.getName(), session.getComponent().getClassName());
        assertEquals(him, session.getStringExtra(MessageFragment.EXTRA_ACCOUNT));
        // NimUIKit reporting me as the account shows that the IM login used the credentials stored
        // by loginWithIm.
        assertEquals(me, NimUIKit.getAccount());
    }

    @Test
    public void shopFromTheCardListsTheGoodsAndAsksTheSeller() throws Exception {
        String me = ScreenTestSupport.register("买家"), seller = ScreenTestSupport.register("卖家");
        // One product is posted for the seller with title, description and price fields, so the
        // shop list should show exactly one row.
        api().userPostGods(ScreenTestSupport.form("userid", seller, "spbt", "手工茶", "spms", "好喝", "spjg_zd", "88")).blockingGet();
        loginWithIm(me);
        CardDetailActivity card = openCard(seller);
        card.findViewById(R.id.txt_shop).performClick();
        Intent opened = next(card);
        // The shop screen receives the seller's id under key_yx_accid, and its ask button must
        // open a chat session with that same id.
        assertEquals(seller, opened.getStringExtra("key_yx_accid"));
        ShopListActivity shop = Robolectric.buildActivity(ShopListActivity.class, opened).setup().visible().get();
        RecyclerView goods = shop.findViewById(R.id.recycler_view);
        ScreenTestSupport.await(() -> goods.getChildCount() == 1);
        assertEquals("手工茶", ((TextView) goods.getChildAt(0).findViewById(R.id.txt_shop_name)).getText().toString());
        shop.findViewById(R.id.txt_immediately_ask).performClick();
        ScreenTestSupport.await(() -> shadowOf(shop).peekNextStartedActivity() != null);
        assertEquals(seller, next(shop).getStringExtra(MessageFragment.EXTRA_ACCOUNT));
    }

    @Test
    public void postsOfAStrangerShowOnlyTheBroadcasts() throws Exception {
        String me = ScreenTestSupport.register("看客"), him = ScreenTestSupport.register("作者");
        // One post is created for each fblx value, both with kjfw "1". A stranger viewing his
        // posts must see only one of them, and the title counts it as (1).
        for (String fblx : new String[]{"1", "2"}) {
            api().publishDynamic(ScreenTestSupport.form("userid", him, "fblx", fblx, "type", "1", "fbwznr", "动态" + fblx, "kjfw", "1")).blockingGet();
        }
        ScreenTestSupport.logIn(me);
        CardDetailActivity card = openCard(him);
        card.findViewById(R.id.layout_personal_dynamic).performClick();
        Intent opened = next(card);
        // The card marks the entry point with ENTER_TYPE_CARD; if the extra were missing,
        // getIntExtra would return the default 0 and fail this check.
        assertEquals(PersonalDynamicActivity.ENTER_TYPE_CARD, opened.getIntExtra("key_enter_type", 0));
        assertEquals(him, opened.getStringExtra("key_search_user_id"));
        TestPlaces.deviceAt();
        PersonalDynamicActivity posts = Robolectric.buildActivity(PersonalDynamicActivity.class, opened).setup().visible().get();
        RecyclerView list = posts.findViewById(R.id.recycler_view);
        // Waits for the first load, then requires exactly one item rather than both posts.
        ScreenTestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = posts.findViewById(R.id.titlebar_tv_title);
        assertEquals("个人动态(1)", title.getText().toString());
    }
}
