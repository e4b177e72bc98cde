/*
 * A people-search screen with four tabs, each a SearchPeopleItemFragment created with arguments 1
 * to 4, and one industry filter shared by all tabs. initData builds the tabs and pager and keeps
 * every page alive. The title bar's right action opens LeaderBoardActivity, and the search views
 * open SearchPeopleByKeyWordActivity. Choosing an industry starts a picker activity, and
 * onActivityResult pushes its result to all four fragments through switchIndustry, so the filter
 * applies across tabs.
 */
package com.tech.supercontacts.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SuperCommonNavigatorAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.ui.activity.user.TradesSelectActivity;
import com.tech.supercontacts.ui.fragment.SearchPeopleItemFragment;
import com.tech.supercontacts.ui.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchPeopleActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.txt_select_industry)
    TextView mTxtSelectIndustry;

    /**
     * The adapter replaces entries with the fragments the pager actually instantiates, so
     * switchIndustry reaches the pages on screen.
     */
    private List<SearchPeopleItemFragment> mFragments = new ArrayList<>();
    /**
     * Holds the chosen industry's label, not its id. It starts as "全部" and is handed to the picker
     * each time the picker opens.
     */
    private String mCurrentIndustry = "全部";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_people;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initData() {
        mTitleBar.setOnRightClickListener(view -> {
            startActivity(new Intent(SearchPeopleActivity.this, LeaderBoardActivity.class));
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new SuperCommonNavigatorAdapter(mViewPager,
                Arrays.asList("附近", "老乡", "校友", "同行")));
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        mFragments.add(SearchPeopleItemFragment.instance(1));//附近
        mFragments.add(SearchPeopleItemFragment.instance(2));//老乡
        mFragments.add(SearchPeopleItemFragment.instance(3));//校友
        mFragments.add(SearchPeopleItemFragment.instance(4));//同行
        mViewPager.setAdapter(new SearchPeopleFragmentAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 3 instantiates and keeps every page from the start, so no
        // page is torn down and rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
    }

    @OnClick({R.id.layout_search, R.id.img_search, R.id.txt_select_industry})
    void onViewClick(View view) {
        switch (view.getId()) {
            // Both the search bar and its icon open the keyword search.
            case R.id.layout_search:
            case R.id.img_search://打开搜索页
                startActivity(new Intent(this, SearchPeopleByKeyWordActivity.class));
                break;
            case R.id.txt_select_industry://选择行业
                TradesSelectActivity.intentTradesSelect(this, mCurrentIndustry, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 6 and RESULT_OK are handled, so a cancelled pick keeps
        // the previous filter.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {//选中了行业
            if (data != null) {
                TradesBean tradesBean = (TradesBean) data.getSerializableExtra("tradesSelect");
                if (tradesBean != null) {
                    mCurrentIndustry = tradesBean.getValue();
                    // "全部" maps to an empty id, and any other value sends its own id. For example,
                    // a bean with value "全部" sends "", and one with id "12" sends "12".
                    String industryId = "全部".equals(tradesBean.getValue()) ? "" : tradesBean.getId();
                    if (mFragments != null) {
                        int size = mFragments.size();
                        for (int i = 0; i < size; i++) {
                            mFragments.get(i).switchIndustry(industryId);
                        }
                    }
                }
            }
        }
    }

    final class SearchPeopleFragmentAdapter extends FragmentPagerAdapter {
        public SearchPeopleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SearchPeopleItemFragment fragment =
                    (SearchPeopleItemFragment) super.instantiateItem(container, position);
            // After recreation the fragment manager can hand back a restored fragment without
            // calling getItem. Storing it here keeps onActivityResult from updating instances that
            // were never attached.
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }
    }
}
