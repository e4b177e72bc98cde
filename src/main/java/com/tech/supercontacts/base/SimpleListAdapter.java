/*
 * List adapter that takes its row layout id as a constructor argument instead of a getLayoutId
 * override, so subclasses only implement bindData. A zero id is rejected with
 * IllegalArgumentException when the first row is inflated, not at construction.
 */
package com.tech.supercontacts.base;

import android.content.Context;

import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseListAdapter<T> {

    private int mLayoutId;

    public SimpleListAdapter(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    public SimpleListAdapter(Context context, List<T> mArrayData, int layoutId) {
        super(context);
        mLayoutId = layoutId;
        this.mArrayData = mArrayData;
    }

    @Override
    protected int getLayoutId() {
        if (mLayoutId == 0) {
            throw new IllegalArgumentException("layout may be is null! please set a layout resource.");
        }
        return mLayoutId;
    }
}
