/*
 * Feeds a RecyclerView with authentication-invitation entries held as AuthInfoBean, one row per
 * entry, showing avatar, name, invitation text and company details. setListData copies a whole
 * list in, clearAllData empties it, and notifySingleData changes one entry's clzt status and
 * redraws only that row. bindData chooses between a status label and a pair of accept/refuse
 * buttons from clzt. A button tap is passed to the OnClickOperateListener given at construction,
 * with the row position and the entry's authenperid.
 */
package com.tech.supercontacts.adapters.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.AuthInfoBean;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class AuthInfoListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Created lazily by setListData and null until then; every reader treats null as an empty
     * list.
     */
    private List<AuthInfoBean> listData;
    /**
     * May be null; the button handlers check it before each call.
     */
    private OnClickOperateListener mOnClickOperateListener;

    public AuthInfoListAdapter(Context context, OnClickOperateListener listener) {
        mContext = context;
        mOnClickOperateListener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown until this is called again.
     */
    public void setListData(List<AuthInfoBean> data) {
        if (listData == null) {
            listData = new ArrayList<>();
        }
        listData.clear();
        listData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAllData() {
        if (listData == null) {
            return;
        }
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * Updates the status in place and redraws just that row, which then takes the clzt branch in
     * bindData again. Positions at or past the end are ignored.
     */
    public void notifySingleData(int position,String clzt) {
        if (listData == null || position >= listData.size()) {
            return;
        }
        listData.get(position).setClzt(clzt);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_auth_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards against a bind request for a row the list no longer has.
        if (listData == null || position >= listData.size()) {
            return;
        }
        AuthInfoBean bean = listData.get(position);
        bindData((AuthViewHolder) holder, bean, position);
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Every view is set on each bind because holders are recycled and would otherwise keep the
     * previous row's state.
     */
    private void bindData(AuthViewHolder holder, AuthInfoBean bean, int position) {

        // Hides the divider on the last row only; with three entries, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        if (position == listData.size() - 1) {
            holder.viewBottom.setVisibility(View.GONE);
        } else {
            holder.viewBottom.setVisibility(View.VISIBLE);
        }

        if (bean != null) {

            // Falls back to the bundled default avatar when the entry has no image URL, so a
            // recycled row does not keep another user's picture.
            if (!TextUtils.isEmpty(bean.getTxurl())) {
                Glide.with(mContext).load(bean.getTxurl()).into(holder.iamgeAvatar);
            } else {
                Glide.with(mContext).load(R.drawable.icon_default_avatar).into(holder.iamgeAvatar);
            }
            if (!TextUtils.isEmpty(bean.getUsername())) {
                holder.tvName.setText(bean.getUsername());
            } else {
                holder.tvName.setText("");
            }
            if (!TextUtils.isEmpty(bean.getYqnr())) {
                holder.tvContent.setText(bean.getYqnr());
            } else {
                holder.tvContent.setText("");
            }
            // The badge shows only when getAnthenStatus is exactly "1"; null or any other value
            // hides it.
            holder.imgaeAuth.setVisibility("1".equals(bean.getAnthenStatus()) ? View.VISIBLE : View.GONE);
            // Company and position are joined directly into a single line.
            holder.tvCompanyInfo.setText(bean.getCompany()+bean.getPosition());

            // Tapping the avatar opens the card detail screen for this entry's userid.
            holder.iamgeAvatar.setOnClickListener(view -> {
                CardDetailActivity.intentCardDetail(mContext, bean.getUserid());
            });
            String clzt = bean.getClzt();
            // Both areas are hidden first, so an empty clzt or an unknown code leaves the row with
            // no status text and no buttons.
            holder.layoutDeal.setVisibility(View.GONE);
            holder.tvAuthStatus.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(clzt)) {
                // "1" = authenticated, "2" = ignored, "3" = not yet handled
                switch (clzt) {
                    case "1":{
                        holder.tvAuthStatus.setVisibility(View.VISIBLE);
                        holder.layoutDeal.setVisibility(View.GONE);
                        holder.tvAuthStatus.setText("已认证");
                    }
                    break;
                    case "2":{
                        holder.tvAuthStatus.setVisibility(View.VISIBLE);
                        holder.layoutDeal.setVisibility(View.GONE);
                        holder.tvAuthStatus.setText("已忽略");
                    }
                    break;
                    case "3":{
                        holder.tvAuthStatus.setVisibility(View.GONE);
                        holder.layoutDeal.setVisibility(View.VISIBLE);
                        // Accept sends operateType "1" and refuse sends "2", along with the bound
                        // position and authenperid.
                        holder.tvAuth.setOnClickListener(view -> {
                            if (mOnClickOperateListener != null) {
                                mOnClickOperateListener.onClickOperate(position, bean.getAuthenperid(), String.valueOf(1));
                            }
                        });
                        holder.tvRefuse.setOnClickListener(view -> {
                            if (mOnClickOperateListener != null) {
                                mOnClickOperateListener.onClickOperate(position, bean.getAuthenperid(), String.valueOf(2));
                            }
                        });
                    }
                    break;
                    default:
                        break;
                }

            }

        }

    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
    static class AuthViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_avatar)
        RoundImageView iamgeAvatar;
        @BindView(R.id.image_auth)
        ImageView imgaeAuth;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_invite_auth_content)
        TextView tvContent;
        @BindView(R.id.tv_company_info)
        TextView tvCompanyInfo;
        @BindView(R.id.layout_auth_status)
        RelativeLayout layoutAuthStatus;
        @BindView(R.id.layout_deal_auth)
        LinearLayout layoutDeal;
        @BindView(R.id.tv_auth)
        TextView tvAuth;
        @BindView(R.id.tv_refuse)
        TextView tvRefuse;
        @BindView(R.id.tv_auth_status)
        TextView tvAuthStatus;
        @BindView(R.id.view_bottom)
        View viewBottom;

        public AuthViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reports which row was acted on, the entry's authenperid, and the chosen operation as a
     * string code.
     */
    public interface OnClickOperateListener {
        void onClickOperate(int position, String authenperid,String operateType);
    }
}
