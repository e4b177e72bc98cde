/*
 * Supplies a load-more footer for SmartRefreshLayout by inflating footer_ball_pulse_view into this
 * LinearLayout and implementing RefreshFooter. Every callback is either empty or returns a fixed
 * value, so the footer reacts to no drag, state or color change. What it displays comes entirely
 * from the inflated layout.
 */
package com.tech.supercontacts.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.tech.supercontacts.R;

public class BallPulseFooter extends LinearLayout implements RefreshFooter {


    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is false so that the inflated root can be added explicitly as the single
        // child.
        View view = LayoutInflater.from(context).inflate(R.layout.footer_ball_pulse_view,this, false);
        addView(view);
    }

    @Override
    public boolean setNoMoreData(boolean b) {
        // Returns false, reporting that this footer does not handle the no-more-data switch
        // itself.
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int i, int i1) {

    }

    @Override
    public void onHorizontalDrag(float _horizontalDragPercent, int offset, int offsetMax) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returns 0 as the delay in milliseconds the refresh layout waits after loading finishes.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // The refresh layout places this view itself as the footer.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move together with the content as it is dragged.
        return SpinnerStyle.Translate;
    }
}
