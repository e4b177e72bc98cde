/*
 * Shows one UserInfoDetailBean as a single editable profile card in a RecyclerView.
 * setDetailBeanList replaces the list contents with that one bean and refreshes, so getItemCount
 * returns 0 before the first call and 1 after it. onCreateViewHolder inflates the card, and the
 * holder looks up every view once. onBindViewHolder passes the bean and the adapter's context to
 * bindData, which fills the photos, text fields and work and education rows and wires the editor
 * links to start their activities. The holder keeps the context from the latest bind, and its
 * click handlers use it.
 */
package com.tech.supercontacts.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.ui.activity.user.BusinessEditorActivity;
import com.tech.supercontacts.ui.activity.user.CreateEducationExperActivity;
import com.tech.supercontacts.ui.activity.user.CreateWokExperActivity;
import com.tech.supercontacts.ui.activity.user.SignatureEditorActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserInfoDetailEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds at most one bean, because the only setter clears the list before adding.
     * getDetailBeanList returns this same list object, so the RecyclerView does not see changes
     * made through it until the adapter is notified.
     */
    private List<UserInfoDetailBean> detailBeanList = new ArrayList<>();
    private Context mContext;

    public List<UserInfoDetailBean> getDetailBeanList() {
        return detailBeanList;
    }

    /**
     * Clears, then adds, so the adapter holds exactly one entry after this call, even when
     * detailBeans is null; bindData returns early for that null entry.
     */
    public void setDetailBeanList(UserInfoDetailBean detailBeans) {
        this.detailBeanList.clear();
        this.detailBeanList.add(detailBeans);
        notifyDataSetChanged();
    }

    public UserInfoDetailEditAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return detailBeanList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row LayoutParams from the
        // RecyclerView, and onBindViewHolder edits those params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_user_info_detail_edit, parent, false);
        return new UserDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Forces the row to wrap its content on every bind, so the card grows with the work and
        // education rows that bindData adds.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        UserInfoDetailBean detailBean = detailBeanList.get(position);
        // The cast holds because onCreateViewHolder only ever creates UserDetailViewHolder.
        UserDetailViewHolder detailViewHolder = (UserDetailViewHolder) holder;
        detailViewHolder.bindData(detailBean, mContext);
    }


    static class UserDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView img0;
        private ImageView img1, img2, img3, img4, img5, img6;
        /**
         * imgList holds img1 to img6 in that order, so Yhzp entry i goes to img(i+1). img0 is left
         * out because it shows the Txurl image on its own.
         */
        private List<ImageView> imgList;
        private TextView tvRealName, tvInfluence, tvJob, tvAge, tvTrades, tvHometown, tvPhone, tvSignature, tvBusinessEditor, tvSignatureEditor, tvWorkEditor, tvEducationEditor;
        private TextView tvSex, tvcompanyName;
        private Context context;
        private LinearLayout llWorkContainer, llEducationContainer;

        public UserDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            imgList = new ArrayList<>();
            img0 = itemView.findViewById(R.id.img_gallery_0);
            img1 = itemView.findViewById(R.id.img_gallery_1);
            img2 = itemView.findViewById(R.id.img_gallery_2);
            img3 = itemView.findViewById(R.id.img_gallery_3);
            img4 = itemView.findViewById(R.id.img_gallery_4);
            img5 = itemView.findViewById(R.id.img_gallery_5);
            img6 = itemView.findViewById(R.id.img_gallery_6);
            imgList.add(img1);
            imgList.add(img2);
            imgList.add(img3);
            imgList.add(img4);
            imgList.add(img5);
            imgList.add(img6);
            tvRealName = itemView.findViewById(R.id.tv_real_name);
            tvInfluence = itemView.findViewById(R.id.tv_influence);
            tvcompanyName = itemView.findViewById(R.id.tv_company_name);
            tvSex = itemView.findViewById(R.id.tv_sex);
            tvJob = itemView.findViewById(R.id.tv_job);
            tvAge = itemView.findViewById(R.id.tv_age);
            tvTrades = itemView.findViewById(R.id.tv_trades);
            tvHometown = itemView.findViewById(R.id.tv_hometown);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvSignature = itemView.findViewById(R.id.tv_signature);
            llWorkContainer = itemView.findViewById(R.id.ll_work_container);
            llEducationContainer = itemView.findViewById(R.id.ll_education_container);
            tvBusinessEditor = itemView.findViewById(R.id.tv_business_editor);
            tvSignatureEditor = itemView.findViewById(R.id.tv_signature_editor);
            tvWorkEditor = itemView.findViewById(R.id.tv_work_editor);
            tvEducationEditor = itemView.findViewById(R.id.tv_education_editor);
        }

        /**
         * Each text field is set only when its value is non-empty, so an empty value leaves
         * whatever text the view already had; the signature is the one field that falls back to
         * "暂无". Every call replaces the click listeners, and each listener captures this call's
         * bean and context.
         */
        @SuppressLint("SetTextI18n")
        public void bindData(UserInfoDetailBean detailBean, Context context) {
            // The context is stored before the null check, so it is updated even when there is no
            // bean to show.
            this.context = context;
            if (detailBean == null) {
                return;
            }
            // Glide loads the Txurl image into img0 asynchronously; an empty value leaves img0
            // showing what it had.
            if (detailBean.getTxurl() != null && !TextUtils.isEmpty(detailBean.getTxurl())) {
                Glide.with(context).load(detailBean.getTxurl()).into(img0);
            }
            if (detailBean.getYhzp() != null) {
                if (detailBean.getYhzp().size() > 0) {
                    // Entry i is loaded into imgList.get(i), so entry 0 lands in img1 and entry 5
                    // in img6.
                    for (int i = 0; i < detailBean.getYhzp().size(); i++) {
                        Glide.with(context).load(detailBean.getYhzp().get(i).getTpurl()).into(imgList.get(i));
                    }
                }
            }
            if (detailBean.getXm() != null && !TextUtils.isEmpty(detailBean.getXm())) {
                tvRealName.setText(detailBean.getXm());
            }

            if (detailBean.getYxl() != null && !TextUtils.isEmpty(detailBean.getYxl())) {
                tvInfluence.setText(detailBean.getYxl());
            }
            if (detailBean.getZzgsmc() != null && !TextUtils.isEmpty(detailBean.getZzgsmc())) {
                tvcompanyName.setText(detailBean.getZzgsmc());
            }
            if (detailBean.getXb() != null && !TextUtils.isEmpty(detailBean.getXb())) {
                // Only the exact string "1" gives "男"; any other non-empty Xb value, such as "0"
                // or "2", gives "女".
                if ("1".equals(detailBean.getXb())) {
                    tvSex.setText("男");
                } else {
                    tvSex.setText("女");
                }
            }
            if (detailBean.getZy_mc() != null && !TextUtils.isEmpty(detailBean.getZy_mc())) {
                tvJob.setText(detailBean.getZy_mc());
            }
            // csrq starts with the year ("1990" or "1990-5"). Age is a plain year difference, so the
            // birthday within the year is ignored. For example, csrq "1990-5" in year 2020 shows 30.
            String csrq = detailBean.getCsrq();
            if (!TextUtils.isEmpty(csrq)) {
                Calendar calendar = Calendar.getInstance();
                int curYear = calendar.get(Calendar.YEAR);
                int parseInt = Integer.valueOf(csrq.substring(0, 4));
                int age = curYear - parseInt;
                // Appending "" turns the int into its decimal text, so 30 becomes "30".
                tvAge.setText(age + "");
            }
            if (detailBean.getHy_mc() != null && !TextUtils.isEmpty(detailBean.getHy_mc())) {
                tvTrades.setText(detailBean.getHy_mc());
            }
            if (detailBean.getJxdz_mc() != null && !TextUtils.isEmpty(detailBean.getJxdz_mc())) {
                tvHometown.setText(detailBean.getJxdz_mc());
            }
            if (detailBean.getZcsjhm() != null && !TextUtils.isEmpty(detailBean.getZcsjhm())) {
                tvPhone.setText(detailBean.getZcsjhm());
            }
            // Opens BusinessEditorActivity with no extras.
            tvBusinessEditor.setOnClickListener(v -> {
                Intent intent = new Intent(context, BusinessEditorActivity.class);
                context.startActivity(intent);
            });
            if (detailBean.getQmnr() != null && !TextUtils.isEmpty(detailBean.getQmnr())) {
                tvSignature.setText(detailBean.getQmnr());
            } else {
                tvSignature.setText("暂无");
            }
            // The Qmnr text goes into the "signatureData" extra only when it is non-empty, so the
            // editor gets no extra at all for an empty signature.
            tvSignatureEditor.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(context, SignatureEditorActivity.class);
                if (detailBean.getQmnr() != null && !TextUtils.isEmpty(detailBean.getQmnr())) {
                    intent.putExtra("signatureData", detailBean.getQmnr());
                }
                context.startActivity(intent);
            });
            // A null Gzjl list leaves llWorkContainer untouched and keeps rows from any earlier
            // bind. An empty list replaces those rows with a single placeholder row, and a
            // non-empty list adds one row per entry.
            if (detailBean.getGzjl() != null) {
                if (detailBean.getGzjl().size() > 0) {
                    // Clearing first stops rows from earlier binds piling up when bindData runs
                    // again on the same holder.
                    llWorkContainer.removeAllViews();
                    for (int i = 0; i < detailBean.getGzjl().size(); i++) {
                        // The row is inflated without a parent, so its LinearLayout params are set
                        // by hand: full width, wrapped height, weight 1.
                        View subWorkView = LayoutInflater.from(context).inflate(R.layout.item_sub_work_experience, null);
                        subWorkView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        TextView tvItemWork = subWorkView.findViewById(R.id.tv_item_work);
                        // A null entry or an empty Gsmx still adds a row, which keeps the layout's
                        // default text.
                        if (detailBean.getGzjl().get(i) != null) {
                            if (!TextUtils.isEmpty(detailBean.getGzjl().get(i).getGsmx())) {
                                tvItemWork.setText("单位名称：" + detailBean.getGzjl().get(i).getGsmx());
                            }
                        }
                        llWorkContainer.addView(subWorkView);
                    }
                } else {
                    llWorkContainer.removeAllViews();
                    View subWorkView = LayoutInflater.from(context).inflate(R.layout.item_sub_work_experience, null);
                    subWorkView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    TextView tvItemWork = subWorkView.findViewById(R.id.tv_item_work);
                    // With an empty list, this single row carries a fixed notice in place of any
                    // entries.
                    tvItemWork.setText("您还未更新工作经历呦");
                    llWorkContainer.addView(subWorkView);
                }
            }
            // Opens CreateWokExperActivity without passing the existing Gzjl entries.
            tvWorkEditor.setOnClickListener(v -> {
                Intent intent = new Intent(context, CreateWokExperActivity.class);
                context.startActivity(intent);
            });

            // Builds the rows the same way as the work list: a null list leaves the container as
            // it is, an empty list gives one placeholder row, and otherwise there is one row per
            // Jyjl entry showing its Xxmc.
            if (detailBean.getJyjl() != null) {
                if (detailBean.getJyjl().size() > 0) {
                    llEducationContainer.removeAllViews();
                    for (int i = 0; i < detailBean.getJyjl().size(); i++) {
                        View subEducationView = LayoutInflater.from(context).inflate(R.layout.item_sub_education_experience, null);
                        subEducationView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        TextView tvItemEducation = subEducationView.findViewById(R.id.tv_item_education);
                        // A null entry or an empty Xxmc still adds a row, which keeps the layout's
                        // default text.
                        if (detailBean.getJyjl().get(i) != null) {
                            if (!TextUtils.isEmpty(detailBean.getJyjl().get(i).getXxmc())) {
                                tvItemEducation.setText("毕业学校：" + detailBean.getJyjl().get(i).getXxmc());
                            }
                        }
                        llEducationContainer.addView(subEducationView);
                    }
                } else {
                    llEducationContainer.removeAllViews();
                    View subEducationView = LayoutInflater.from(context).inflate(R.layout.item_sub_education_experience, null);
                    subEducationView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    TextView tvItemEducation = subEducationView.findViewById(R.id.tv_item_education);
                    tvItemEducation.setText("您暂未更新教育经历哦");
                    llEducationContainer.addView(subEducationView);
                }

            }
            // Like the work editor link, this starts CreateEducationExperActivity with no extras.
            tvEducationEditor.setOnClickListener(v -> {
                Intent intent = new Intent(context, CreateEducationExperActivity.class);
                context.startActivity(intent);
            });

        }
    }
}
