/*
 * Feeds a RecyclerView of profile cards from a list of CardSlideBean records. setCardSlideBeans
 * fills or extends the shared list, and getItemCount, onBindViewHolder and getItem all read it and
 * treat a null list as empty. Each bind loads the card image and derives display values such as
 * age, rank and influence text from the bean's strings. It also sets click handlers that open
 * ShopListActivity from the shop label or CardDetailActivity from the whole card.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.CardSlideBean;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.ui.activity.nearby.ShopListActivity;
import com.tech.supercontacts.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class CardSlideAdapter extends RecyclerView.Adapter<CardSlideAdapter.CardSlideViewHolder> {
    /**
     * Null until setCardSlideBeans first runs.
     */
    private List<CardSlideBean> mCardSlideBeans;
    private Context mContext;

    // Appends when clean is true, otherwise replaces the current items
    public void setCardSlideBeans(List<CardSlideBean> cardSlideBeans, boolean clean) {
        if (mCardSlideBeans == null) {
            mCardSlideBeans = new ArrayList<>();
        }
        if (!clean) {
            mCardSlideBeans.clear();
        }
        if (cardSlideBeans != null) {
            mCardSlideBeans.addAll(cardSlideBeans);
        }
        // Notifies a full data change because the old contents may have been cleared, not only
        // extended.
        notifyDataSetChanged();
    }

    public CardSlideAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public CardSlideViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_card_slide_view,
                viewGroup, false);
        return new CardSlideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardSlideViewHolder viewHolder, int position) {
        // A position outside the list leaves the recycled holder untouched.
        if (mCardSlideBeans != null && position < mCardSlideBeans.size()) {
            CardSlideBean cardSlideBean = mCardSlideBeans.get(position);
            Glide.with(mContext).load(cardSlideBean.getTxurl())
                    .transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.imgBackground);
            // A shop count of exactly "0" leaves the label unselected and makes the tap do
            // nothing. Any other value, null included, selects the label and makes the tap open
            // the shop list with this bean's user id and getYx_accid().
            viewHolder.txtShop.setOnClickListener(v -> {
                if (!"0".equals(cardSlideBean.getShop_count()))
                    ShopListActivity.startShopListActivity(mContext, cardSlideBean.getUserid(),cardSlideBean.getYx_accid());
            });
            viewHolder.imgVipFlag.setVisibility("1".equals(cardSlideBean.getZyrz_zt()) ? View.VISIBLE : View.GONE);
            viewHolder.txtShop.setSelected(!"0".equals(cardSlideBean.getShop_count()));
            viewHolder.txtUserName.setText(cardSlideBean.getXm());
            viewHolder.txtPosition.setText(cardSlideBean.getZy_mc());
            // An empty serial number hides the rank. Otherwise the serial number replaces %s in
            // the rank pattern, so "5" shows that pattern with 5.
            if(TextUtils.isEmpty(cardSlideBean.getSerial_number())){
                viewHolder.txtRanking.setVisibility(View.GONE);
            }else {
                viewHolder.txtRanking.setVisibility(View.VISIBLE);
                viewHolder.txtRanking.setText(String.format("第%s名", cardSlideBean.getSerial_number()));
            }
            // Only a getXb() of "1" picks the male icon and background; every other value,
            // including null or empty, gets the female ones.
            if ("1".equals(cardSlideBean.getXb())) {
                viewHolder.imgSexFlag.setImageResource(R.drawable.icon_male);
                viewHolder.layoutSex.setBackgroundResource(R.drawable.shape_card_slide_sex_male_bg);
            } else {
                viewHolder.imgSexFlag.setImageResource(R.drawable.icon_female);
                viewHolder.layoutSex.setBackgroundResource(R.drawable.shape_card_slide_sex_female_bg);
            }
            // Age is the current year minus the first four characters of getCsrq(), read as an
            // integer, so a value starting 30 years back shows 30. A null value, one shorter than
            // four characters, or a non-numeric prefix throws, and the label shows 0 instead.
            try {
                int age = Calendar.getInstance().get(Calendar.YEAR)
                        - Integer.parseInt(cardSlideBean.getCsrq().substring(0, 4));
                viewHolder.txtAge.setText(String.valueOf(age));
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.txtAge.setText(String.valueOf(0));
            }

            viewHolder.imgSexFlag.setImageResource("1".equals(cardSlideBean.getXb()) ? R.drawable.icon_male : R.drawable.icon_female);
            viewHolder.txtDistance.setText(NumberUtils.distanceToKm(cardSlideBean.getJl()));
            viewHolder.txtCompany.setText(cardSlideBean.getZzgsmc());
            // An empty or null getYxl() is replaced by 0 before formatting, so the influence text
            // always has a value after its prefix.
            viewHolder.txtEffectValue.setText(String.format("影响力 %s",
                    TextUtils.isEmpty(cardSlideBean.getYxl()) ? 0 : cardSlideBean.getYxl()));
            viewHolder.txtPhotoNumber.setText(cardSlideBean.getZpsl());
            viewHolder.txtAddress.setText(cardSlideBean.getJxdz_mc());
            // Tapping anywhere on the card opens CardDetailActivity with the bean's user id as
            // given.
            viewHolder.itemView.setOnClickListener(v -> {
                CardDetailActivity.intentCardDetail(mContext, cardSlideBean.getUserid());
            });
            // The dynamic section shows only when getDtzt() is exactly "1".
            viewHolder.layoutDynamic.setVisibility("1".equals(cardSlideBean.getDtzt()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null instead of throwing for a negative index, for an index at or past the end, or
     * before any data is set, so callers must check the result.
     */
    public CardSlideBean getItem(int position){
        if (mCardSlideBeans != null && position < mCardSlideBeans.size() && position >= 0) {
            return mCardSlideBeans.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mCardSlideBeans == null ? 0 : mCardSlideBeans.size();
    }

    static class CardSlideViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_background)
        RoundImageView imgBackground;
        @BindView(R.id.txt_shop)
        TextView txtShop;
        @BindView(R.id.txt_ranking)
        TextView txtRanking;
        @BindView(R.id.txt_company)
        TextView txtCompany;
        @BindView(R.id.txt_age)
        TextView txtAge;
        @BindView(R.id.txt_effect_value)
        TextView txtEffectValue;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.txt_user_name)
        TextView txtUserName;
        @BindView(R.id.txt_position)
        TextView txtPosition;
        @BindView(R.id.txt_distance)
        TextView txtDistance;
        @BindView(R.id.img_vip_flag)
        ImageView imgVipFlag;
        @BindView(R.id.img_sex_flag)
        ImageView imgSexFlag;
        @BindView(R.id.layout_sex)
        LinearLayout layoutSex;
        @BindView(R.id.txt_photo_number)
        TextView txtPhotoNumber;
        @BindView(R.id.layout_dynamic)
        RelativeLayout layoutDynamic;

        public CardSlideViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
