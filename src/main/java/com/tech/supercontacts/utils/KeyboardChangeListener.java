/*
 * Hooks into the content view's tree observer at construction and checks on every global layout.
 * The keyboard height is the root view's height minus the bottom of the visible window frame. The
 * listener hears only of changes in shown state or in height while shown. destroy unregisters the
 * observer and drops the listener.
 */
package com.tech.supercontacts.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height the window's visible area loses.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private View mContentView;
    private KeyBoardListener mKeyBoardListener;
    private boolean mShowing;
    private int mKeyboardHeight;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        mKeyBoardListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        // For example, a 2000px root with a visible bottom of 1200 gives 800, which exceeds 2000/6
        // = 333, so the keyboard counts as shown.
        int height = mContentView.getRootView().getHeight() - visible.bottom;
        // below a sixth of the screen it is the navigation bar, not a keyboard
        boolean showing = height > mContentView.getRootView().getHeight() / 6;
        // Resizes while open are reported, but repeated hidden layouts are not; hiding is reported
        // once, with height 0.
        if (showing != mShowing || (showing && height != mKeyboardHeight)) {
            mShowing = showing;
            mKeyboardHeight = showing ? height : 0;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(showing, mKeyboardHeight);
            }
        }
    }

    public void destroy() {
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mKeyBoardListener = null;
    }
}
