/*
 * Lists POIs for picking a location, with one extra first row that means no location. Position 0
 * is that extra row and position n shows mPoiItems[n-1], so the count is the list size plus one.
 * When isFromNearBy is set, the extra row gets zero height, so it still counts but takes no space.
 * A tap on the extra row reports null to the listener. A tap on a POI row reports that item unless
 * it has no coordinates.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.tech.supercontacts.R;
import com.tech.supercontacts.interfaces.OnSelectedPoiListener;
import com.tech.supercontacts.utils.DensityUtil;
import com.tech.supercontacts.utils.ToastUtils;

import java.util.List;

public class SelectPublishDynamicLocationAdapter extends RecyclerView.Adapter<SelectPublishDynamicLocationAdapter.SelectPublishDynamicLocationViewHolder> {


    private List<PoiItem> mPoiItems;
    private OnSelectedPoiListener mOnSelectedPoiListener;
    private final Context mContext;
    /**
     * Fixed at construction; when true, the first row collapses to zero height instead of showing
     * the no-location option.
     */
    private boolean isFromNearBy;

    public SelectPublishDynamicLocationAdapter(Context context, OnSelectedPoiListener onSelectedPoiListener, boolean isFromNearBy) {
        mContext = context;
        mOnSelectedPoiListener = onSelectedPoiListener;
        this.isFromNearBy = isFromNearBy;
    }

    public void setPoiItems(List<PoiItem> poiItems) {
        mPoiItems = poiItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectPublishDynamicLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectPublishDynamicLocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_select_location_poi_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPublishDynamicLocationViewHolder holder, int position) {
        if (position == 0) {
            //是第一条作为特殊处理，显示不显示位置
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 68));
            if (isFromNearBy) {
                // A zero-height row stays in the count, so POI indexing still starts at position
                // 1.
                params.height = 0;//隐藏“不显示位置”条目
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.txtSubLocation.setVisibility(View.GONE);
                holder.txtLocation.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                holder.txtLocation.setText("不显示位置");
                // Passing null tells the listener that no location was chosen.
                holder.itemView.setOnClickListener(v -> {
                    if (mOnSelectedPoiListener != null) {
                        mOnSelectedPoiListener.onSelectedPoi(null);
                    }
                });
            }
            holder.itemView.setLayoutParams(params);
        } else {
            //添加位置
            PoiItem poiItem = mPoiItems.get(position - 1);
            // A holder last used for row 0 may carry 68dp or zero-height params, so the height
            // saved when the holder was created is put back.
            ViewGroup.LayoutParams rowParams = holder.itemView.getLayoutParams();
            rowParams.height = holder.defaultHeight;
            holder.itemView.setLayoutParams(rowParams);
            // Undoes row 0's styling: the sub line shown again and black title text instead of the
            // main color.
            holder.txtSubLocation.setVisibility(View.VISIBLE);
            holder.txtLocation.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            // The first POI row shows only its title, and later rows show the city, district and
            // snippet line.
            if (position == 1) {
                holder.txtSubLocation.setVisibility(View.GONE);
            } else {
                holder.txtSubLocation.setVisibility(View.VISIBLE);
            }
            if (poiItem != null) {
                holder.txtLocation.setText(poiItem.getTitle());
                holder.txtSubLocation.setText(String.format("%s%s%s", TextUtils.isEmpty(poiItem.getCityName()) ? "" : poiItem.getCityName(), TextUtils.isEmpty(poiItem.getAdName()) ? "" : poiItem.getAdName(), TextUtils.isEmpty(poiItem.getSnippet()) ? "" : poiItem.getSnippet()));
            }

            // Replaces any no-location listener this holder had from row 0. An item without
            // coordinates shows a toast and is not reported.
            holder.itemView.setOnClickListener(v -> {
                if (mOnSelectedPoiListener == null) {
                    return;
                }

                if (poiItem == null || poiItem.getLatLonPoint() == null) {
                    ToastUtils.showShortToast(mContext, "选址失败，请重新选择");
                    return;
                }

                mOnSelectedPoiListener.onSelectedPoi(poiItem);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Four POIs give 5 rows; a null list still gives the single extra row.
        return mPoiItems != null ? mPoiItems.size() + 1 : 1;
    }

    static class SelectPublishDynamicLocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_location)
        TextView txtLocation;

        @BindView(R.id.txt_sub_location)
        TextView txtSubLocation;

        @BindView(R.id.img_select)
        ImageView imgSelect;

        /**
         * Height from the inflated row's params, read before any bind changes it; restored for POI
         * rows after this holder has shown row 0.
         */
        final int defaultHeight;

        public SelectPublishDynamicLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            defaultHeight = itemView.getLayoutParams().height;
            ButterKnife.bind(this, itemView);
        }
    }
}
