/*
 * Collects one work-experience entry (company, position, start and end month, description), checks
 * it and hands it to CreateWrokExperPresenter. Start and end months come from a
 * YearMonthsDialogFragment, which calls back onDateSelect with the type string it was opened with.
 * The description is edited in WorkExperDescribeActvity and comes back through onActivityResult.
 * The save button checks the fields in a fixed order and shows the message of the first one that
 * fails. The presenter then reports through onCreateSuccess or onCreateFail, and taps outside a
 * focused EditText close the soft keyboard.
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
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.CreateWrokExperPresenter;
import com.tech.supercontacts.ui.dlgfragment.YearMonthsDialogFragment;
import com.tech.supercontacts.utils.DateTimeUtils;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.user.CreateWrokExperView;

import org.greenrobot.eventbus.EventBus;

public class CreateWokExperActivity extends BaseActivity<CreateWrokExperPresenter> implements CreateWrokExperView, YearMonthsDialogFragment.YearAndMonthListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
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
    /**
     * Type tags passed to the month picker and handed back unchanged in onDateSelect. That
     * equality check is the only thing that routes a returned date to the start field or the end
     * field.
     */
    private String SATART_YEAR_TYPE = "startYearType";
    private String END_YEAR_TYPE = "endYearType";
    /**
     * 响应码，请求码
     */
    private static final int EXPERIENCE_DATA_REQ_CODE = 1000;
    /**
     * A result is read in onActivityResult only when it has this code and request code 1000.
     * EducationExperDescribeActvity's save passes the same value, 2000, to setResult.
     */
    private static final int EXPERIENCE_DATA_RESULT_CODE = 2000;
    /**
     * 用户ID
     */
    private String userId = "";
    private String companyName = "";
    private String job = "";
    /**
     * Set only together with the matching year and month in onDateSelect. A non-empty string
     * therefore means those ints hold a picked value rather than their default of 0.
     */
    private String startTime = "";
    private String endTime = "";
    private String experienceData = "";
    private int startYear;
    private int startMonth;
    private int endYear;
    private int endMonth;

    @Override
    protected void initData() {
        // A missing key gives the empty default, which makes every save stop at the login check.
        userId = (String) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_user_id", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_work_exper;
    }

    @Override
    public CreateWrokExperPresenter onCreatePresenter() {
        return new CreateWrokExperPresenter(this);
    }

    @OnClick({R.id.img_back, R.id.img_clear_company, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_work_exper, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_clear_company:
                edtCompany.setText("");
                break;
            case R.id.tv_start_time:
                // Both pickers share one fragment tag and differ only in the type string, which
                // decides the field the picked date lands in.
                YearMonthsDialogFragment startPicker = YearMonthsDialogFragment.newInstance(SATART_YEAR_TYPE, "0", "0");
                startPicker.setYearMonthListener(this);
                startPicker.show(getFragmentManager(), "YearMonthsDialogFragment");
                break;
            case R.id.tv_end_time:
                YearMonthsDialogFragment endPicker = YearMonthsDialogFragment.newInstance(END_YEAR_TYPE, "0", "0");
                endPicker.setYearMonthListener(this);
                endPicker.show(getFragmentManager(), "YearMonthsDialogFragment");
                break;
            case R.id.tv_work_exper:
                // The current description is passed as the "data" extra so the editor opens
                // pre-filled. If the text view is empty, no extra is sent.
                Intent workExperDescribeIntent = new Intent();
                String curExperData = tvWorkExper.getText().toString();
                if (!TextUtils.isEmpty(curExperData)) {
                    workExperDescribeIntent.putExtra("data", curExperData);
                }
                workExperDescribeIntent.setClass(this, WorkExperDescribeActvity.class);
                startActivityForResult(workExperDescribeIntent, EXPERIENCE_DATA_REQ_CODE);
                break;
            case R.id.btn_save:
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.showShortToast(this, "登录信息获取失败，请重新登录");
                    return;
                }
                // Company and job are trimmed, so input of only spaces counts as missing.
                companyName = edtCompany.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.showShortToast(this, "请输入工作单位名称");
                    return;
                }
                job = edtJob.getText().toString().trim();
                if (TextUtils.isEmpty(job)) {
                    ToastUtils.showShortToast(this, "请输入工作职位名称");
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showShortToast(this, "请输入工作起始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showShortToast(this, "请输入工作结束时间");
                    return;
                }
                // Rejects an end month earlier than the start month. 2019-5 to 2018-12 fails on
                // the year, and 2019-5 to 2019-3 fails on the month. Equal months, such as 2019-5
                // to 2019-5, pass.
                if(startYear > endYear){
                    ToastUtils.showShortToast(this, "教育结束时间不能大于起始时间");
                    return;
                }
                if(startYear == endYear){
                    if(startMonth > endMonth){
                        ToastUtils.showShortToast(this, "教育结束时间不能大于起始时间");
                        return;
                    }
                }
                // experienceData stays empty until a description comes back from the editor.
                // TextUtils.isEmpty also treats a null extra as empty.
                if (TextUtils.isEmpty(experienceData)) {
                    ToastUtils.showShortToast(this, "请输入工作经历描述");
                    return;
                }
                // The loading indicator is closed again in onCreateSuccess or onCreateFail.
                getPresenter().createWorkExper(userId, companyName, job, startTime, endTime, experienceData);
                showLoading();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is skipped, which covers the editor closing without calling setResult.
        if (null != data) {
            if (requestCode == EXPERIENCE_DATA_REQ_CODE && resultCode == EXPERIENCE_DATA_RESULT_CODE) {
                experienceData = data.getStringExtra("workExperDescribeData");
                tvWorkExper.setText(experienceData);
            }
        }
    }

    @Override
    public void onCreateSuccess() {
        hideLoading();
        // Posted before finishing so that subscribers can reload the user info that contains the
        // new entry.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        ToastUtils.showShortToast(this, "恭喜您，新增工作经历成功");
        finish();
    }

    @Override
    public void onCreateFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public void onDateSelect(String type, int year, int month) {
        if (SATART_YEAR_TYPE.equals(type)) {
            // A month refused by DateTimeUtils.timeIsAllow only shows a toast and keeps the
            // previous value, so an empty start still blocks saving.
            if(DateTimeUtils.timeIsAllow(year, month)){
                startYear = year;
                startMonth = month;
                // Formats without zero padding: year 2020 and month 3 give "2020-3", the string
                // sent to the presenter.
                startTime = year + "-" + month;
                tvStartTime.setText(startTime);
            }else{
                ToastUtils.showShortToast(this, "起始时间不能晚于当前时间哦");
            }
        } else if (END_YEAR_TYPE.equals(type)) {
            if(DateTimeUtils.timeIsAllow(year, month)){
                endYear = year;
                endMonth = month;
                endTime = year + "-" + month;
                tvEndTime.setText(endTime);
            }else{
                ToastUtils.showShortToast(this, "结束时间不能晚于当前时间哦");
            }
        }
    }

    // 隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keyboard hiding runs only on ACTION_DOWN. The event is still passed to super, so the
        // touched view handles it normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View view = getCurrentFocus();
            //调用方法判断是否需要隐藏键盘
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 若不是屏幕的点击事件，则必须使用Window的superDispatchTouchEvent()方法分发事件，
        // 否则Window无法处理事件，该界面的所有事件都会失效
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判定是否需要隐藏
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        //判断当前的View是不是EditText
        if (v != null && (v instanceof EditText)) {
            // Example: an EditText at window position (40, 200), sized 300 by 80, covers x 40..340
            // and y 200..280. A touch at (100, 250) keeps the keyboard, while one at (100, 400)
            // hides it. The comparisons are strict, so a touch exactly on an edge counts as
            // outside.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top &&
                    event.getY() < bottom);
        }
        // If the focused view is not an EditText, or nothing has focus, the keyboard is left
        // alone.
        return false;
    }
}
