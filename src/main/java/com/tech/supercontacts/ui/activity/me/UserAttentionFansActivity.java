/*
 * Shows two swipeable tabs, one for followed users and one for fans, with a MagicIndicator tab
 * strip kept in step with a ViewPager. initData registers for EventBus events, builds the
 * tab-title list handed to the navigator adapter, and installs a pager adapter over the two
 * fragments. Each RefreshAttentionFansTabEvent stores one count and rewrites both titles in the
 * same list before notifying the navigator. onDestroy ends the event subscription.
 */
package com.tech.supercontacts.ui.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SuperCommonNavigatorAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.RefreshAttentionFansTabEvent;
import com.tech.supercontacts.presenter.me.UserAttenFansPresenter;
import com.tech.supercontacts.ui.fragment.AttentionFragment;
import com.tech.supercontacts.ui.fragment.UserFansFragment;
import com.tech.supercontacts.views.me.UserAttenFansView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的关注和我的粉丝
 */
public class UserAttentionFansActivity extends BaseActivity<UserAttenFansPresenter> implements UserAttenFansView {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Passed to SuperCommonNavigatorAdapter in initData and later rewritten in place by
     * updateTabCount rather than replaced.
     */
    private List<String> mTabs = null;
    private SuperCommonNavigatorAdapter navigatorAdapter;
    /**
     * Pages in tab order: index 0 is the follow list, index 1 the fans list, matching the order of
     * the titles in mTabs.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * The last known count for each tab is kept, so an event for one tab does not wipe the other
     * tab's number from its title.
     */
    private int attentionCount;
    private int fansCount;
    private CommonNavigator commonNavigator;

    @Override
    protected void initData() {
        // If an event arrives before navigatorAdapter is set, only the count is stored; the titles
        // are rebuilt on a later event.
        EventBus.getDefault().register(this);
        mTabs = new ArrayList<>();
        mTabs.add("关注");
        mTabs.add("粉丝");
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs across the strip's width.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new SuperCommonNavigatorAdapter(mViewPager, mTabs);
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the pager's scrolling to the indicator, so the highlight follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mFragments.add(AttentionFragment.newInstance());
        mFragments.add(UserFansFragment.newInstance());
        mViewPager.setAdapter(new AttentionFansFragmentAdapter(getSupportFragmentManager()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_atten_and_fans;
    }

    @Override
    public UserAttenFansPresenter onCreatePresenter() {
        return new UserAttenFansPresenter(this);
    }

    @Subscribe
    public void updateTabCount(RefreshAttentionFansTabEvent event) {
        // Type 1 updates the follow count; any other type is treated as the fans count.
        if (event.getType() == 1) {
            attentionCount = event.getCount();
        } else {
            fansCount = event.getCount();
        }
        if (navigatorAdapter != null) {
            List<String> arrayList = new ArrayList<>();
            // A zero count shows the bare title. For example, attentionCount 3 and fansCount 0
            // give "关注(3)" and "粉丝".
            if (attentionCount == 0) {
                arrayList.add("关注");
            } else {
                arrayList.add("关注" + "(" + attentionCount + ")");
            }
            if (fansCount == 0) {
                arrayList.add("粉丝");
            } else {
                arrayList.add("粉丝" + "(" + fansCount + ")");
            }
            //这是你要显示的内容
            mTabs.clear();  //清空不然会出现很长一串
            // The titles are refilled into the existing list, so the adapter sees the new text
            // when notified.
            mTabs.addAll(arrayList);
            navigatorAdapter.notifyDataSetChanged();    //让内容展示
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Serves the pre-built fragments from mFragments by position instead of creating them on
     * demand.
     */
    final class AttentionFansFragmentAdapter extends FragmentPagerAdapter {

        public AttentionFansFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, which is two once initData has run.
            return mFragments == null ? 0 : mFragments.size();
        }
    }

}
