/*
 * Lists map search suggestion tips as name and district rows, and passes a tapped tip to a
 * listener. setTips either replaces the rows or appends to them. clearRecyclerData empties the
 * rows and hides the list view given at construction. The adapter keeps its own list and copies
 * the caller's tips into it, so later edits to the caller's list do not change the rows.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Tip;
import com.tech.supercontacts.R;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationSearchAdapter extends RecyclerView.Adapter<SelectLocationSearchAdapter.SelectLocationSearchViewHolder> {

    /**
     * Created on the first setTips and kept after that; while it is null the count is 0.
     */
    private List<Tip> mTips;
    private OnSelectedTipListener mOnSelectedTipListener;
    private RecyclerView mRecyclerView;

    public SelectLocationSearchAdapter(OnSelectedTipListener onSelectedTipListener, RecyclerView recyclerView) {
        mOnSelectedTipListener = onSelectedTipListener;
        mRecyclerView = recyclerView;
    }

    /**
     * isAddData true appends and false replaces. For example, with 5 tips shown, setTips(three,
     * true) gives 8 rows and setTips(three, false) gives 3.
     */
    public void setTips(List<Tip> tips, boolean isAddData) {
        if (mTips == null) {
            mTips = new ArrayList<>();
        }
        if (!isAddData) {
            mTips.clear();
        }
        mTips.addAll(tips);
        notifyDataSetChanged();
    }

    //清空后，隐藏列表
    public void clearRecyclerData() {
        if (mTips != null) {
            mTips.clear();
        }
        // Redraws even when no tips were ever set; the view is hidden only if one was passed to
        // the constructor.
        notifyDataSetChanged();
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public SelectLocationSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectLocationSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_select_location_search_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectLocationSearchViewHolder holder, int position) {
        if (mTips == null || (position >= mTips.size())) {
            return;
        }
        Tip tip = mTips.get(position);
        if (tip != null) {
            holder.txtLocation.setText(tip.getName());
            holder.txtSubLocation.setText(tip.getDistrict());
        }
        // A null tip still gets a click listener, and that listener reports null.
        holder.itemView.setOnClickListener(v -> {
            if (mOnSelectedTipListener != null) {
                mOnSelectedTipListener.onSelectedTip(tip);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTips == null ? 0 : mTips.size();
    }

    /**
     * Receives the tip bound to the tapped row, which may be null.
     */
    public interface OnSelectedTipListener {
        void onSelectedTip(Tip tip);
    }

    //和view进行绑定
    static class SelectLocationSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_location)
        TextView txtLocation;

        @BindView(R.id.txt_sub_location)
        TextView txtSubLocation;

        public SelectLocationSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
