/*
 * Lists area names in a RecyclerView and hands the tapped AreaBean.DataBean to the
 * AreaItemListener given to setAreaItemListener. Data only ever grows: setData appends to the list
 * made in the constructor and redraws every row.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.model.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.AreaDataViewHolder> {
    private Context mContext;
    private AreaItemListener mListener;
    private List<AreaBean.DataBean> mListData;

    public ProvinceAdapter(Context context) {
        mListData = new ArrayList<>();
        mContext = context;
    }

    /**
     * Appends rather than replaces, so two calls show both batches one after the other; a null
     * argument makes addAll throw.
     */
    public void setData(List<AreaBean.DataBean> data) {
        mListData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach the screen only
     * after a notify call.
     */
    public List<AreaBean.DataBean> getmListData(){
        return  mListData;
    }

    @NonNull
    @Override
    public AreaDataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_area, viewGroup, false);
        return new AreaDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaDataViewHolder viewHolder, int i) {
        final AreaBean.DataBean data = mListData.get(i);
        // A null entry keeps the recycled row's old text, yet its click still reports null to the
        // listener.
        if (null != data){
            viewHolder.tvArea.setText(data.getAreaName());
        }
        viewHolder.tvArea.setOnClickListener((View view) -> {
            // With no listener set, taps on the label do nothing.
            if (null != mListener) {
                mListener.onItemSelect(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Holds the single area label, looked up by id tv_item_area once per inflated row.
     */
    static class AreaDataViewHolder extends RecyclerView.ViewHolder{
        TextView tvArea;
        public AreaDataViewHolder(@NonNull View itemView) {
            super(itemView);
            tvArea = itemView.findViewById(R.id.tv_item_area);
        }
    }

    public interface AreaItemListener {
        void onItemSelect(AreaBean.DataBean data);
    }

    public void setAreaItemListener(AreaItemListener listener){
        mListener = listener;
    }
}
