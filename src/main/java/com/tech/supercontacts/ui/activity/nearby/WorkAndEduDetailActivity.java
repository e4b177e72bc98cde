/*
 * Shows a user's two lists of past entries from a UserInfoDetailBean passed in through the
 * launching intent. The static starter puts the bean under "key_data", and initData reads it back
 * under the same key. For each non-empty list, initData clears its container and inflates one row
 * per entry. An empty or null list hides its title, its container and the shared divider view. If
 * no bean arrives, the layout stays as the XML declares it.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.UserInfoDetailBean;

import java.util.List;

/**
 * 工作经历、教育经历详情
 */
public class WorkAndEduDetailActivity extends BaseActivity {

    @BindView(R.id.txt_work_title)
    TextView txtWorkTitle;
    @BindView(R.id.layout_work_experience)
    LinearLayout layoutWorkExperience;
    @BindView(R.id.view_work_education)
    View viewWorkEducation;
    @BindView(R.id.txt_education_title)
    TextView txtEducationTitle;
    @BindView(R.id.layout_educational_experience)
    LinearLayout layoutEducationalExperience;
    @BindView(R.id.img_back)
    ImageView imagBack;

    /**
     * Null until initData reads the extra, and used only within initData.
     */
    private UserInfoDetailBean mDetailBean;

    public static void startWorkAndEduDetailActivity(Activity activity, UserInfoDetailBean detailBean) {
        Intent intent = new Intent();
        intent.setClass(activity, WorkAndEduDetailActivity.class);
        // This key must match the one initData reads, and the bean is read back there with
        // getSerializableExtra.
        intent.putExtra("key_data", detailBean);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_education_detail;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The back image just finishes the screen, and no result is returned to the caller.
        imagBack.setOnClickListener(v -> finish());
        if (getIntent() != null) {
            mDetailBean = (UserInfoDetailBean) getIntent().getSerializableExtra("key_data");
            if (mDetailBean != null) {
                //工作经历
                List<UserInfoDetailBean.GzjlBean> gzjl = mDetailBean.getGzjl();
                if (gzjl != null && mDetailBean.getGzjl().size() > 0) {
                    // Clearing first drops any children the layout declares, so only the rows
                    // built from the list remain.
                    layoutWorkExperience.removeAllViews();
                    for (int i = 0; i < mDetailBean.getGzjl().size(); i++) {
                        // Inflating with a null parent ignores the item layout's root layout
                        // params, which is why width, height and weight are set explicitly below.
                        View view = LayoutInflater.from(this).inflate(R.layout.item_work_experience_detail, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        view.setLayoutParams(layoutParams);
                        TextView txtCompany = view.findViewById(R.id.txt_work_company);
                        TextView txtTimeAndPosition = view.findViewById(R.id.txt_work_time_and_position);
                        TextView txtDescribe = view.findViewById(R.id.txt_work_describe);

                        // A null entry still gets a row added below, left with the item layout's
                        // default text.
                        if (mDetailBean.getGzjl().get(i) != null) {
                            txtCompany.setText(mDetailBean.getGzjl().get(i).getGsmx());
                            txtDescribe.setText(mDetailBean.getGzjl().get(i).getJlms());
                            // Joins start and end with a dash, then five spaces and the getZw()
                            // value; for example "2015.03", "2018.06" and "Engineer" become
                            // "2015.03-2018.06     Engineer".
                            txtTimeAndPosition.setText(mDetailBean.getGzjl().get(i).getKssj()
                                    + "-"
                                    + mDetailBean.getGzjl().get(i).getJssj()
                                    + "     "
                                    + mDetailBean.getGzjl().get(i).getZw());
                        }
                        layoutWorkExperience.addView(view);
                    }
                } else {
                    txtWorkTitle.setVisibility(View.GONE);
                    layoutWorkExperience.setVisibility(View.GONE);
                    // The divider is hidden when either list is empty, so it shows only when both
                    // sections have rows.
                    viewWorkEducation.setVisibility(View.GONE);
                }

                //教育经历
                if (mDetailBean.getJyjl() != null && mDetailBean.getJyjl().size() > 0) {
                    layoutEducationalExperience.removeAllViews();
                    for (int i = 0; i < mDetailBean.getJyjl().size(); i++) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_education_experience_detail, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        view.setLayoutParams(layoutParams);
                        TextView txtSchool = view.findViewById(R.id.txt_education_school);
                        TextView txtInfo = view.findViewById(R.id.txt_education_info);
                        TextView txtDescribe = view.findViewById(R.id.txt_education_describe);

                        if (mDetailBean.getJyjl().size() > 0 && mDetailBean.getJyjl().get(i) != null) {
                            txtSchool.setText(mDetailBean.getJyjl().get(i).getXxmc());
                            // Same pattern as the getGzjl() row. Two values follow the dates,
                            // getZymc() then getXlmc(), each preceded by five spaces.
                            txtInfo.setText(mDetailBean.getJyjl().get(i).getKssj() + "-" + mDetailBean.getJyjl().get(i).getJssj()
                                    + "     " + mDetailBean.getJyjl().get(i).getZymc()
                                    + "     " + mDetailBean.getJyjl().get(i).getXlmc());
                            txtDescribe.setText(mDetailBean.getJyjl().get(i).getJlms());
                        }
                        layoutEducationalExperience.addView(view);
                    }
                } else {
                    txtEducationTitle.setVisibility(View.GONE);
                    layoutEducationalExperience.setVisibility(View.GONE);
                    viewWorkEducation.setVisibility(View.GONE);
                }
            }
        }
    }
}
