/*
 * Shows shop items as rows with name, description, price and an image that Glide loads with a
 * cross-fade. setShopListBeans replaces the whole list and redraws. Each bind fills one row and
 * sets a click listener on its image. The listener hands the tapped ImageView and the Uri of that
 * item's image, as a one-entry set, to the image viewer helper given at construction.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.ShopListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopListViewHolder> {

    private List<ShopListBean> mShopListBeans;
    private ImageWatcherHelper mImageWatcherHelper;
    private Context mContext;

    public ShopListAdapter(Context context, ImageWatcherHelper imageWatcherHelper) {
        mContext = context;
        mImageWatcherHelper = imageWatcherHelper;
    }

    public void setShopListBeans(List<ShopListBean> shopListBeans) {
        mShopListBeans = shopListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShopListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_shop_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShopListViewHolder holder, int position) {
        // Leaves the holder untouched when there is no list or the position is past its end.
        if (mShopListBeans == null || position >= mShopListBeans.size()) {
            return;
        }
        ShopListBean shopListBean = mShopListBeans.get(position);
        // A null entry leaves this reused row showing whatever it last displayed.
        if (shopListBean != null) {
            holder.txtShopName.setText(shopListBean.getSpbt());
            holder.txtShopDescribe.setText(shopListBean.getSpms());
            // The price text is a ￥ sign followed by the value of getSpjg_zd; a null value appears
            // as the text null.
            holder.txtShopPrice.setText("￥" + shopListBean.getSpjg_zd());
            // Loading through Glide.with(mContext) ties the request to that context, and the
            // cross-fade blends the new image over the placeholder.
            Glide.with(mContext).load(shopListBean.getTpurl()).transition(DrawableTransitionOptions.withCrossFade()).into(holder.imgBackground);

            holder.imgBackground.setOnClickListener(v -> {
                // Index 0 here pairs this ImageView with index 0 of the Uri list, so the viewer
                // opens on the single image and can animate from this view.
                SparseArray<ImageView> sparseArray = new SparseArray<>();
                sparseArray.put(0, holder.imgBackground);
                List<String> imgUrlList = new ArrayList<>();
                imgUrlList.add(shopListBean.getTpurl());
                mImageWatcherHelper.show(holder.imgBackground, sparseArray, getUris(shopListBean));

            });
        }
    }

    /**
     * Builds a one-item list from the item's image URL string, the same string that Glide loaded
     * into the row.
     */
    private List<Uri> getUris(ShopListBean shopListBean) {
        List<Uri> list = new ArrayList<>();
        list.add(Uri.parse(shopListBean.getTpurl()));
        return list;
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows.
        return mShopListBeans == null ? 0 : mShopListBeans.size();
    }

    static class ShopListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_background)
        ImageView imgBackground;

        @BindView(R.id.txt_shop_price)
        TextView txtShopPrice;

        @BindView(R.id.txt_shop_describe)
        TextView txtShopDescribe;

        @BindView(R.id.txt_shop_name)
        TextView txtShopName;

        public ShopListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
