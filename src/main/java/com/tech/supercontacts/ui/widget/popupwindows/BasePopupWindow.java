/*
 * Supplies the shared setup for the app's popup menus. The constructor inflates the subclass
 * layout, asks for wrap-content size, makes the popup focusable and dismissable by outside
 * touches, and then hands the inflated root to initView.
 */
package com.tech.supercontacts.ui.widget.popupwindows;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    public Context mContext;

    public BasePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // getLayoutId and initView run inside this constructor, before subclass field
        // initializers. A field that a subclass assigns in initView must therefore have no
        // initializer, or the initializer would run afterwards and overwrite it.
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(rootView);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(0);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older platform versions;
        // transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(rootView);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    /**
     * Animates the host activity window's alpha from alpha1 to alpha2 over 250ms by writing the
     * same LayoutParams back on each frame. It does nothing when the context is not a
     * FragmentActivity or has no window.
     */
    public void animationAlpha(float alpha1, float alpha2) {
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) mContext;
        Window mWindow = activity.getWindow();
        if (null == mWindow) {
            return;
        }
        final WindowManager.LayoutParams lp = mWindow.getAttributes();
        ValueAnimator mAnimator = ValueAnimator.ofFloat(alpha1, alpha2);
        mAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            lp.alpha = alpha;
            mWindow.setAttributes(lp);
        });
        mAnimator.setDuration(250).start();
    }
}
