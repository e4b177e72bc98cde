/*
 * Shows a form prefilled from the UserInfoDetailBean passed under the "data" extra, lets the user
 * change it, and sends the result through BusinessEditPresenter.saveUserInfo. Free-text values are
 * read straight from their EditTexts at save time. Sex, birth date, hometown and trade are kept in
 * String fields that loadView seeds and that the picker callbacks overwrite: the sex dialog,
 * onDateSelect, onCitySelect and onActivityResult. Hometown picking chains two presenter dialogs:
 * the province callback opens the city list, and the city callback sets hometownId. saveData
 * checks required values in a fixed order, and touches outside the focused EditText hide the soft
 * keyboard.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.RefreshUserInfoEvent;
import com.tech.supercontacts.model.AreaBean;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.BusinessEditPresenter;
import com.tech.supercontacts.ui.dlgfragment.BirthYearDialogFragment;
import com.tech.supercontacts.ui.dlgfragment.CityDialogFragment;
import com.tech.supercontacts.ui.dlgfragment.ProvinceDialogFragment;
import com.tech.supercontacts.ui.widget.dialogs.SelectSexDialog;
import com.tech.supercontacts.utils.DateTimeUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.Validator;
import com.tech.supercontacts.views.user.BusinessEidtorView;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe：个人名片编辑
 **/

