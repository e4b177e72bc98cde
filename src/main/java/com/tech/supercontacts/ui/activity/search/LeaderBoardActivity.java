/*
 * Shows a two-tab leaderboard with a city picker. initData links a tab indicator to a ViewPager
 * holding two leaderboard fragments, and asks for the current location to label the city text.
 * Tapping the city text opens a picker, and a picked city replaces the label and is posted on
 * EventBus. When the picker asks to locate, location runs again and the result is handed back to
 * the picker.
 */
package com.tech.supercontacts.ui.activity.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SuperCommonNavigatorAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ui.fragment.ItemLeaderBoardFragment;
import com.tech.supercontacts.utils.LocationHelper;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class LeaderBoardActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.txt_select_city)
    TextView mTxtSelectCity;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Filled once in initData, in the same order as the tab titles, so tab i shows fragment i.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_board;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initData() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Adjust mode spreads the two titles across the indicator's width, and their order decides
        // which page each tab selects.
        commonNavigator.setAdapter(new SuperCommonNavigatorAdapter(mViewPager, Arrays.asList("城市排行榜", "全国排行榜")));
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll offset in step with page swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Argument 1 backs the first tab and 2 the second.
        mFragments.add(ItemLeaderBoardFragment.instance(1));
        mFragments.add(ItemLeaderBoardFragment.instance(2));
        mViewPager.setAdapter(new LeaderBoardFragmentAdapter(getSupportFragmentManager()));

        // A null location leaves the label as the layout sets it.
        LocationHelper.startLocation(location -> {
            if (location != null) {
                mTxtSelectCity.setText(location.getCity());
            }
        });
    }

    @OnClick({R.id.txt_select_city, R.id.img_back})
    void onViewClick(View view) {
        // Only the two ids named in the annotation reach here.
        switch (view.getId()) {
            case R.id.txt_select_city:
                selectCity();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void selectCity() {
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        // No located city is passed up front; the picker gets one only when onLocate's request
        // returns a location.
        CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(null)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        if (city != null) {
                            mTxtSelectCity.setText(city.getName());
                            // The City object itself is the event, so subscribers registered for
                            // City receive it; a null pick changes nothing.
                            EventBus.getDefault().post(city);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                        // A fresh location request whose result goes back through locateComplete;
                        // a null result leaves the picker without a located city.
                        LocationHelper.startLocation(info -> {
                            if (info != null) {
                                //定位成功后把定位城市回传给城市选择器
                                CityPicker.from(LeaderBoardActivity.this).locateComplete(new LocatedCity(info.getCity(),
                                        info.getProvince(),
                                        info.getCityCode()), 132);
                            }
                        });
                    }
                }).show();
    }

    final class LeaderBoardFragmentAdapter extends FragmentPagerAdapter {
        public LeaderBoardFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager holds no fragment for this position, and it
            // returns the prebuilt instance rather than creating one.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }
    }
}
