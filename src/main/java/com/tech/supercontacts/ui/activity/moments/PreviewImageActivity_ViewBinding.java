/*
 * Binds the view pager, title bar layout and image-number text of a PreviewImageActivity. Each one
 * is looked up by id under the source view, and the binding throws if one is missing or has
 * another type. unbind nulls those three fields and the target, and rejects a repeated call with
 * an IllegalStateException.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.ViewPagerFixed;

public class PreviewImageActivity_ViewBinding implements Unbinder {
    private PreviewImageActivity target;

    @UiThread
    public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewImageActivity_ViewBinding(PreviewImageActivity target, View source) {
        this.target = target;

        target.mViewPagerFixed = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPagerFixed'", ViewPagerFixed.class);
        // The view is cast to RelativeLayout, so the layout must use that class or a subclass for
        // this id.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mTitleBar'", RelativeLayout.class);
        target.mImageNumber = Utils.findRequiredViewAsType(source, R.id.tv_image_number, "field 'mImageNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPagerFixed = null;
        target.mTitleBar = null;
        target.mImageNumber = null;
    }
}
