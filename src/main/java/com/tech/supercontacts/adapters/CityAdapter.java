/*
 * Lists area names from AreaBean.DataBean.AreaListBean items and reports the tapped item to an
 * AreaItemListener. setData appends to a list that starts empty and that nothing in the adapter
 * clears, so repeated calls add up. getmListData exposes that same list object.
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

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.AreaDataViewHolder> {

    private static final String TAG = "CityAdapter";

    private List<AreaBean.DataBean.AreaListBean> mListData = new ArrayList<>();
    private AreaItemListener mListener;
    private Context mContext;

    public CityAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces. The list must not be null, since addAll is applied to it
     * directly.
     */
    public void setData(List<AreaBean.DataBean.AreaListBean> list) {
        mListData.addAll(list);
        notifyDataSetChanged();
    }

    public List<AreaBean.DataBean.AreaListBean> getmListData() {
        // Returns the live list, not a copy, so changes made through it skip notifyDataSetChanged.
        return mListData;
    }

    @NonNull
    @Override
    public AreaDataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_area, viewGroup, false);
        return new AreaDataViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaDataViewHolder areaDataViewHolder, int i) {
        AreaBean.DataBean.AreaListBean dataBean = mListData.get(i);
        // A null item leaves the recycled row's previous text in place, while the tap handler
        // still passes that null item to the listener.
        if (dataBean != null) {
            areaDataViewHolder.tvArea.setText(dataBean.getAreaName());
        }
        areaDataViewHolder.tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at tap time, so one set after binding is still
                // notified; with none set, taps are ignored.
                if (mListener != null) {
                    mListener.onItemSelect(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void setAreaItemListener(AreaItemListener listener) {
        this.mListener = listener;
    }

    public interface AreaItemListener {
        void onItemSelect(AreaBean.DataBean.AreaListBean dataBean);
    }

    static class AreaDataViewHolder extends RecyclerView.ViewHolder {

        TextView tvArea;

        public AreaDataViewHolder(@NonNull View itemView) {
            super(itemView);
            tvArea = itemView.findViewById(R.id.tv_item_area);
        }
    }
}
