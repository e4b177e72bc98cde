/*
 * Presenter base that holds its view and that view's Context only through weak references, so it
 * does not keep a destroyed screen alive. getView and getContext return null once the referent is
 * gone or the view has been cleared.
 */
package com.tech.supercontacts.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> {

    /**
     * 基类的v层
     */
    private WeakReference<V> mBaseView;
    /**
     * 基类的上下文
     */
    private WeakReference<Context> mContext;

    public BasePresenter(V view) {
        mBaseView = new WeakReference<>(view);
        // An Activity is its own context. For a Fragment the context is read once here, so a
        // presenter built before the fragment is attached keeps a null context. Any other kind of
        // view leaves mContext null.
        if (view instanceof Activity) {
            mContext = new WeakReference<>((Context) view);
        } else if (view instanceof Fragment) {
            Fragment fragment = (Fragment) view;
            mContext = new WeakReference<>(fragment.getContext());
        }
    }

    /**
     * 获取基类的上下文
     * @return
     */
    public Context getContext() {
        return mContext != null ? mContext.get() : null;
    }

    /**
     * 获得基类的view，也就是v层
     * @return
     */
    public V getView() {
        return mBaseView != null ? mBaseView.get() : null;
    }

    /**
     * 将基类的v层移除
     */
    public void clearBaseView() {
        // Only the view reference is dropped; the context reference stays.
        if (mBaseView != null) {
            mBaseView.clear();
            mBaseView = null;
        }
    }
}
