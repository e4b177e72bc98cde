/*
 * Lists people found by a search, one row per SearchResultBean, with name, job, company,
 * influence, distance, address, avatar, VIP flag and a friend button, plus an optional rank.
 * Results are replaced or appended through setSearchResultBeans and dropped by clearRecyclerView,
 * and each call refreshes the whole list. Tapping a row opens that user's card. Tapping the friend
 * button either shows a toast or opens a friend request, depending on isfriend.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.SearchResultBean;
import com.tech.supercontacts.ui.activity.me.FriendRequestActivity;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.utils.DensityUtil;
import com.tech.supercontacts.utils.NumberUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @function 搜索人脉
 */
public class SearchPeopleItemAdapter extends RecyclerView.Adapter<SearchPeopleItemAdapter.SearchPeopleItemViewHolder> {

    private Context mContext;

    private List<SearchResultBean> mSearchResultBeans;

    // 头像宽度
    private int mAvatarWidth;

    // 是否展示排名
    private boolean isShowRanking;

    /**
     * The avatar size is 50dp converted to pixels, and it is used as both the width and the height
     * of the Glide request.
     */
    public SearchPeopleItemAdapter(Context context, boolean isShowRanking) {
        this.mContext = context;
        this.isShowRanking = isShowRanking;
        this.mAvatarWidth = DensityUtil.dip2px(context, 50f);
    }

    // 清空RecyclerView内容
    public void clearRecyclerView() {
        mSearchResultBeans = null;
        notifyDataSetChanged();
    }

    /**
     * A load-more call appends to the current rows; any other call empties them first, so a
     * non-load-more call with null leaves the list empty. Items are copied into the adapter's own
     * ArrayList, so the caller's list is not kept.
     */
    public void setSearchResultBeans(List<SearchResultBean> searchResultBeans, boolean isFromLoadMore) {
        if (mSearchResultBeans == null) {
            mSearchResultBeans = new ArrayList<>();
        }
        if (!isFromLoadMore) {
            mSearchResultBeans.clear();
        }
        if (searchResultBeans != null) {
            mSearchResultBeans.addAll(searchResultBeans);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchPeopleItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchPeopleItemViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_recycler_search_people_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchPeopleItemViewHolder holder, int position) {
        // Guards against a cleared list or a position past its end; in that case the row keeps
        // whatever it showed before.
        if (mSearchResultBeans == null || position >= mSearchResultBeans.size()) {
            return;
        }
        final SearchResultBean bean = mSearchResultBeans.get(position);
        if (bean == null) return;
        holder.txtUserName.setText(bean.getXm());
        holder.txtPosition.setText(bean.getZy_mc());
        holder.txtCompany.setText(bean.getZzgsmc());
        holder.txtEffectValue.setText(String.format("影响力 %s", bean.getYxl()));
        holder.txtDistance.setText(NumberUtils.distanceToKm(bean.getJl()));
        // Both branches set visibility and colour because rows are reused. Positions 0, 1 and 2
        // get orange and the rest get black, and the label uses position + 1, so the top row reads
        // 第1名.
        if (isShowRanking) {
            holder.txtRanking.setVisibility(View.VISIBLE);
            if (position < 3) {
                holder.txtRanking.setTextColor(Color.parseColor("#FE9708"));
            } else {
                holder.txtRanking.setTextColor(Color.BLACK);
            }
            holder.txtRanking.setText(String.format(Locale.CHINA, "第%d名", (position + 1)));
        } else {
            holder.txtRanking.setVisibility(View.GONE);
        }
        holder.txtAddress.setText(bean.getJxdz_mc());
        // Glide crops the avatar to a circle of mAvatarWidth by mAvatarWidth pixels.
        Glide.with(mContext)
                .load(bean.getTxurl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.circleCropTransform().override(mAvatarWidth, mAvatarWidth))
                .into(holder.imgAvatar);
        // 1  打开VIP标志  0   不打开VIP标志
        holder.imgVipFlag.setVisibility("1".equals(bean.getZyrz_zt()) ? View.VISIBLE : View.GONE);
        // 是否是好友 0-否 1-是
        holder.txtFriendState.setText("1".equals(bean.getIsfriend()) ? "已添加" : "+好友");
        holder.itemView.setOnClickListener(v -> CardDetailActivity.intentCardDetail(mContext, bean.getUserid()));

        // The friend button is hidden on the row whose userid equals UserHelper.getUserId() and
        // shown otherwise; setting both states stops a reused row from keeping the wrong one.
        if (bean.getUserid().equals(UserHelper.getUserId())) {
            holder.txtFriendState.setVisibility(View.GONE);
        } else {
            holder.txtFriendState.setVisibility(View.VISIBLE);
        }

        // isfriend is read again when the button is tapped: "1" only shows a toast, and any other
        // value opens the friend request screen for this user.
        holder.txtFriendState.setOnClickListener(v -> {
            if ("1".equals(bean.getIsfriend())) {
                ToastUtils.showShortToast(mContext, "对方已经是你的好友喔");
            } else {
                FriendRequestActivity.startFriendRequestActivity(mContext, bean.getUserid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSearchResultBeans == null ? 0 : mSearchResultBeans.size();
    }


    /**
     * Holds the ten views of a result row, bound by ButterKnife when the holder is created.
     */
    static class SearchPeopleItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_avatar)
        ImageView imgAvatar;

        @BindView(R.id.img_vip_flag)
        ImageView imgVipFlag;

        @BindView(R.id.txt_user_name)
        TextView txtUserName;

        @BindView(R.id.txt_company)
        TextView txtCompany;

        @BindView(R.id.txt_position)
        TextView txtPosition;

        @BindView(R.id.txt_address)
        TextView txtAddress;

        @BindView(R.id.txt_distance)
        TextView txtDistance;

        @BindView(R.id.txt_effect_value)
        TextView txtEffectValue;

        @BindView(R.id.txt_friend_state)
        TextView txtFriendState;

        @BindView(R.id.txt_ranking)
        TextView txtRanking;


        public SearchPeopleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
