/*
 * RecyclerView adapter base with the same list handling as the ListView base. Refresh replaces
 * mArrayData, load-more appends to it and clear drops it, and each change calls
 * notifyDataSetChanged. Holder creation and binding are passed straight to the subclass through
 * onOutCreateViewHolder and onOutBindViewHolder.
 */
package com.tech.supercontacts.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView基类
 * @param <T>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    public List<T> mArrayData;
    public Context mContext;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * 清空数据
     */
    public void clearRecyclerView() {
        mArrayData = null;
        notifyDataSetChanged();
    }

    /**
     * 显示上拉加载数据
     * @param datas
     */
    public void showLoadMoreData(List<T> datas) {
        if (mArrayData == null) {
            mArrayData = new ArrayList<>();
        }

        if (datas != null) {
            mArrayData.addAll(datas);
        }

        notifyDataSetChanged();
    }

    /**
     * 显示下拉刷新数据
     * @param datas
     */
    public void showRefreshData(List<T> datas) {
        // Stores the caller's list object itself, so showLoadMoreData later appends into that same
        // object. Passing null gives zero items.
        mArrayData = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        onOutBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onOutCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView creates no holders until data is set.
        return mArrayData == null ? 0 : mArrayData.size();
    }

    protected abstract void onOutBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position);
    protected abstract BaseRecyclerViewHolder onOutCreateViewHolder(@NonNull ViewGroup parent, int viewType);

}
