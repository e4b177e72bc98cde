/*
 * Supplies the MagicIndicator navigator with one icon-and-text tab per tab name plus a rounded
 * underline indicator, and ties each tab to a ViewPager page. Tab names and icon resources are
 * parallel lists read at the same index, so the icon list needs at least as many entries as the
 * name list, which alone sets the tab count.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.IconPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class IconPagerNavigatorAdapter extends CommonNavigatorAdapter {
    private ViewPager mViewPager;
    private List<String> mTabNames;
    private List<Integer> mIconResource;

    public IconPagerNavigatorAdapter(ViewPager viewPager, List<String > tabNames, List<Integer> iconResource){
            this.mViewPager = viewPager;
            this.mTabNames = tabNames;
            this.mIconResource = iconResource;
    }

    @Override
    public int getCount() {
        return mTabNames == null ? 0 : mTabNames.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Each tab is drawn black when idle and in the app's main color when selected; tapping it
        // moves the ViewPager to the tab's index.
        IconPagerTitleView titleIcon = new IconPagerTitleView(context);
        titleIcon.setNormalColor(Color.BLACK);
        titleIcon.setSelectedColor(ContextCompat.getColor(context, R.color.main_color));
        titleIcon.setText(mTabNames.get(index));
        titleIcon.setImageResource(mIconResource.get(index));
        titleIcon.setOnClickListener(v -> mViewPager.setCurrentItem(index));

        return titleIcon;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the underline at the fixed 30dp width set below instead of stretching
        // to the tab; it is 2dp tall with 2dp rounded corners.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 30));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        // Separate interpolators for the start and end edges let the line stretch and then
        // contract as it slides between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
        indicator.setColors(ContextCompat.getColor(context,R.color.main_color));
        return indicator;
    }

    @Override
    public float getTitleWeight(Context context, int index) {
        // Every tab gets equal weight, so tabs share width evenly when the navigator sizes them by
        // weight.
        return 1.0F;
    }
}
