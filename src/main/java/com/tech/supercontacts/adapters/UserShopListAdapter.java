/*
 * Lists a user's shop items as cards and tracks which ones are checked in edit mode.
 * setShopListBeans swaps in a list and refreshes. onBindViewHolder fills each card, shows the
 * checkbox only for beans in editor state, and keeps selectedShops in step with each bean's select
 * flag. A checkbox click flips that flag, updates selectedShops and reports the count to the
 * hosting UserShopListActivity. Outside edit mode, clicking a card opens UserUpdateGodsActivity
 * with the bean as the "data" extra.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.UserShopListBean;
import com.tech.supercontacts.ui.activity.user.UserShopListActivity;
import com.tech.supercontacts.ui.activity.user.UserUpdateGodsActivity;

import java.util.HashMap;
import java.util.List;

public class UserShopListAdapter extends RecyclerView.Adapter<UserShopListAdapter.ShopListViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, and a null list gives zero items.
     */
    private List<UserShopListBean> mShopListBeans;
    /**
     * Selected beans keyed by adapter position, not by item identity. Entries survive
     * setShopListBeans until clearSelection is called.
     */
    private HashMap<Integer, UserShopListBean> selectedShops = new HashMap<>();

    public UserShopListAdapter(Context context) {
        this.mContext = context;
    }

    public void setShopListBeans(List<UserShopListBean> mShopListBeans) {
        this.mShopListBeans = mShopListBeans;
        notifyDataSetChanged();
    }

    public List<UserShopListBean> getShopListBeans() {
        return mShopListBeans;
    }

    /**
     * The values come out in HashMap order, which need not match list order.
     */
    public Object[] getSelectedShops() {
        return selectedShops.values().toArray();
    }

    /**
     * Only the map is cleared; the beans' select flags stay set, so binding a flagged row in edit
     * mode puts it back.
     */
    public void clearSelection() {
        selectedShops.clear();
    }

    static class ShopListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_background)
        ImageView imgBackground;
        @BindView(R.id.ck_select)
        CheckBox ckSelect;
        @BindView(R.id.rl_user_gods_item)
        RelativeLayout rlItemUserGods;
        @BindView(R.id.txt_shop_price)
        TextView txtShopPrice;
        @BindView(R.id.txt_shop_describe)
        TextView txtShopDescribe;
        @BindView(R.id.txt_shop_name)
        TextView txtShopName;
        @BindView(R.id.view_bottom)
        View viewBottom;

        public ShopListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ShopListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_user_shop_list_view, parent, false);
        return new ShopListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopListViewHolder holder, int position) {
        // A null list or a position past its end leaves the holder as it was.
        if (mShopListBeans == null || position >= mShopListBeans.size()) {
            return;
        }

        // The divider below the card is hidden only on the last row; in a 3-item list, that is
        // position 2.
        if (position == (mShopListBeans.size() - 1)) {
            holder.viewBottom.setVisibility(View.GONE);
        } else {
            holder.viewBottom.setVisibility(View.VISIBLE);
        }
        UserShopListBean bean = mShopListBeans.get(position);
        if (bean != null) {
            if (bean.isEditorState()) {
                holder.ckSelect.setVisibility(View.VISIBLE);

                // Binding also syncs selectedShops with the bean's select flag, so a row counts as
                // selected only once it has been bound in edit mode.
                if (bean.isSelect()) {
                    holder.ckSelect.setChecked(true);
                    selectedShops.put(position, bean);
                } else {
                    if (selectedShops.size() > 0) {
                        selectedShops.remove(position);
                    }
                    holder.ckSelect.setChecked(false);
                }
            } else {
                // Outside edit mode the box is hidden and unchecked, but selectedShops is left
                // unchanged.
                holder.ckSelect.setVisibility(View.GONE);
                holder.ckSelect.setChecked(false);
            }
            holder.txtShopName.setText(bean.getSpbt());
            holder.txtShopDescribe.setText(bean.getSpms());
            // String.format places the Spjg_zd value after "￥", so "99" shows as "￥99".
            holder.txtShopPrice.setText(String.format("￥%s", bean.getSpjg_zd()));
            Glide.with(mContext).load(bean.getTpurl()).transition(DrawableTransitionOptions.withCrossFade()).into(holder.imgBackground);

            // The handler reads the bean from mShopListBeans at the position captured at bind
            // time, flips its select flag the same way the bind logic does, and then reports the
            // selected count. It casts mContext, so the adapter must be built with a
            // UserShopListActivity.
            holder.ckSelect.setOnClickListener(v -> {
                if (mShopListBeans.get(position).isSelect()) {
                    holder.ckSelect.setChecked(false);
                    mShopListBeans.get(position).setSelect(false);
                    if (selectedShops.size() > 0) {
                        selectedShops.remove(position);
                    }
                } else {
                    holder.ckSelect.setChecked(true);
                    mShopListBeans.get(position).setSelect(true);
                    selectedShops.put(position, mShopListBeans.get(position));
                }
                ((UserShopListActivity) mContext).setSelectNum(selectedShops.size());
            });

            // The editor state is read when the card is clicked, so turning on edit mode for the
            // bean stops the editor from opening even before the row is bound again.
            holder.rlItemUserGods.setOnClickListener(v -> {
                if (!bean.isEditorState()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", bean);
                    intent.setClass(mContext, UserUpdateGodsActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return null == mShopListBeans ? 0 : mShopListBeans.size();
    }
}
