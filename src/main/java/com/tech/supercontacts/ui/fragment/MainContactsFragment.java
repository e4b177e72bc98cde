/*
 * Builds the contacts tab. Three child fragments (life friends, work friends, group chats) are
 * shown in a ViewPager with a tab indicator above it. initData creates the pages once, titles the
 * tabs in the same order, binds the indicator to the pager so each follows the other, and serves
 * the prebuilt pages through a FragmentPagerAdapter on the child fragment manager.
 */
package com.tech.supercontacts.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SuperCommonNavigatorAdapter;
import com.tech.supercontacts.base.BaseFragment;
import com.tech.supercontacts.presenter.main.MainContactsPresenter;
import com.tech.supercontacts.ui.fragment.chats.FriendAndWorkContactsFragment;
import com.tech.supercontacts.ui.fragment.chats.GroupChatFragment;
import com.tech.supercontacts.views.main.MainContactsView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Contacts tab of the main screen: the life and work friend lists and the group chats.
 */
public class MainContactsFragment extends BaseFragment<MainContactsPresenter> implements MainContactsView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_contacts;
    }

    @Override
    public void initData() {
        ViewPager viewPager = getView().findViewById(R.id.view_pager);
        MagicIndicator magicIndicator = getView().findViewById(R.id.magic_indicator);
        // Type 1 is the life friends, type 2 the work friends.
        List<Fragment> fragments = Arrays.asList(FriendAndWorkContactsFragment.instance(1),
                FriendAndWorkContactsFragment.instance(2), GroupChatFragment.instance(false));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        // Adjust mode spreads the three titles across the full width. Their order matches the
        // fragments list.
        commonNavigator.setAdapter(new SuperCommonNavigatorAdapter(viewPager, Arrays.asList("生活", "工作", "群聊")));
        magicIndicator.setNavigator(commonNavigator);
        // Links swipes and tab taps, so the indicator and the pager stay on the same position.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // All three pages stay alive: a rebuilt page would not load its list again.
        viewPager.setOffscreenPageLimit(2);
        // The child fragment manager scopes the pages to this fragment. getItem hands out the
        // instances built above rather than new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    public MainContactsPresenter onCreatePresenter() {
        return new MainContactsPresenter(this);
    }
}