public class BusinessEditorActivity extends BaseActivity<BusinessEditPresenter>
        implements BusinessEidtorView, BirthYearDialogFragment.YearAndMonthListener, ProvinceDialogFragment.ProvinceListener, CityDialogFragment.CitySelectListener {

    private static final String TAG = "BusinessEditorActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_real_name_flag)
    TextView tvRealNameFlag;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.img_clear_name)
    ImageView imgClearName;
    @BindView(R.id.tv_sex_flag)
    TextView tvSexFlag;
    @BindView(R.id.tv_sex_select)
    TextView tvSexSelect;
    @BindView(R.id.tv_year_flag)
    TextView tvYearFlag;
    @BindView(R.id.tv_birth_year)
    TextView tvBirthYear;
    @BindView(R.id.tv_company_flag)
    TextView tvCompanyFlag;
    @BindView(R.id.edt_company_name)
    EditText edtCompanyName;
    @BindView(R.id.img_clear_company)
    ImageView imgClearCompany;
    @BindView(R.id.tv_job_flag)
    TextView tvJobFlag;
    @BindView(R.id.edt_job_name)
    EditText edtJobName;
    @BindView(R.id.img_clear_job)
    ImageView imgClearJob;
    @BindView(R.id.tv_phone_flag)
    TextView tvPhoneFlag;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_hometown_flag)
    TextView tvHometownFlag;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.tv_trades_flag)
    TextView tvTradesFlag;
    @BindView(R.id.tv_trades)
    TextView tvTrades;
    @BindView(R.id.tv_school_flag)
    TextView tvSchoolFlag;
    @BindView(R.id.edt_school)
    EditText edtSchool;
    @BindView(R.id.img_clear_school)
    ImageView imgClearSchool;

    /**
     * Profile read from the intent; when the extra is missing it is null and the form starts
     * empty.
     */
    private UserInfoDetailBean mDetailBean;

    /**
     * sex, birthYear, hometownId and tradesId change only through loadView or a picker;
     * companyName, jobPost, mobile and school are refilled from their EditTexts inside saveData.
     */
    private String sex = "";
    private String birthYear = "";
    private String companyName = "";
    private String jobPost = "";
    private String mobile = "";
    /**
     * Province name kept from onProvinceSelect until onCitySelect builds the hometown label; it is
     * never sent on save.
     */
    private String selectProvince = "";
    private String hometownId = "";
    private String tradesId = "";
    /**
     * JSON of provinces and cities from the presenter, parsed into a new AreaBean on each hometown
     * tap; while it is empty the tap does nothing.
     */
    private String areaJsonData = "";
    private String school;


    //出生年月
    private String BIRTH_YEAR_TYPE = "birthYearType";
    /**
     * Name of the trade last picked in onActivityResult, handed back to TradesSelectActivity; it
     * stays null until a pick here, even when loadView filled tvTrades.
     */
    private String mCurrentTrade;
    @Override
    public int getLayoutId() {
        return R.layout.activity_business_editor;
    }


    /**
     * loadView runs only when a profile came in, but the area data is fetched either way, so the
     * hometown picker also works on an empty form.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            mDetailBean = (UserInfoDetailBean) getIntent().getSerializableExtra("data");
            if (mDetailBean != null) {
                loadView();
            }

            //获取省市地址
            areaJsonData = getPresenter().loadProvinceData(this);
        }
    }

    @Override
    public BusinessEditPresenter onCreatePresenter() {
        return new BusinessEditPresenter(this);
    }

    private String realName = "";
    /**
     * Copies each non-empty profile value into its view, and an empty value leaves the view as
     * laid out. Only the picker-backed values are also stored in fields, since saveData reads the
     * rest back from the EditTexts.
     */
    private void loadView() {
        //真实姓名
        if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getXm())) {
            edtRealName.setText(mDetailBean.getXm());
        }

        if(mDetailBean!=null&&!TextUtils.isEmpty(mDetailBean.getXb()))
        {
            // Any non-empty value other than "1" shows and sends "2".
            if ("1".equals(mDetailBean.getXb())){
                sex = "1";
                tvSexSelect.setText("男");
            }else{
                tvSexSelect.setText("女");
                sex = "2";
            }
        }

        if (mDetailBean != null) {
            if(!TextUtils.isEmpty(mDetailBean.getCsrq()))
            {
                birthYear = mDetailBean.getCsrq();
                tvBirthYear.setText(mDetailBean.getCsrq());
            }
            if(!TextUtils.isEmpty(mDetailBean.getZzgsmc()))
            {
                edtCompanyName.setText(mDetailBean.getZzgsmc());
            }
            if(!TextUtils.isEmpty(mDetailBean.getZy_mc()))
            {
                edtJobName.setText(mDetailBean.getZy_mc());
            }
            // Mobile is the only value whose view is explicitly cleared when the profile has none.
            if(!TextUtils.isEmpty(mDetailBean.getMobile()))
            {
                edtPhone.setText(mDetailBean.getMobile());
            }
            else
            {
                edtPhone.setText("");
            }

            // hometownId comes from getJxdz_id but is guarded by getJxdz_mc, so a name with an
            // empty id still leaves hometownId empty and saveData will ask for a hometown; the
            // trade block below works the same way.
            if(!TextUtils.isEmpty(mDetailBean.getJxdz_mc()))
            {
                hometownId = mDetailBean.getJxdz_id();
                tvHometown.setText(mDetailBean.getJxdz_mc());
            }
            if(!TextUtils.isEmpty(mDetailBean.getHy_mc()))
            {
                tvTrades.setText(mDetailBean.getHy_mc());
                tradesId = mDetailBean.getHy_id();
            }
            if(!TextUtils.isEmpty(mDetailBean.getByxxmc()))
            {
                edtSchool.setText(mDetailBean.getByxxmc());
            }
        }
    }

    /**
     * One handler serves the ten views listed here; the clear icons only empty their EditText,
     * while the picker rows store their result through the callbacks further down.
     */
    @OnClick({R.id.img_back, R.id.img_clear_name,R.id.tv_sex_select,R.id.tv_birth_year,R.id.img_clear_company, R.id.img_clear_job, R.id.tv_hometown, R.id.tv_trades,R.id.tv_save,R.id.img_clear_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_save://保存
                saveData();
                break;
            case R.id.img_clear_name:
                edtRealName.setText("");
                break;
            case R.id.tv_sex_select://选择性别
                // Dialog index 0 and 1 become sex "1" and "2", as loadView reads them.
                SelectSexDialog selectSexDialog = new SelectSexDialog(this);
                selectSexDialog.setShowBoth(false);
                selectSexDialog.setOnDialogItemClickListener((index, label) -> {
                    sex = index == 0 ? "1" : "2";
                    tvSexSelect.setText(label);
                }).show();
                break;
            case R.id.tv_birth_year://选择出生年月
                // The current birthYear is passed in as the starting value; the choice comes back
                // through onDateSelect tagged with BIRTH_YEAR_TYPE.
                BirthYearDialogFragment fragment = BirthYearDialogFragment.newInstance(BIRTH_YEAR_TYPE,birthYear);
                fragment.setYearMonthListener(this);
                fragment.show(getFragmentManager(), "YearMonthsDialogFragment");
                break;
            case R.id.img_clear_company:
                edtCompanyName.setText("");
                break;
            case R.id.img_clear_job:
                edtJobName.setText("");
                break;
            case R.id.tv_hometown://点击选择籍贯
                if (!TextUtils.isEmpty(areaJsonData)) {
                    AreaBean bean = JSON.parseObject(areaJsonData, AreaBean.class);
                    //加载选择省
                    getPresenter().showProvinceSelect(this, bean);
                }

                break;
            case R.id.tv_trades://跳转行业选择
                // The chosen trade comes back through onActivityResult.
                TradesSelectActivity.intentTradesSelect(this,mCurrentTrade,false);
                break;
            case R.id.img_clear_school:
                edtSchool.setText("");
                break;
        }
    }

    /**
     * Posts RefreshUserInfoEvent so EventBus subscribers can reload the profile, then closes this
     * screen.
     */
    @Override
    public void onUpdataSuccess() {
        hideLoading();
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        ToastUtils.showShortToast(this, "恭喜您，更新个人名片成功");
        finish();
    }

    /**
     * Keeps the form open with its values so the user can retry; the toast shows the ApiException
     * message.
     */
    @Override
    public void onUpdataFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    /**
     * Checks run in the order name, birth date, company, job, phone, hometown, trade; the first
     * failure shows a toast and returns before the presenter is called. sex and school are not
     * checked, so sex goes out as "" when neither loadView nor the dialog set it.
     */
    private void saveData() {
        realName = edtRealName.getText().toString();

        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShortToast(this, "请输入修改后的真实姓名");
            return;
        }

        // birthYear holds the loaded value or the last picked year and month, not the label text.
        if (TextUtils.isEmpty(birthYear)) {
            ToastUtils.showShortToast(this, "请选择修改后的出生日期");
            return;
        }

        companyName = edtCompanyName.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showShortToast(this, "请选择修改后的单位名称");
            return;
        }

        jobPost = edtJobName.getText().toString();
        if (TextUtils.isEmpty(jobPost)) {
            ToastUtils.showShortToast(this, "请选择修改后的职位名称");
            return;
        }

        mobile = edtPhone.getText().toString();

        //为空或者符合规则，则跳过，否则失败
        if (!TextUtils.isEmpty(mobile) && !Validator.isMobile(mobile)) {
            ToastUtils.showShortToast(this, getString(R.string.input_correct_phone));
            return;
        }

        if (TextUtils.isEmpty(hometownId)) {
            ToastUtils.showShortToast(this, "请选择需要修改的家乡地址");
            return;
        }

        if (TextUtils.isEmpty(tradesId)) {
            ToastUtils.showShortToast(this, "请选择需要修改的行业所属");
            return;
        }

        school = edtSchool.getText().toString();

        // showLoading follows the request; onUpdataSuccess and onUpdataFail each call hideLoading.
        getPresenter().saveUserInfo(realName,sex,birthYear,companyName,jobPost,hometownId,tradesId,mobile,school);
        showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 6: 行业选择的请求码
        if(requestCode == 6&&resultCode==RESULT_OK)
        {
            if(data!=null)
            {
                // A result without data or without a TradesBean leaves tradesId, the label and
                // mCurrentTrade unchanged.
                TradesBean tradesBean = (TradesBean) data.getSerializableExtra("tradesSelect");
                if(tradesBean!=null)
                {
                    tradesId = tradesBean.getId();
                    tvTrades.setText(tradesBean.getValue());
                    mCurrentTrade = tradesBean.getValue();
                }
            }

        }
    }

    /**
     * Only dialogs tagged BIRTH_YEAR_TYPE are handled. birthYear keeps year and month unpadded,
     * while the label shows only the year: year 1990 and month 5 store "1990-5" and show "1990". A
     * date that DateTimeUtils.timeIsAllow rejects keeps the previous value.
     */
    @Override
    public void onDateSelect(String type, int year, int month) {
        if(BIRTH_YEAR_TYPE.equals(type))
        {
            boolean timeIsAllow = DateTimeUtils.timeIsAllow(year, month);
            if(timeIsAllow)
            {
                birthYear = year+"-"+month;
                tvBirthYear.setText(year+"");
            }
            else
            {
                ToastUtils.showShortToast(this,"出生日期不能晚于当前时间哦");
            }
        }
    }

    /**
     * Opens the city list for this province and keeps its name for the label; hometownId is not
     * touched until a city is picked.
     */
    @Override
    public void onProvinceSelect(AreaBean.DataBean bean) {
        if (bean != null) {
            getPresenter().showCitySelect(this, bean);
            selectProvince = bean.getAreaName();
        }
    }

    /**
     * hometownId becomes the city's area id as text, and the label joins province and city with
     * two spaces, e.g. province "A" and city "B" show "A  B".
     */
    @Override
    public void onCitySelect(AreaBean.DataBean.AreaListBean bean) {
        if (bean != null) {
            ToastUtils.showShortToast(this, "您选择了" + bean.getAreaName());
            hometownId = bean.getAreaId() + "";
            tvHometown.setText(selectProvince + "  " + bean.getAreaName());
        }
    }

    /**
     * On ACTION_DOWN the keyboard is hidden first, then super delivers the event as usual. Other
     * actions skip super and go straight to the window, falling back to onTouchEvent when no view
     * consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 用于表示隐藏键盘的范围
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // box in window coordinates; because the comparisons are strict, the edges count as
        // outside. Example: an EditText at (100, 200) sized 300 by 50 spans 100 < x < 400 and 200
        // < y < 250, so a touch at (50, 220) returns true and one at (150, 220) returns false. A
        // null or non-EditText focus returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
