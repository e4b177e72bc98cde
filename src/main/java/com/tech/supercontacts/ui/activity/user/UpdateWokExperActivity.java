/*
 * Edits or deletes one existing work-experience entry of the user. initData reads the entry from
 * the launching intent, keeps its id and fills the form. The start and end year and month are
 * parsed into ints, which drive the date dialogs and the order check on save. Date clicks open a
 * year-month dialog that calls back onDateSelect, and the description is edited in a separate
 * activity whose result comes back through onActivityResult. Save and delete go to the presenter,
 * which answers through the success and fail callbacks; each success posts a refresh event and
 * closes the screen.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Context;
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
import com.tech.supercontacts.presenter.user.UpdateWrokExperPresenter;
import com.tech.supercontacts.ui.dlgfragment.YearMonthsDialogFragment;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.utils.DateTimeUtils;
import com.tech.supercontacts.utils.LogUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.user.UpdateWrokExperView;

import org.greenrobot.eventbus.EventBus;

public class UpdateWokExperActivity extends BaseActivity<UpdateWrokExperPresenter> implements UpdateWrokExperView, YearMonthsDialogFragment.YearAndMonthListener {
    /**
     * Request code for the description editor. onActivityResult accepts a result only when it
     * carries this request code together with EXPERIENCE_DATA_RESULT_CODE and a non-null intent.
     */
    private static final int EXPERIENCE_DATA_REQ_CODE = 1000;
    private static final int EXPERIENCE_DATA_RESULT_CODE = 2000;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_company_flag)
    TextView tvCompanyFlag;
    @BindView(R.id.edt_company)
    EditText edtCompany;
    @BindView(R.id.img_clear_company)
    ImageView imgClearCompany;
    @BindView(R.id.tv_job_flag)
    TextView tvJobFlag;
    @BindView(R.id.edt_job)
    EditText edtJob;
    @BindView(R.id.tv_start_flag)
    TextView tvStartFlag;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_flag)
    TextView tvEndFlag;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_exper_flag)
    TextView tvExperFlag;
    @BindView(R.id.tv_work_exper)
    TextView tvWorkExper;
    @BindView(R.id.btn_save)
    Button btnSave;
    private UserInfoDetailBean.GzjlBean mWorkBean;
    /**
     * Tags passed into the year-month dialog and handed back in onDateSelect, so one callback can
     * tell whether the start or the end was picked; a tag matching neither is ignored.
     */
    private String START_YEAR_TYPE = "startYearType";
    private String END_YEAR_TYPE = "endYearType";
    /**
     * Year and month of each end of the period, 0 until parsed in loadView or picked in
     * onDateSelect. A 0 in either keeps the matching date dialog from opening, and the save step
     * compares these ints rather than the displayed text.
     */
    private int startYear;
    private int startMonth;
    private int endYear;
    private int endMonth;

    private String userId = "";     //用户Id
    private String companyName = "";    //公司名称
    private String job = "";            //工作职位
    private String startTime = "";      //开始时间
    private String endTime = "";        //结束时间
    private String experienceData = ""; //工作经历描述
    /**
     * Id of the entry being edited; it stays empty when the intent carries no entry, and then both
     * delete and save stop with a toast before reaching the presenter.
     */
    private String mWorkId = "";        //工作经历Id

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The entry arrives as a Serializable extra under the key "data"; without it the form
            // stays blank and all four date ints stay 0.
            mWorkBean = (UserInfoDetailBean.GzjlBean) getIntent().getSerializableExtra("data");
            if (null != mWorkBean) {
                mWorkId = mWorkBean.getWorkid();
                loadView();
            }
        }
    }

    private void loadView() {
        if (null != mWorkBean) {
            if (!TextUtils.isEmpty(mWorkBean.getGsmx())) {
                edtCompany.setText(mWorkBean.getGsmx());
            }
            if (!TextUtils.isEmpty(mWorkBean.getZw())) {
                edtJob.setText(mWorkBean.getZw());
            }
            if (!TextUtils.isEmpty(mWorkBean.getKssj())) {
                try {
                    // The year is read from characters 0 to 3 and the month from index 5 up to at
                    // most index 7, so both "2018-03" and "2018-3" give 2018 and 3, while the
                    // label still shows the text unchanged.
                    startYear = Integer.valueOf(mWorkBean.getKssj().substring(0, 4));
                    startMonth = Integer.valueOf(mWorkBean.getKssj().substring(5, Math.min(7, mWorkBean.getKssj().length())));
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                LogUtils.d("WYY", startYear + "--" + startMonth);
                tvStartTime.setText(mWorkBean.getKssj());
            }
            if (!TextUtils.isEmpty(mWorkBean.getJssj())) {
                try {
                    endYear = Integer.valueOf(mWorkBean.getJssj().substring(0, 4));
                    endMonth = Integer.valueOf(mWorkBean.getJssj().substring(5, Math.min(7, mWorkBean.getJssj().length())));
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                LogUtils.d("WYY", endYear + "--" + endMonth);
                tvEndTime.setText(mWorkBean.getJssj());
            }
            if (!TextUtils.isEmpty(mWorkBean.getJlms())) {
                tvWorkExper.setText(mWorkBean.getJlms());
            }
        }
    }

    @Override
    public UpdateWrokExperPresenter onCreatePresenter() {
        return new UpdateWrokExperPresenter(this);
    }

    /**
     * Posting RefreshUserInfoEvent lets subscribers reload the user data before this screen
     * finishes.
     */
    @Override
    public void onDeleteSuccess() {
        hideLoading();
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        finish();
    }

    @Override
    public void onDeleteFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(UpdateWokExperActivity.this, e.getMessage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_work_exper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (requestCode == EXPERIENCE_DATA_REQ_CODE && resultCode == EXPERIENCE_DATA_RESULT_CODE) {
                // The returned description replaces the label, and the save step rereads the
                // label, so this text is what gets sent.
                experienceData = data.getStringExtra("workExperDescribeData");
                tvWorkExper.setText(experienceData);
            }
        }
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        ToastUtils.showShortToast(UpdateWokExperActivity.this, "恭喜您，修改工作经历成功");
        finish();
    }

    @Override
    public void onUpdateFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(UpdateWokExperActivity.this, e.getMessage());
    }

    @OnClick({R.id.img_back, R.id.tv_delete, R.id.img_clear_company, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_work_exper,
            R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_delete:
                if (TextUtils.isEmpty(mWorkId)) {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "工作经历信息获取失败，请重试");
                    return;
                }
                // Only the dialog item at position 1 starts the delete request; any other position
                // sends nothing.
                new CommonMessageDialog(UpdateWokExperActivity.this).setMessage("确定删除该工作经历吗").setOnDialogItemClickListener((position, item) -> {
                    if (position == 1) {
                        showLoading();
                        getPresenter().deleteWork(mWorkId);
                    }
                }).show();
                break;

            case R.id.img_clear_company:
                edtCompany.setText("");
                break;

            //开始时间
            case R.id.tv_start_time:
                // The dialog is seeded with the current year and month as strings, so both must be
                // known (above 0) before it can open.
                if (startYear > 0 && startMonth > 0) {
                    YearMonthsDialogFragment yearMonthsDialogFragment = YearMonthsDialogFragment.newInstance(START_YEAR_TYPE, startYear + "", startMonth + "");
                    yearMonthsDialogFragment.setYearMonthListener(this);
                    yearMonthsDialogFragment.show(getFragmentManager(), "YearMonthsDialogFragment");
                } else {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "获取工作经历起始时间失败，请重试");
                }
                break;

            case R.id.tv_end_time:
                if (endYear > 0 && endMonth > 0) {
                    YearMonthsDialogFragment yearMonthsDialogFragment = YearMonthsDialogFragment.newInstance(END_YEAR_TYPE, endYear + "", endMonth + "");
                    yearMonthsDialogFragment.setYearMonthListener(this);
                    yearMonthsDialogFragment.show(getFragmentManager(), "YearMonthsDialogFragment");
                } else {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "获取工作经历结束时间失败，请重试");
                }
                break;

            case R.id.tv_work_exper:
                Intent intent = new Intent();
                String tvExperiencedata = tvWorkExper.getText().toString();
                // The current description goes to the editor under "data" only when it is
                // non-empty; otherwise the intent carries no description.
                if (!TextUtils.isEmpty(tvExperiencedata)) {
                    intent.putExtra("data", tvExperiencedata);
                }
                intent.setClass(UpdateWokExperActivity.this, WorkExperDescribeActvity.class);
                startActivityForResult(intent, EXPERIENCE_DATA_REQ_CODE);
                break;

            //保存工作经历
            case R.id.btn_save:
                // Checks run in a fixed order and the first failure shows its toast and returns,
                // so at most one message appears per tap.
                if (TextUtils.isEmpty(mWorkId)) {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "工作经历信息获取失败，请重试");
                    return;
                }
                //获取工作公司名称
                companyName = edtCompany.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "请输入工作单位名称");
                    return;
                }

                //获取工作职位
                job = edtJob.getText().toString().trim();
                if (TextUtils.isEmpty(job)) {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "请输入工作职位名称");
                    return;
                }

                //获取工作起始时间
                startTime = tvStartTime.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "请输入工作起始时间");
                    return;
                }

                //获取工作结束时间
                endTime = tvEndTime.getText().toString();
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "请输入工作结束时间");
                    return;
                }

                // Order is checked on the parsed ints: years first, months only when the years
                // match. Start 2019-5 with end 2019-3 is refused, while start 2018-12 with end
                // 2019-1 passes.
                if (startYear > endYear) {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "工作结束时间不能大于起始时间");
                    return;
                }

                if (startYear == endYear && startMonth > endMonth) {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "工作结束时间不能大于起始时间");
                    return;
                }

                //获取工作经历描述
                experienceData = tvWorkExper.getText().toString();
                if (TextUtils.isEmpty(experienceData)) {
                    ToastUtils.showShortToast(UpdateWokExperActivity.this, "请输入工作经历描述");
                    return;
                }
                // The values are sent as displayed. The answer arrives in onUpdateSuccess or
                // onUpdateFail, and each of them hides the loading view.
                getPresenter().updateWorkExper(mWorkId, companyName, job, startTime, endTime, experienceData);
                showLoading();
                break;

            default:
                break;
        }
    }


    /**
     * An accepted pick updates both the ints and the label, with no zero padding, so year 2019 and
     * month 3 show as "2019-3", which loadView's parsing reads back as 2019 and 3. A date that
     * DateTimeUtils.timeIsAllow rejects keeps the previous values and only shows a toast.
     */
    @Override
    public void onDateSelect(String type, int years, int months) {
        if (START_YEAR_TYPE.equals(type)) {
            if (DateTimeUtils.timeIsAllow(years, months)) {
                startYear = years;
                startMonth = months;
                startTime = years + "-" + months;
                tvStartTime.setText(startTime);
            } else {
                ToastUtils.showShortToast(UpdateWokExperActivity.this, "起始时间不能晚于当前时间哦");
            }
        } else if (END_YEAR_TYPE.equals(type)) {
            if (DateTimeUtils.timeIsAllow(years, months)) {
                endYear = years;
                endMonth = months;
                endTime = years + "-" + months;
                tvEndTime.setText(endTime);
            } else {
                ToastUtils.showShortToast(UpdateWokExperActivity.this, "结束时间不能晚于当前时间哦");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger down, the keyboard is hidden when the focused view is an EditText and the
        // touch lands outside it. The event is then dispatched normally, so the tapped view still
        // receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to the activity's own onTouchEvent
        // when nothing in the window consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Compares the touch point with the focused view's rectangle in window coordinates, using
     * strict bounds, so a touch exactly on an edge counts as outside. An EditText at left 40, top
     * 200, 600 wide and 100 high keeps the keyboard only for 40 < x < 640 and 200 < y < 300. A
     * null or non-EditText view returns false.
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
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
