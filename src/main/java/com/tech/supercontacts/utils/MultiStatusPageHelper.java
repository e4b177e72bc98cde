/*
 * Wraps a target view in a FrameLayout so that an empty-data view can be laid over it and taken
 * away again. The constructor, called by Builder, puts the wrapper into the target's slot in its
 * parent. showNotDateView inflates the empty-data layout once and adds it on top of the target.
 * removeStatusView detaches it but keeps the instance for the next show.
 */
package com.tech.supercontacts.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tech.supercontacts.R;

/**
 * Desc:  网络页面数据展示空view 异常页面展示帮助类
 */

public class MultiStatusPageHelper {

    /**
     * The view is inflated on first show and kept after that; whether it has a parent tells
     * whether it is shown right now.
     */
    private View mNotDataView;

    // 内容布局
    private FrameLayout mContentLayoutView;
    private Context mContext;

    private static final int DEFAULT_NOT_DATA_LAYOUT_ID = R.layout.view_multi_status_page_not_data;

    /**
     * builder.targetView must be set, because a null target fails at getParent().
     */
    public MultiStatusPageHelper(Builder builder) {
        this.mContext = builder.context;
        View mTargetView = builder.targetView;
        ViewParent mTargetViewParent = builder.targetView.getParent();
        mContentLayoutView = new FrameLayout(mContext);
        mContentLayoutView.setLayoutParams(generateDefaultLayoutParams());
        // The wrapper takes the target's old index and layout params in the parent.
        // Without a ViewGroup parent nothing is moved and the wrapper stays detached.
        if (mTargetViewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) mTargetViewParent;
            // Index and params are read before removeView, because removing the view shifts
            // sibling indices; the removal also leaves the target without a parent so the wrapper
            // can adopt it.
            int targetIndex = viewGroup.indexOfChild(mTargetView);
            ViewGroup.LayoutParams targetParams = mTargetView.getLayoutParams();
            viewGroup.removeView(mTargetView);
            // The target fills the wrapper, and status views added after it draw above it.
            mContentLayoutView.addView(mTargetView, generateDefaultLayoutParams());
            viewGroup.addView(mContentLayoutView, targetIndex, targetParams);
        }
    }

    private View inflate(int layoutId, ViewGroup parentLayout) {
        return LayoutInflater.from(mContext).inflate(layoutId, parentLayout, false);
    }

    private FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showNotDateView() {
        if (mNotDataView == null) {
            // The wrapper is passed only so that layout params are generated (attach is false),
            // which is why the view must be added on its own below.
            mNotDataView = inflate(DEFAULT_NOT_DATA_LAYOUT_ID, mContentLayoutView);
        }
        // This check stops the same view from being added twice, which ViewGroup rejects with an
        // exception.
        if (mNotDataView.getParent() == null) {
            mContentLayoutView.addView(mNotDataView);
        }
    }

    public void removeStatusView() {
        // Nothing happens if the view was never shown or is already removed.
        if (mNotDataView != null && mNotDataView.getParent() != null) {
            mContentLayoutView.removeView(mNotDataView);
        }
    }

    public static class Builder {

        private Context context;
        private View targetView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        /**
         * setTargetView must be called before build, because the constructor reads the target
         * right away.
         */
        public MultiStatusPageHelper build() {
            return new MultiStatusPageHelper(this);
        }
    }


}
