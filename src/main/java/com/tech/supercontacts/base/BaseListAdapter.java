/*
 * Base ListView adapter that holds its rows in mArrayData. showRefreshData replaces the list,
 * showLoadMoreData appends to it and clearListView drops it, and each one then calls
 * notifyDataSetChanged. getView reuses recycled row views through a BaseListViewHolder kept in the
 * view's tag and passes each row's item to the subclass through bindData.
 */
package com.tech.supercontacts.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义adapter基类
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context mContext;
    public List<T> mArrayData;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 清空list
     */
    public void clearListView() {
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
        // Keeps the caller's list object itself, so a later showLoadMoreData appends into that
        // same list. Passing null is allowed and reads as zero rows.
        mArrayData = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mArrayData == null ? 0 : mArrayData.size();
    }

    @Override
    public T getItem(int position) {
        // There is no bounds or null check here, so callers must pass a position below getCount.
        return mArrayData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder = null;
        if (convertView == null) {
            // A new row stores its holder as the tag, and a recycled row reuses that holder along
            // with its cached child views.
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = new BaseListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseListViewHolder) convertView.getTag();
        }

        // For a position outside the current list, bindData is skipped and the row keeps whatever
        // it showed before.
        if (mArrayData != null && position < mArrayData.size()) {
            bindData(holder, mArrayData.get(position), position);
        }

        return convertView;
    }

    /**
     * 获得子类的布局id
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 将子类的数据要绑定的view的id及数据操作返回
     * @param holder
     * @param data
     * @param position
     */
    protected abstract void bindData(BaseListViewHolder holder, T data, int position);
}
