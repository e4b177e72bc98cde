/*
 * Shows a user's fans or followed users as rows with avatar, name, verification badge, distance,
 * signature and a follow-status button. Pages of beans come in through setUserAttenBeans, which
 * either replaces or appends, and each bind first resets a row to defaults before filling the
 * fields the bean provides. Taps on the status button go to an OnAttentionStatusListener to follow
 * or unfollow a user, and a tap on the avatar opens that user's card detail screen.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class UserFansAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stays null until the first setUserAttenBeans call; getItemCount and onBindViewHolder treat
     * null as an empty list.
     */
    private List<UserAttentionBean> mAttentionBeans;

    public UserFansAdapter(Context context) {
        mContext = context;
    }

    /**
     * Read at bind time: rows bound before a listener is set get no status-button handler until
     * they are bound again.
     */
    private OnAttentionStatusListener mListener;

    public void setOnAttentionStatusListener(OnAttentionStatusListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_fans_layout, parent, false);
        return new AttentionViewHolder(view);
    }

    /**
     * Passing true appends the new page to what is already held, so loading more keeps earlier
     * rows; in both cases every row is rebound afterwards.
     */
    public void setUserAttenBeans(List<UserAttentionBean> userAttentionBeans, boolean refresh) {
        if (mAttentionBeans == null) {
            mAttentionBeans = new ArrayList<>();
        }

        // when false, the list is replaced instead of appended to
        if (!refresh) {
            mAttentionBeans.clear();
        }

        if (mAttentionBeans != null) {
            mAttentionBeans.addAll(userAttentionBeans);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the position is past the held list, leaving the holder showing
        // whatever it showed before.
        if (mAttentionBeans != null && position < mAttentionBeans.size()) {
            UserAttentionBean bean = mAttentionBeans.get(position);
            bindData((AttentionViewHolder) holder, bean);
        }
    }

    private void bindData(AttentionViewHolder holder, final UserAttentionBean bean) {
        if (bean != null) {
            // Row fields are reset first because holders are reused: without this, a bean with no
            // avatar url, name, distance or signature would show the values of the row the holder
            // last displayed.
            Glide.with(mContext).load(R.drawable.icon_default_avatar).into(holder.imageAvatar);
            holder.tvName.setText("");
            holder.imageVip.setVisibility(View.GONE);
            holder.tvDistance.setText("");
            holder.tvSignature.setText("");
            // Clearing the handler stops a reused row from following or unfollowing the user it
            // showed before.
            holder.layoutStatus.setOnClickListener(null);
            if (bean.getWgzr_info() != null) {
                // A non-empty url replaces the default avatar loaded above; an empty one leaves
                // the default in place.
                if (!TextUtils.isEmpty(bean.getWgzr_info().getTxurl()))
                    Glide.with(mContext).load(bean.getWgzr_info().getTxurl()).into(holder.imageAvatar);

                if (!TextUtils.isEmpty(bean.getWgzr_info().getXm()))
                    holder.tvName.setText(bean.getWgzr_info().getXm());

                // Only "1" shows the badge.
                if (!TextUtils.isEmpty(bean.getWgzr_info().getZyrz_zt())) {
                    if ("1".equals(bean.getWgzr_info().getZyrz_zt())) {
                        holder.imageVip.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageVip.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(bean.getWgzr_info().getJl())) {
                    // Only reached for a non-empty value, so an empty distance keeps the blank
                    // text set above.
                    holder.tvDistance.setText(NumberUtils.distanceToKm(bean.getWgzr_info().getJl()));
                }

                if (!TextUtils.isEmpty(bean.getWgzr_info().getQmnr())) {
                    holder.tvSignature.setText(bean.getWgzr_info().getQmnr());
                }
            }

            // "3": following each other, "2": not followed back yet
            if (!TextUtils.isEmpty(bean.getGzgx())) {
                // Only "3" and "2" set the status button. Any other Gzgx value leaves its text and
                // look untouched, and the button without a click handler.
                if ("3".equals(bean.getGzgx())) {
                    holder.tvRemind.setText("互相关注");
                    holder.tvRemind.setTextColor(Color.parseColor("#666666"));
                    holder.layoutStatus.setBackgroundResource(R.drawable.shape_user_atten_fans_bg);
                    holder.imageStatus.setImageResource(R.drawable.list_icon_following);
                    if (mListener != null) {
                        holder.layoutStatus.setOnClickListener((View view) -> {
                            // Unfollowing needs both the relation id and the user id; if either is
                            // empty the tap does nothing. The user id is passed first, then the
                            // relation id.
                            if (!TextUtils.isEmpty(bean.getAttfansid()) && bean.getWgzr_info() != null && !TextUtils.isEmpty(bean.getWgzr_info().getUserid())) {
                                mListener.onCancelAttention(bean.getWgzr_info().getUserid(), bean.getAttfansid());
                            }
                        });
                    }
                } else if ("2".equals(bean.getGzgx())) {
                    holder.tvRemind.setText("关注");
                    holder.tvRemind.setTextColor(Color.parseColor("#5394F6"));
                    holder.layoutStatus.setBackgroundResource(R.drawable.shape_user_fans_bg);
                    holder.imageStatus.setImageResource(R.drawable.icon_list_add_follow);
                    if (mListener != null) {
                        holder.layoutStatus.setOnClickListener((View view) -> {
                            // Following needs only the user id; a missing info object or an empty
                            // id makes the tap do nothing.
                            if (bean.getWgzr_info() != null && !TextUtils.isEmpty(bean.getWgzr_info().getUserid())) {
                                mListener.onAttentionUser(bean.getWgzr_info().getUserid());
                            }
                        });
                    }
                }
            }

            // Set for every non-null bean, including ones without info; such taps do nothing
            // because the user id check fails.
            holder.imageAvatar.setOnClickListener((View view) -> {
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

    /**
     * Fields are filled by ButterKnife.bind in the constructor, which finds each view by the id in
     * its annotation.
     */
    static class AttentionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_avatar)
        RoundImageView imageAvatar;
        @BindView(R.id.image_vip)
        ImageView imageVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_signature)
        TextView tvSignature;
        @BindView(R.id.layout_attention)
        LinearLayout layoutStatus;
        @BindView(R.id.image_attention_status)
        ImageView imageStatus;
        @BindView(R.id.tv_attention_remind)
        TextView tvRemind;

        public AttentionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onAttentionUser receives a user id; onCancelAttention receives the user id and then the
     * follow relation id taken from the bean.
     */
    public interface OnAttentionStatusListener {
        void onAttentionUser(String id);

        void onCancelAttention(String userId, String attenId);
    }
}
