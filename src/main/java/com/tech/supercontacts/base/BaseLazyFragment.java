/*
 * Holds back a fragment's first data request until the view exists and the fragment is visible.
 * isPrepare and isVisible track these two conditions, and startLoadData checks them before calling
 * onLazyData. isLoadComplete is set before onLazyData runs, so later visibility changes do not
 * repeat the request. setLoadComplete(false) lets the next visible hint reload.
 */
package com.tech.supercontacts.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * onLazyData fires once per created view, when both the view is created and the fragment is
 * visible, whichever happens last.
 */
public abstract class BaseLazyFragment<T extends BasePresenter>
        extends BaseFragment<T> {

    /**
     * fragment数据是否加载完成
     */
    public boolean isLoadComplete = false;
    /***
     * fragment是否可见
     */
    public boolean isVisible;
    /**
     * fragment是否初始化布局完成
     */
    public boolean isPrepare;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            startLoadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super, which has already run initData, so onLazyData always follows initData.
        // Example: a visible hint of true that arrives before the view exists loads nothing; this
        // call then finds both flags set and loads.
        isPrepare = true;
        startLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepare = false;
        isLoadComplete = false;
    }

    public void setLoadComplete(boolean loadComplete) {
        isLoadComplete = loadComplete;
    }

    private void startLoadData() {
        if (isVisible && isPrepare && !isLoadComplete) {
            isLoadComplete = true;
            onLazyData();
        }
    }

    /**
     * fragment的初始化数据请求放在这里比较合适
     */
    public abstract void onLazyData();

}
