/*
 * Shows a list of UserAttentionBean records in a RecyclerView, one inflated row per bean, and
 * passes on two row actions. setUserAttenBeans fills or extends the shared list that getItemCount
 * and onBindViewHolder read. bindData resets each recycled row, fills it from the bean's info
 * object and status code, and attaches click handlers. A tap on the status label is reported
 * through the listener set by setOnCancleAttentionListener, and a tap on the avatar opens
 * CardDetailActivity for the info object's user id.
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

import com.bumptech.glide.Glide;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.UserAttentionBean;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class AttentionAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Optional; while it is null, taps on the status label do nothing.
     */
    private OnCancelAttentionListener mListener;

    public AttentionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Receives the bean's getWgzrid() and getAttfansid() values, exactly as the bean returns them,
     * when a row's status label is tapped.
     */
    public interface OnCancelAttentionListener {
        void onCancelAttention(String wgzrid, String attfansid);
    }

    public void setOnCancleAttentionListener(OnCancelAttentionListener listener) {
        this.mListener = listener;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_attention_layout,
                viewGroup, false);
        return new AttentionViewHolder(view);
    }

    /**
     * Null until the first setUserAttenBeans call; getItemCount reports 0 while it is null.
     */
    private List<UserAttentionBean> mAttentionBeans;

    // Appends when clean is true, otherwise replaces the current items
    public void setUserAttenBeans(List<UserAttentionBean> beans, boolean clean) {
        // Creating the list lazily means a null beans argument still leaves a usable list. For
        // example, setUserAttenBeans(null, false) leaves zero rows and refreshes the view.
        if (mAttentionBeans == null) {
            mAttentionBeans = new ArrayList<>();
        }
        if (!clean) {
            mAttentionBeans.clear();
        }
        if (beans != null) {
            mAttentionBeans.addAll(beans);
        }
        // Refreshes every row, because the call may have replaced the whole list rather than
        // appended at the end.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mAttentionBeans != null && position < mAttentionBeans.size()) {
            UserAttentionBean bean = mAttentionBeans.get(position);
            bindData((AttentionViewHolder) holder, bean);
        }
    }

    private void bindData(AttentionViewHolder holder, UserAttentionBean bean) {
        if (bean != null) {
            // With no info object, the avatar, name, badge, distance and signature stay
            // cleared. The status label below is still bound.
            Glide.with(mContext).load(R.drawable.icon_default_avatar).into(holder.iamgeAvatar);
            // Every field is reset first because holders are reused. Without this, a row whose
            // bean lacks a name or distance would keep the previous bean's text.
            holder.tvName.setText("");
            holder.imageVip.setVisibility(View.GONE);
            holder.tvDistance.setText("");
            holder.tvSignature.setText("");
            if (bean.getWgzr_info() != null) {
                if (!TextUtils.isEmpty(bean.getWgzr_info().getTxurl())) {
                    Glide.with(mContext).load(bean.getWgzr_info().getTxurl()).into(holder.iamgeAvatar);
                }

                if (!TextUtils.isEmpty(bean.getWgzr_info().getXm())) {
                    holder.tvName.setText(bean.getWgzr_info().getXm());
                }
                if (!TextUtils.isEmpty(bean.getWgzr_info().getZyrz_zt())) {
                    // Only the exact code "1" shows the badge; any other non-empty value hides it.
                    if ("1".equals(bean.getWgzr_info().getZyrz_zt())) {
                        holder.imageVip.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageVip.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(bean.getWgzr_info().getJl())) {
                    // getJl() is passed as text to NumberUtils.distanceToKm, and its result
                    // becomes the distance label.
                    holder.tvDistance.setText(NumberUtils.distanceToKm(bean.getWgzr_info().getJl()));
                }
                if (!TextUtils.isEmpty(bean.getWgzr_info().getQmnr())) {
                    holder.tvSignature.setText(bean.getWgzr_info().getQmnr());
                }
            }
            // The status text and icon are cleared first, so an empty getGzgx(), or one other than
            // "3" or "1", shows neither.
            holder.tvAttenStatus.setText("");
            holder.imageAttenStatus.setImageDrawable(null);
            if (!TextUtils.isEmpty(bean.getGzgx())) {
                if ("3".equals(bean.getGzgx())) {
                    holder.tvAttenStatus.setText("互相关注");
                    holder.imageAttenStatus.setImageResource(R.drawable.list_icon_following);
                } else if ("1".equals(bean.getGzgx())) {
                    holder.tvAttenStatus.setText("已关注");
                    holder.imageAttenStatus.setImageResource(R.drawable.list_icon_follow);
                }
            }
            // The listener is read at tap time, so one set after binding still gets taps. The
            // lambda captures this row's bean, and rebinding the holder replaces it.
            holder.tvAttenStatus.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onCancelAttention(bean.getWgzrid(), bean.getAttfansid());
                }
            });

            holder.iamgeAvatar.setOnClickListener(view -> {
                // Nothing happens when the bean has no info object or an empty user id.
                if (bean.getWgzr_info() != null && !TextUtils.isEmpty(bean.getWgzr_info().getUserid())) {
                    CardDetailActivity.intentCardDetail(mContext, bean.getWgzr_info().getUserid());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mAttentionBeans == null ? 0 : mAttentionBeans.size();
    }


    static class AttentionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_avatar)
        RoundImageView iamgeAvatar;

        @BindView(R.id.image_vip)
        ImageView imageVip;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_distance)
        TextView tvDistance;

        @BindView(R.id.tv_signature)
        TextView tvSignature;
        @BindView(R.id.tv_attention_status)
        TextView tvAttenStatus;

        @BindView(R.id.img_attention_status)
        ImageView imageAttenStatus;

        public AttentionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
