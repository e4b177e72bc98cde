/*
 * Collects a new education entry and sends it to the presenter. School and major are typed in,
 * while the degree, the start and end months and the description come from other screens or
 * dialogs. Start and end months are held twice: as the shown text and as the numbers startYear to
 * endMonth, which save uses to compare the range. The description and degree return through
 * onActivityResult, the months through onDateSelect. Success posts a RefreshUserInfoEvent and
 * closes the screen; failure shows the error message.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.RefreshUserInfoEvent;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.CreateEducationExperPresenter;
import com.tech.supercontacts.ui.dlgfragment.YearMonthsDialogFragment;
import com.tech.supercontacts.utils.DateTimeUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.user.CreateEducationExperView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加教育经历: the form of UpdateEducationExperActivity, empty, without delete; saving creates the entry.
 */
public class CreateEducationExperActivity extends BaseActivity<CreateEducationExperPresenter> implements CreateEducationExperView, YearMonthsDialogFragment.YearAndMonthListener {
    /**
     * The description screen is opened with 1000, and its reply is accepted only when it comes
     * back with result code 2000.
     */
    private static final int EXPERIENCE_DATA_REQ_CODE = 1000;
    private static final int EXPERIENCE_DATA_RESULT_CODE = 2000;
    /**
     * Tags passed to the month dialog and returned by onDateSelect, telling the start picker from
     * the end picker.
     */
    private static final String START_YEAR_TYPE = "startYearType";
    private static final String END_YEAR_TYPE = "endYearType";
    private EditText edtSchool;
    private EditText edtMajor;
    private TextView tvRecord;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvEducationExper;
    /**
     * 0 until a month is chosen; showDate then opens the dialog on the current year and month
     * instead.
     */
    private int startYear, startMonth, endYear, endMonth;

    @Override
    public int getLayoutId() {
        // Reuses the update screen's layout; initData hides its delete button.
        return R.layout.activity_update_education_exper;
    }

    @Override
    protected void initData() {
        edtSchool = findViewById(R.id.edt_school);
        edtMajor = findViewById(R.id.edt_major);
        tvRecord = findViewById(R.id.tv_record);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvEducationExper = findViewById(R.id.tv_education_exper);
        findViewById(R.id.tv_delete).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.img_clear_school).setOnClickListener(v -> edtSchool.setText(""));
        tvRecord.setOnClickListener(v -> EducationSelectActivity.intentEducationSelect(this, tvRecord.getText().toString()));
        tvStartTime.setOnClickListener(v -> showDate(START_YEAR_TYPE, startYear, startMonth));
        tvEndTime.setOnClickListener(v -> showDate(END_YEAR_TYPE, endYear, endMonth));
        tvEducationExper.setOnClickListener(v -> {
            Intent intent = new Intent(this, EducationExperDescribeActvity.class);
            // Existing text is passed on so the description screen opens with it for editing.
            if (!TextUtils.isEmpty(tvEducationExper.getText())) {
                intent.putExtra("data", tvEducationExper.getText().toString());
            }
            startActivityForResult(intent, EXPERIENCE_DATA_REQ_CODE);
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void showDate(String type, int year, int month) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so +1 gives 1 to 12, as onDateSelect uses. e.g. in March
        // with no start month chosen, the dialog opens on the current year and 3.
        YearMonthsDialogFragment fragment = YearMonthsDialogFragment.newInstance(type,
                String.valueOf(year > 0 ? year : now.get(Calendar.YEAR)),
                String.valueOf(month > 0 ? month : now.get(Calendar.MONTH) + 1));
        fragment.setYearMonthListener(this);
        fragment.show(getFragmentManager(), "YearMonthsDialogFragment");
    }

    private void save() {
        String schoolName = edtSchool.getText().toString().trim();
        String major = edtMajor.getText().toString().trim();
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String experienceData = tvEducationExper.getText().toString();
        // Checks run in this order and only the first failing one is shown; the request goes out
        // only when all pass.
        if (TextUtils.isEmpty(schoolName)) {
            ToastUtils.showShortToast(this, "请输入学校名称");
        } else if (TextUtils.isEmpty(major)) {
            ToastUtils.showShortToast(this, "请输入专业名称");
        } else if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShortToast(this, "请输入教育起始时间");
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShortToast(this, "请输入教育结束时间");
        } else if (startYear > endYear || (startYear == endYear && startMonth > endMonth)) {
            ToastUtils.showShortToast(this, "教育结束时间不能大于起始时间");
        } else if (TextUtils.isEmpty(experienceData)) {
            ToastUtils.showShortToast(this, "请输入教育经历描述");
        } else {
            showLoading();
            // The times go out as the text set by onDateSelect, e.g. "2015-9", not zero-padded. An
            // unchosen degree is sent as the trimmed label text.
            getPresenter().createEducationExper(UserHelper.getUserId(), schoolName, major,
                    tvRecord.getText().toString().trim(), startTime, endTime, experienceData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without data, such as backing out of the other screen, changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == EXPERIENCE_DATA_REQ_CODE && resultCode == EXPERIENCE_DATA_RESULT_CODE) {
            tvEducationExper.setText(data.getStringExtra("educatExperDescribeData"));
        } else if (requestCode == 20 && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("educationSelect"))) {
            tvRecord.setText(data.getStringExtra("educationSelect"));
        }
    }

    @Override
    public void onDateSelect(String type, int year, int month) {
        // A month rejected by DateTimeUtils.timeIsAllow leaves both the shown text and the stored
        // numbers unchanged.
        if (!DateTimeUtils.timeIsAllow(year, month)) {
            ToastUtils.showShortToast(this, START_YEAR_TYPE.equals(type) ? "起始时间不能晚于当前时间哦" : "结束时间不能晚于当前时间哦");
        } else if (START_YEAR_TYPE.equals(type)) {
            startYear = year;
            startMonth = month;
            tvStartTime.setText(year + "-" + month);
        } else if (END_YEAR_TYPE.equals(type)) {
            endYear = year;
            endMonth = month;
            tvEndTime.setText(year + "-" + month);
        }
    }

    @Override
    public void onCreateSuccess() {
        hideLoading();
        // Posted before finish so other screens can reload the user's info.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        ToastUtils.showShortToast(this, "恭喜您，添加教育经历成功");
        finish();
    }

    @Override
    public void onCreateFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public CreateEducationExperPresenter onCreatePresenter() {
        return new CreateEducationExperPresenter(this);
    }
}
