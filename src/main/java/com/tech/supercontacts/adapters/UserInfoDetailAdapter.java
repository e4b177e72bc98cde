/*
 * Shows one user's profile as a single row: avatar, name, influence, company, sex, job, age,
 * trade, hometown, school, phone, signature and lists of work and education entries.
 * setDetailBeanList leaves exactly one bean in the held list, and every row is rebound after it.
 * The view holder does all the filling in bindData, inflating one sub-row per work or education
 * entry into its containers.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.UserInfoDetailBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class UserInfoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until setDetailBeanList runs.
     */
    private List<UserInfoDetailBean> detailBeanList = new ArrayList<>();

    public UserInfoDetailAdapter(Context context) {
        mContext = context;
    }


    /**
     * Returns the adapter's own list, not a copy; changes made through it appear only after a
     * notify call on this adapter.
     */
    public List<UserInfoDetailBean> getDetailBeanList() {
        return detailBeanList;
    }

    /**
     * A null bean is stored too; it yields one row that bindData leaves unfilled.
     */
    public void setDetailBeanList(UserInfoDetailBean detailBean) {
        detailBeanList.clear();
        detailBeanList.add(detailBean);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets layout params suited to
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_user_info_detail, parent, false);
        UserBusinessViewHolder holder = new UserBusinessViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Height is forced back to wrap content on every bind, overriding whatever height the
        // row's layout or earlier code set.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The cast holds because onCreateViewHolder only ever creates UserBusinessViewHolder.
        UserInfoDetailBean business = detailBeanList.get(position);
        ((UserBusinessViewHolder) holder).bindData(business, mContext);
    }

    @Override
    public int getItemCount() {
        return detailBeanList.size();
    }

    /**
     * Looks up every child view once in the constructor; bindData only writes to these cached
     * references.
     */
    static class UserBusinessViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView imgAvatar;
        private TextView tvRealName;
        private TextView tvInfluence;
        private TextView tvcompanyName;
        private TextView tvSex;
        private TextView tvJob;
        private TextView tvAge;
        private TextView tvTrades;
        private TextView tvHometown;
        private LinearLayout layoutSchool;
        private TextView tvSchool;
        private LinearLayout layoutMobile;
        private TextView tvPhone;
        private TextView tvSignature;
        private LinearLayout llWorkContainer;
        private LinearLayout llEducationContainer;

        public UserBusinessViewHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            tvRealName = itemView.findViewById(R.id.tv_real_name);
            tvInfluence = itemView.findViewById(R.id.tv_influence);
            tvcompanyName = itemView.findViewById(R.id.tv_company_name);
            tvSex = itemView.findViewById(R.id.tv_sex);
            tvJob = itemView.findViewById(R.id.tv_job);
            tvAge = itemView.findViewById(R.id.tv_age);
            tvTrades = itemView.findViewById(R.id.tv_trades);
            tvHometown = itemView.findViewById(R.id.tv_hometown);
            layoutSchool = itemView.findViewById(R.id.layout_school);
            tvSchool = itemView.findViewById(R.id.tv_school);
            layoutMobile = itemView.findViewById(R.id.layout_mobile);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvSignature = itemView.findViewById(R.id.tv_signature);
            llWorkContainer = itemView.findViewById(R.id.ll_work_container);
            llEducationContainer = itemView.findViewById(R.id.ll_education_container);
        }

        /**
         * Fields whose value is empty are left as they were, so they keep the layout's default
         * text; only school, phone and signature have an explicit empty case.
         */
        public void bindData(UserInfoDetailBean bean, Context mContext) {
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getTxurl())) {
                    Glide.with(mContext).load(bean.getTxurl()).into(imgAvatar);
                }

                if (!TextUtils.isEmpty(bean.getXm())) {
                    tvRealName.setText(bean.getXm());
                }

                if (!TextUtils.isEmpty(bean.getYxl())) {
                    tvInfluence.setText(bean.getYxl());
                }

                if (bean.getZzgsmc() != null && !TextUtils.isEmpty(bean.getZzgsmc())) {
                    tvcompanyName.setText(bean.getZzgsmc());
                }

                if (!TextUtils.isEmpty(bean.getXb())) {
                    // Only "1" shows 男; any other non-empty value shows 女.
                    if ("1".equals(bean.getXb())) {
                        tvSex.setText("男");
                    } else {
                        tvSex.setText("女");
                    }
                }

                if (!TextUtils.isEmpty(bean.getZy_mc())) {
                    tvJob.setText(bean.getZy_mc());
                }

                // age is derived from the year part of the birth date
                if (!TextUtils.isEmpty(bean.getCsrq())) {
                    // Only the first four characters are parsed; month and day are ignored, so the
                    // age is a plain difference of calendar years. A value shorter than four
                    // characters, or whose first four characters are not an integer, throws here
                    // and stops the rest of the bind.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int age = year - Integer.valueOf(bean.getCsrq().substring(0, 4));
                    tvAge.setText(age + "");
                }

                if (!TextUtils.isEmpty(bean.getHy_mc())) {
                    tvTrades.setText(bean.getHy_mc());
                }

                if (!TextUtils.isEmpty(bean.getJxdz_mc())) {
                    tvHometown.setText(bean.getJxdz_mc());
                }

                // School and phone rows are hidden when the value is empty, rather than left
                // showing old text.
                if (!TextUtils.isEmpty(bean.getByxxmc())) {
                    layoutSchool.setVisibility(View.VISIBLE);
                    tvSchool.setText(bean.getByxxmc());
                } else {
                    layoutSchool.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getMobile())) {
                    tvPhone.setText(bean.getMobile());
                    layoutMobile.setVisibility(View.VISIBLE);
                } else {
                    layoutMobile.setVisibility(View.GONE);
                }

                // An empty signature shows a fixed placeholder text instead of keeping the
                // previous one.
                if (!TextUtils.isEmpty(bean.getQmnr())) {
                    tvSignature.setText(bean.getQmnr());
                }else {
                    tvSignature.setText("暂无");
                }

                // A null list leaves the container with whatever children it had; an empty list
                // shows one placeholder row; otherwise the container is emptied and one row per
                // entry is added.
                if (bean.getGzjl() != null) {
                    if (bean.getGzjl().size() > 0) {
                        // Clearing first matters because the loop only appends: without it, each
                        // rebind would add another copy of every entry.
                        llWorkContainer.removeAllViews();
                        for (int i = 0; i < bean.getGzjl().size(); i++) {
                            // Inflated without a parent, the sub-row has no layout params from its
                            // root, so full width, wrapped height and weight 1 are set by hand
                            // before it is added.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_work_experience, null);
                            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                            TextView tvItemWork = view.findViewById(R.id.tv_item_work);
                            // A null entry or one with an empty company name still adds a row,
                            // showing the sub-layout's default text.
                            if (bean.getGzjl().get(i) != null && !TextUtils.isEmpty(bean.getGzjl().get(i).getGsmx())) {
                                tvItemWork.setText("单位名称：" + bean.getGzjl().get(i).getGsmx());
                            }
                            llWorkContainer.addView(view);
                        }
                    }else {
                        llWorkContainer.removeAllViews();
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_work_experience, null);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                        TextView tvItemWork = view.findViewById(R.id.tv_item_work);
                        tvItemWork.setText("您还未更新工作经历呦");
                        llWorkContainer.addView(view);
                    }
                }

                // Same three cases as the work list: null leaves the container alone, empty shows
                // a placeholder, otherwise one row per school.
                if (bean.getJyjl() != null) {
                    if (bean.getJyjl().size() > 0) {
                        llEducationContainer.removeAllViews();
                        for (int i = 0; i < bean.getJyjl().size(); i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_education_experience, null);
                            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                            TextView tvItemEduaction = view.findViewById(R.id.tv_item_education);
                            // Null entries or empty school names still get a row with the
                            // sub-layout's default text.
                            if (bean.getJyjl().get(i) != null && !TextUtils.isEmpty(bean.getJyjl().get(i).getXxmc())) {
                                tvItemEduaction.setText("毕业学校：" + bean.getJyjl().get(i).getXxmc());
                            }
                            llEducationContainer.addView(view);
                        }
                    }else {
                        llEducationContainer.removeAllViews();
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_education_experience, null);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                        TextView tvItemEduaction = view.findViewById(R.id.tv_item_education);
                        tvItemEduaction.setText("您暂未更新教育经历哦");
                        llEducationContainer.addView(view);
                    }
                }
            }
        }
    }
}
