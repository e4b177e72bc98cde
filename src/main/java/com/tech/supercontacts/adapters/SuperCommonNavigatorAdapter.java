/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator common navigator that
 * drives a ViewPager. It makes one title view per entry in mTabNames, black when idle and the main
 * color when selected, and tapping a title moves the pager to that index. setAdapterData swaps in
 * new names and tells the navigator to rebuild.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.tech.supercontacts.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SuperCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private ViewPager mViewPager;
    private List<String> mTabNames;

    public SuperCommonNavigatorAdapter(ViewPager viewPager, List<String> tabNames) {
        mViewPager = viewPager;
        mTabNames = tabNames;
    }

    public void setAdapterData(List<String> tabNames) {
        mTabNames = tabNames;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null names give zero tabs.
        return mTabNames == null ? 0 : mTabNames.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
        colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.main_color));
        colorTransitionPagerTitleView.setText(mTabNames.get(index));
        // index is captured per view, so each title opens its own page.
        colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below instead of matching the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The line is 2dp tall and 30dp wide with 2dp rounded ends; at 2x density that is 4 px by
        // 60 px.
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 30));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        // The start edge accelerates and the end edge decelerates with factor 2, so the two ends
        // of the line move at different rates during a swipe.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, R.color.main_color));

        return indicator;
    }

    @Override
    public float getTitleWeight(Context context, int index) {
        // Every title gets the same weight of 1, so none is favored when space is shared.
        return 1.0f;
    }
}
