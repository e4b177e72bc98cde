/*
 * Builds a pager tab from an inflated layout holding a title text and an icon, for use as a
 * MagicIndicator title view. The indicator drives onEnter and onLeave as the pager scrolls; each
 * call blends the text colour between the normal and selected colours by the given percent and
 * flips the icon's selected state. The content-bound getters report the tab's horizontal centre
 * and half its height to whatever reads them.
 */
package com.tech.supercontacts.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.supercontacts.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class IconPagerTitleView extends LinearLayout implements IMeasurablePagerTitleView {


    /**
     * Both child views are filled in by init() from the inflated layout, so they are non-null once
     * any constructor returns.
     */
    private TextView mTxtTitle;
    private ImageView mImageIcon;

    /**
     * Both colours stay 0 (fully transparent) until their setters are called, so they should be
     * set before the first scroll callback.
     */
    protected int mSelectedColor;
    protected int mNormalColor;


    public IconPagerTitleView(Context context) {
        super(context);
        init();
    }


    public IconPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconPagerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setText(String text){
        mTxtTitle.setText(text);
    }

    public void setImageResource(int image){
        mImageIcon.setImageResource(image);
    }

    private void init() {
        // Inflating with attachToRoot false returns the layout's own root, so the lookups below
        // search it directly before addView attaches it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_icon_pager_title, this, false);
        mTxtTitle = rootView.findViewById(R.id.txt_title);
        mImageIcon = rootView.findViewById(R.id.img_icon);
        addView(rootView);
    }

    @Override
    public int getContentLeft() {
        // Reports the tab's horizontal centre in parent coordinates; left 100 and width 81 give
        // 140.
        return getLeft() + getWidth() / 2;
    }

    @Override
    public int getContentTop() {
        // The division is integer, so odd heights round down (91 gives 45).
        // The value is measured from this view's own top, not offset by getTop().
        return getHeight() / 2;
    }

    @Override
    public int getContentRight() {
        // Returns the same centre as getContentLeft, so the content bounds have zero width.
        return getLeft() + getWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return getHeight() / 2;
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The blend runs from the selected colour toward the normal one; at leavePercent 0.5, with
        // black and white, each channel ends near 0x7F.
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        mTxtTitle.setTextColor(color);
        // Clearing the selected state lets a state-list drawable on the icon switch to its
        // unselected image.
        mImageIcon.setSelected(false);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The blend runs the other way here, reaching the selected colour at enterPercent 1.
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        mTxtTitle.setTextColor(color);
        mImageIcon.setSelected(true);
    }
}
