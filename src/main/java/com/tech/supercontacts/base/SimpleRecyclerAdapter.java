/*
 * RecyclerView adapter that inflates every item from one layout id given at construction and wraps
 * it in a BaseRecyclerViewHolder. Subclasses fill each row in bindData.
 */
package com.tech.supercontacts.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    private int mLayoutId;

    public SimpleRecyclerAdapter(Context context, List<T> mArrayData, int layoutId) {
        super(context);
        mContext = context;
        this.mArrayData = mArrayData;
        mLayoutId = layoutId;
    }

    public SimpleRecyclerAdapter(Context context, int layoutId) {
        super(context);
        mContext = context;
        mLayoutId = layoutId;
    }
    @Override
    public BaseRecyclerViewHolder onOutCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A zero id is caught only here, when the first holder is created, not in the constructor.
        if (mLayoutId == 0) {
            throw new IllegalArgumentException("layout may be is null! please set a layout resource.");
        }
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onOutBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // A position past the end of mArrayData, or a null list, still calls bindData, but with
        // null data, so subclasses must accept a null item.
        if (mArrayData != null && position < mArrayData.size()) {
            bindData(holder, mArrayData.get(position), position);
        } else {
            bindData(holder, null, position);
        }
    }

    /**
     * 绑定数据
     * @param holder
     * @param data data只可能是传进adapter的参数list集合的子类，
     *             假如传进来的是string，那字节就是String
     * @param position
     */
    public abstract void bindData(@NonNull BaseRecyclerViewHolder holder, T data, int position);

}
