/*
 * Shows map POI search results as tappable rows and marks one chosen row with a check image.
 * Callers give the list through setPoiItems and may preset the chosen index with
 * setSelectedPosition. Each bind fills the title, a joined city, district and snippet line, and
 * the check mark. A tap on a row whose item has coordinates moves the selection to that row,
 * reports the item to the listener, then redraws every row so the old mark goes away.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.tech.supercontacts.R;
import com.tech.supercontacts.interfaces.OnSelectedPoiListener;
import com.tech.supercontacts.utils.ToastUtils;

import java.util.List;

public class SelectLocationPoiAdapter extends RecyclerView.Adapter<SelectLocationPoiAdapter.SelectLocationPoiViewHolder> {

    private List<PoiItem> mPoiItems;
    private OnSelectedPoiListener mOnSelectedPoiListener;
    /**
     * Starts at 0, so the first row shows the check until a tap or setSelectedPosition changes it.
     */
    private int mSelectedPosition;
    private RecyclerView mRecyclerView;
    private Context mContext;

    public SelectLocationPoiAdapter(Context context, OnSelectedPoiListener onSelectedPoiListener) {
        mContext = context;
        mOnSelectedPoiListener = onSelectedPoiListener;
    }

    public void setPoiItems(List<PoiItem> poiItems) {
        mPoiItems = poiItems;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectLocationPoiViewHolder holder, int position) {
        // With no list, or a position past its end, the holder is left exactly as it was.
        if (mPoiItems == null || (position >= mPoiItems.size())) {
            return;
        }
        PoiItem poiItem = mPoiItems.get(position);
        if (poiItem != null) {
            holder.txtLocation.setText(poiItem.getTitle());
            // City, district and snippet are joined with no separator. A missing city or district
            // becomes an empty string, and so does a missing snippet.
            holder.txtSubLocation.setText(String.format("%s%s%s",TextUtils.isEmpty(poiItem.getCityName()) ? "" : poiItem.getCityName(),TextUtils.isEmpty(poiItem.getAdName()) ? "" : poiItem.getAdName(),TextUtils.isEmpty(poiItem.getSnippet()) ? "" : poiItem.getSnippet()));

            // Holders are reused, so every row with an item sets the check explicitly: VISIBLE
            // only on the stored index and GONE on all others.
            holder.imgSelect.setVisibility(position == mSelectedPosition ? View.VISIBLE : View.GONE);
        }

        // Each bind replaces this holder's listener, and poiItem is the item bound at this time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnSelectedPoiListener == null) {
                return;
            }

            // An item without coordinates shows a short failure toast, and neither the selection
            // nor the listener is touched.
            if (poiItem == null || poiItem.getLatLonPoint() == null) {
                ToastUtils.showShortToast(mContext, "选址失败，请重新选择");
                return;
            }
            // getAdapterPosition gives the holder's current place in the list, which can differ
            // from the position captured at bind time.
            mSelectedPosition = holder.getAdapterPosition();
            mOnSelectedPoiListener.onSelectedPoi(poiItem);
            // A full redraw is needed because the row that had the check must also be rebound to
            // hide it.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public SelectLocationPoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectLocationPoiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_select_location_poi_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no rows are bound.
        return mPoiItems == null ? 0 : mPoiItems.size();
    }


    static class SelectLocationPoiViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_location)
        TextView txtLocation;

        @BindView(R.id.txt_sub_location)
        TextView txtSubLocation;

        @BindView(R.id.img_select)
        ImageView imgSelect;

        public SelectLocationPoiViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
