/*
 * Shows user search results in a RecyclerView, one row per SearchUserInfoBean. setData copies the
 * given list into the adapter's own list and redraws. onCreateViewHolder inflates a row whose
 * views are bound by ButterKnife, and onBindViewHolder hands the bean at that position to
 * bindData, which fills the row and wires the clicks. Tapping the avatar opens CardDetailActivity
 * for that user, and for someone who is not yet a friend, tapping the add label opens
 * FriendRequestActivity.
 */
package com.tech.supercontacts.adapters.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.SearchUserInfoBean;
import com.tech.supercontacts.ui.activity.me.FriendRequestActivity;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.utils.NumberUtils;
import com.tech.supercontacts.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class SearchUserAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Owned by the adapter: it is created on the first setData and reused after that, so the
     * caller's list object is never kept, only its elements.
     */
    private List<SearchUserInfoBean> listData;

    public SearchUserAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole content and calls notifyDataSetChanged, so every visible row is bound
     * again; an empty list leaves zero items.
     */
    public void setData(List<SearchUserInfoBean> listData) {
        if (this.listData == null) {
            this.listData = new ArrayList<>();
        }
        this.listData.clear();
        this.listData.addAll(listData);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchUserInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (listData != null && listData.size() > 0) {
            SearchUserInfoBean bean = listData.get(position);
            bindData((SearchUserInfoViewHolder) holder, bean, position);
        }
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Each field is written from the bean, and cleared when the bean gives an empty value.
     */
    private void bindData(SearchUserInfoViewHolder holder, SearchUserInfoBean bean, int position) {
        if (bean != null) {
            // With no avatar URL, Glide loads the default avatar drawable, which also replaces an
            // image left over from a recycled row.
            if (!TextUtils.isEmpty(bean.getTxurl())) {
                Glide.with(mContext).load(bean.getTxurl()).into(holder.imageUser);
            } else {
                Glide.with(mContext).load(R.drawable.icon_default_avatar).into(holder.imageUser);
            }
            if (!TextUtils.isEmpty(bean.getXm())) {
                holder.tvUserName.setText(bean.getXm());
            } else {
                holder.tvUserName.setText("");
            }
            if (!TextUtils.isEmpty(bean.getZy_mc())) {
                holder.tvJob.setText(bean.getZy_mc());
            } else {
                holder.tvJob.setText("");
            }
            if (!TextUtils.isEmpty(bean.getZzgsmc())) {
                holder.tvCompany.setText(bean.getZzgsmc());
            } else {
                holder.tvCompany.setText("");
            }
            // The influence value is shown after a fixed label, and an empty value clears the text
            // so the label is not shown alone.
            if (!TextUtils.isEmpty(bean.getYxl())) {
                holder.tvInfluence.setText("影响力" + bean.getYxl());
            } else {
                holder.tvInfluence.setText("");
            }
            if (!TextUtils.isEmpty(bean.getJl())) {
                // The raw getJl string is passed through NumberUtils.distanceToKm before it is
                // displayed.
                holder.tvDistance.setText(NumberUtils.distanceToKm(bean.getJl()));
            } else {
                holder.tvDistance.setText("");
            }
            // Hides the divider on the last row only: with 5 items, position 4 gets GONE and
            // positions 0 to 3 get VISIBLE.
            holder.viewBottom.setVisibility(position == listData.size() - 1 ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getIsfriend())) {
                // Only the value "1" counts as already a friend. That row gets a fixed label, and
                // its listener is removed so a recycled row keeps no old listener. Any other
                // non-empty value gets the add label and a listener that opens the friend request
                // screen for getUserid.
                if ("1".equals(bean.getIsfriend())) {
                    holder.tvAddFriend.setText("已添加");
                    holder.tvAddFriend.setOnClickListener(null);
                } else {
                    holder.tvAddFriend.setText("+好友");
                    holder.tvAddFriend.setVisibility(View.VISIBLE);
                    holder.tvAddFriend.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(bean.getUserid())) {
                            FriendRequestActivity.startFriendRequestActivity(mContext, bean.getUserid());
                        }
                    });
                }
            }
            // Runs after the friend check, so the user's own row hides the add label even though
            // VISIBLE was set above.
            if (!TextUtils.isEmpty(bean.getUserid())) {
                if (bean.getUserid().equals(UserHelper.getUserId())) {
                    holder.tvAddFriend.setVisibility(View.GONE);
                }else {
                    holder.tvAddFriend.setVisibility(View.VISIBLE);
                }
            }

            // Set again on every bind, so the lambda opens the card of the bean now in this row
            // rather than one from an earlier bind.
            holder.imageUser.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(bean.getUserid())) {
                    CardDetailActivity.intentCardDetail(mContext, bean.getUserid());
                }
            });
        }

    }

    /**
     * The fields are package-visible so the binding class can assign and clear them.
     */
    static class SearchUserInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_user)
        RoundImageView imageUser;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_influence)
        TextView tvInfluence;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_add_friend)
        TextView tvAddFriend;
        @BindView(R.id.view_bottom)
        View viewBottom;

        public SearchUserInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);

        }
    }
}
