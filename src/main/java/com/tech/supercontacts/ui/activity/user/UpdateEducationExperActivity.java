/*
 * Edits one education-history entry that arrives as a serialized bean under the "data" extra.
 * initData fills the form, and onViewClicked opens the pickers, dialogs and sub-screens. Save
 * validates the fields and asks the presenter to update the entry by its id. Results come back
 * through onActivityResult for the description and education-level screens, onDateSelect for the
 * year/month dialog, and the presenter's success and fail callbacks. The start and end year/month
 * ints are shared by loadView, onDateSelect and the save check, so date order is judged from them
 * and not from the shown text.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.RefreshUserInfoEvent;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.UpdateEducationExperPresenter;
import com.tech.supercontacts.ui.dlgfragment.YearMonthsDialogFragment;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.utils.DateTimeUtils;
import com.tech.supercontacts.utils.LogUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.user.UpdateEducationExperView;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑教育经历
 *
 */

public class UpdateEducationExperActivity extends BaseActivity<UpdateEducationExperPresenter> implements UpdateEducationExperView, YearMonthsDialogFragment.YearAndMonthListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.edt_school)
    EditText edtSchool;
    @BindView(R.id.img_clear_school)
    ImageView imgClearSchool;
    @BindView(R.id.edt_major)
    EditText edtMajor;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_education_exper)
    TextView tvEducationExper;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Entry being edited. When it is missing, eduId stays "", so delete and save stop with a
     * toast.
     */
    private UserInfoDetailBean.JyjlBean mEduBean;
    /**
     * Request code for the description screen. That screen's reply is accepted only when it comes
     * back with EXPERIENCE_DATA_RESULT_CODE.
     */
    private static final int EXPERIENCE_DATA_REQ_CODE = 1000;
    private static final int EXPERIENCE_DATA_RESULT_CODE = 2000;

    /**
     * Parsed date parts. They stay 0 when a date is absent or its first part fails to parse, and a
     * 0 stops the picker for that date from opening.
     */
    private int startYear, startMonth, endYear, endMonth;

    /**
     * Type tags passed to the year/month dialog and echoed back in onDateSelect to tell which date
     * was picked.
     */
    private String SATART_YEAR_TYPE = "startYearType";
    private String END_YEAR_TYPE = "endYearType";

    private String eduId = "";
    private String schoolName = "";
    private String major = "";
    private String record = "";
    private String startTime = "";
    private String endTime = "";
    private String experienceData = "";


    @Override
    protected void initData() {
        // With no bean, the form stays empty and only the toast reports it.
        if (getIntent() != null) {
            mEduBean = (UserInfoDetailBean.JyjlBean) getIntent().getSerializableExtra("data");
            if (mEduBean != null) {
                eduId = mEduBean.getEducationid();
                loadView();
            } else {
                ToastUtils.showShortToast(this, "获取教育经历信息失败，请重试");
            }
        }
    }

    private void loadView() {
        if (!TextUtils.isEmpty(mEduBean.getXxmc())) {
            edtSchool.setText(mEduBean.getXxmc());
        }

        if (!TextUtils.isEmpty(mEduBean.getZymc())) {
            edtMajor.setText(mEduBean.getZymc());
        }
        if (!TextUtils.isEmpty(mEduBean.getXlmc())) {
            tvRecord.setText(mEduBean.getXlmc());
        }

        if (!TextUtils.isEmpty(mEduBean.getKssj())) {
            try {
                // Expects "YYYY-M" or "YYYY-MM" text: the year is chars 0-3 and the month runs
                // from char 5 up to char 7 or the end. For example, "2015-09" gives 2015 and 9,
                // and "2015-9" gives 2015 and 9. On a parse failure the fields keep whatever was
                // already set, while the raw text is still shown below.
                startYear = Integer.valueOf(mEduBean.getKssj().substring(0, 4));
                startMonth = Integer.valueOf(mEduBean.getKssj().substring(5, Math.min(7, mEduBean.getKssj().length())));
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            LogUtils.d("EduExper", startYear + "--" + startMonth);


            tvStartTime.setText(mEduBean.getKssj());
        }

        if (!TextUtils.isEmpty(mEduBean.getJssj())) {

            try {
                endYear = Integer.valueOf(mEduBean.getJssj().substring(0, 4));
                endMonth = Integer.valueOf(mEduBean.getJssj().substring(5, Math.min(7, mEduBean.getJssj().length())));
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            LogUtils.d("EduExper", endYear + "--" + endMonth);
            tvEndTime.setText(mEduBean.getJssj());
        }

        if (!TextUtils.isEmpty(mEduBean.getJlms())){
            tvEducationExper.setText(mEduBean.getJlms());
        }
    }



    @Override
    public UpdateEducationExperPresenter onCreatePresenter() {
        return new UpdateEducationExperPresenter(this);
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        EventBus.getDefault().post(new RefreshUserInfoEvent());

        ToastUtils.showShortToast(this, "恭喜您，编辑教育经历成功");
        finish();
    }

    @Override
    public void onUpdateFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        finish();
    }

    @Override
    public void onDeleteFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_education_exper;
    }


    /**
     * Single handler for every clickable view. It is wired up by the generated binding class.
     */
    @OnClick({R.id.img_back, R.id.tv_delete, R.id.img_clear_school, R.id.tv_record, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_education_exper, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_delete:
                if (TextUtils.isEmpty(eduId)) {
                    ToastUtils.showShortToast(this, "经历信息获取失败，请重试");
                    return;
                }
                // Dialog position 1 is taken as the confirm choice. The loading state stays until
                // onDeleteSuccess or onDeleteFail hides it.
                new CommonMessageDialog(this)
                        .setMessage("确定删除该教育经历吗")
                        .setOnDialogItemClickListener((position, data) -> {
                            if (position == 1) {
                                showLoading();
                                getPresenter().deleteEducation(eduId);
                            }
                        }).show();
                break;
            case R.id.img_clear_school:
                edtSchool.setText("");
                break;
            case R.id.tv_record:
                // Passes the current record, which is set only on save or when a selection
                // returns. The reply is read in onActivityResult under request code 20 with
                // RESULT_OK.
                EducationSelectActivity.intentEducationSelect(this, record);
                break;
            case R.id.tv_start_time:
                // Opens the dialog at the current start year and month. It refuses when either is
                // 0.
                if (startMonth > 0 && startYear > 0) {
                    YearMonthsDialogFragment fragment = YearMonthsDialogFragment.newInstance(SATART_YEAR_TYPE, startYear + "", startMonth + "");
                    fragment.setYearMonthListener(this);
                    fragment.show(getFragmentManager(), "YearMonthsDialogFragment");
                } else {
                    ToastUtils.showShortToast(this, "获取教育经历起始时间失败，请重试");
                }
                break;
            case R.id.tv_end_time:
                if (endYear > 0 && endMonth > 0) {
                    YearMonthsDialogFragment fragment = YearMonthsDialogFragment.newInstance(END_YEAR_TYPE, endYear + "", endMonth + "");
                    fragment.setYearMonthListener(this);
                    fragment.show(getFragmentManager(), "YearMonthsDialogFragment");
                } else {
                    ToastUtils.showShortToast(this, "获取教育经历结束时间失败，请重试");
                }
                break;
            case R.id.tv_education_exper:
                // Sends the existing description as "data" only when it is non-empty.
                Intent intent = new Intent();
                String currentText = tvEducationExper.getText().toString();
                if (!TextUtils.isEmpty(currentText)) {
                    intent.putExtra("data", currentText);
                }
                intent.setClass(this, EducationExperDescribeActvity.class);
                startActivityForResult(intent, EXPERIENCE_DATA_REQ_CODE);
                break;
            case R.id.btn_save:
                // Checks run in order, and the first failing one stops the save with a toast.
                if (TextUtils.isEmpty(eduId)) {
                    ToastUtils.showShortToast(this, "经历信息获取失败，请重试");
                    return;
                }
                schoolName = edtSchool.getText().toString().trim();
                if (TextUtils.isEmpty(schoolName)) {
                    ToastUtils.showShortToast(this, "请输入学校名称");
                    return;
                }
                major = edtMajor.getText().toString().trim();
                if (TextUtils.isEmpty(major)) {
                    ToastUtils.showShortToast(this, "请输入专业名称");
                    return;
                }
                // The education level is not required and may be sent empty.
                record = tvRecord.getText().toString().trim();
                startTime = tvStartTime.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showShortToast(this, "请输入教育起始时间");
                    return;
                }
                endTime = tvEndTime.getText().toString();
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showShortToast(this, "请输入教育结束时间");
                    return;
                }

                // Order is checked on the ints, not the text. For example, start 2015-9 and end
                // 2015-6 have equal years and 9 > 6, so the save is rejected. An equal start and
                // end passes.
                if (startYear > endYear) {
                    ToastUtils.showShortToast(this, "教育结束时间不能大于起始时间");
                    return;
                } else if (startYear == endYear) {
                    if (startMonth > endMonth) {
                        ToastUtils.showShortToast(this, "教育结束时间不能大于起始时间");
                        return;
                    }
                }

                experienceData = tvEducationExper.getText().toString();
                if (TextUtils.isEmpty(experienceData)) {
                    ToastUtils.showShortToast(this, "请输入教育经历描述");
                    return;
                }

                // Loading shows after the request is issued and is hidden by onUpdateSuccess or
                // onUpdateFail.
                getPresenter().updateEducationExper(eduId, schoolName, major, record, startTime, endTime, experienceData);
                showLoading();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves every field unchanged.
        if (data != null) {
            if (requestCode == EXPERIENCE_DATA_REQ_CODE && resultCode == EXPERIENCE_DATA_RESULT_CODE) {
                experienceData = data.getStringExtra("educatExperDescribeData");
                tvEducationExper.setText(experienceData);
            } else if (requestCode == 20 && resultCode == RESULT_OK) {
                String educationSelect = data.getStringExtra("educationSelect");
                // An empty selection is ignored, so a previous level is kept.
                if (!TextUtils.isEmpty(educationSelect)) {
                    record = educationSelect;
                    tvRecord.setText(record);
                }
            }
        }
    }

    /**
     * When DateTimeUtils.timeIsAllow rejects the pair, only a toast appears and the stored date is
     * untouched. Accepted dates are written without zero padding, so 2016 and 3 become "2016-3",
     * which loadView's substring parsing reads back as month 3.
     */
    @Override
    public void onDateSelect(String type, int year, int month) {

        if (SATART_YEAR_TYPE.equals(type)) {
            if (DateTimeUtils.timeIsAllow(year, month)) {
                startYear = year;
                startMonth = month;
                startTime = year + "-" + month;
                tvStartTime.setText(startTime);
            } else {
                ToastUtils.showShortToast(this, "起始时间不能晚于当前时间哦");
            }

        } else if (END_YEAR_TYPE.equals(type)) {
            if (DateTimeUtils.timeIsAllow(year, month)) {
                endYear = year;
                endMonth = month;
                endTime = year + "-" + month;
                tvEndTime.setText(endTime);
            } else {
                ToastUtils.showShortToast(this, "结束时间不能晚于当前时间哦");
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden when the touch falls outside the focused
        // EditText, and normal dispatch then follows. Other actions go to the window first and
        // fall back to onTouchEvent when it does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. The bounds are strict, so a touch exactly on an edge counts as outside. For example,
     * left 100 with width 200 gives right 300, and x = 300 hides the keyboard.
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}
