/*
 * Collects the remaining profile fields for a phone number that arrives in the launching Intent
 * (with an optional password), validates them and submits them through CompleteUserInfoPresenter,
 * which answers through the CompleteUserInfoView callbacks. Pickers fill shared fields: a Matisse
 * pick is cropped with UCrop and uploaded to get avatarId, the dialog fragments set birthYear and
 * the province/city hometownId, and TradesSelectActivity returns tradesId. Registration is sent
 * only once every required field, including the uploaded avatar, is present. Success then logs in
 * through NimUIKit with the account and token from UserHelper, stores them, applies notification
 * settings and opens CardSlideActivity. A touch outside a focused EditText also hides the soft
 * keyboard.
 */
package com.tech.supercontacts.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.AreaBean;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.CompleteUserInfoPresenter;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.ui.dlgfragment.BirthYearDialogFragment;
import com.tech.supercontacts.ui.dlgfragment.CityDialogFragment;
import com.tech.supercontacts.ui.dlgfragment.ProvinceDialogFragment;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.DateTimeUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.user.CompleteUserInfoView;
import com.tech.supercontacts.yx.SuperConCache;
import com.tech.supercontacts.yx.config.preference.Preferences;
import com.tech.supercontacts.yx.config.preference.UserPreferences;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * 注册--完善信息
 */


public class CompleteUserInfoActivity extends BaseActivity<CompleteUserInfoPresenter> implements CompleteUserInfoView, BirthYearDialogFragment.YearAndMonthListener, ProvinceDialogFragment.ProvinceListener, CityDialogFragment.CitySelectListener {

    @BindView(R.id.titlebar_user_info)
    TitleBar titleBar;
    @BindView(R.id.img_head)
    RoundImageView imgHead;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.tv_birth_year)
    TextView tvbirthYear;
    @BindView(R.id.edt_company_name)
    EditText edtCompanyName;
    @BindView(R.id.tv_trades)
    TextView tvTrades;
    @BindView(R.id.edt_post)
    EditText edtPost;
    @BindView(R.id.edt_graduate_school)
    EditText edtGraduateSchool;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.rl_area_select)
    RelativeLayout rlSelectArea;

    private static final String TAG = "WYY";
    /**
     * Request type passed to BirthYearDialogFragment and compared in onDateSelect, so only dialogs
     * opened from here update the birth fields.
     */
    private String BIRTH_YEAR_TYPE = "birthYearType";
    private String phone = "";
    private String pwd = "";
    private Uri selectUri;
    private String realName = "";
    private String sex = "2";//性别， 2女 默认 1 男
    /**
     * Sent as "year-month" without zero padding. The default "1995-10" is submitted if the picker
     * is never used, although the label only shows "1995".
     */
    private String birthYear = "1995-10";//出生年/月
    private String companyName = "";//所在公司
    private String tradesId = "";//所属行业ID
    private String jobPost = "";//职位
    private String graduateSchool = "";//毕业学校
    private String hometownId = "";//地域ID
    private String avatarId = "";//头像Id
    private List<Uri> uriList;
    /**
     * Zero until a date is accepted, and onViewClicked then opens the picker at "1995" instead.
     */
    private int mSelectBirthYear;//已选择的出生年份，再次打开年份选择时使用
    /**
     * Filled once in initData. While it is empty, clicking the area row does nothing.
     */
    private String areaJsonData = "";//地址选择json
    private String selectProvince = "";
    private String mCurrentTrade ;//当前选择的行业
    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_user_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // phone and pwd are null when the extras are absent. checkUploadData refuses to submit
        // without a phone, while a missing pwd selects the overload without a password.
        Intent intent  = getIntent();
        phone = intent.getStringExtra("phone");
        pwd = intent.getStringExtra("pwd");

        if(!TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, "注册手机号：" + phone);
        }

        titleBar.setOnBackClickListener((View v) -> finish());

        // The title bar's right button is the submit action.
        titleBar.setOnRightClickListener((View v) -> checkUploadData());

        // Any checked id other than rb_male, including the woman button, maps to "2".
        rgSex.setOnCheckedChangeListener((@NonNull RadioGroup group, @IdRes int checkedId) -> {
            if (checkedId == R.id.rb_male) {
                sex = "1";
            } else {
                sex = "2";
            }
        });

        tvbirthYear.setText("1995");
        // Province data is loaded once per activity creation and kept as raw JSON; it is parsed
        // again on every area click.
        areaJsonData = getPresenter().loadProvinceData(this);
    }

    @NonNull
    @Override
    public CompleteUserInfoPresenter onCreatePresenter() {
        return new CompleteUserInfoPresenter(this);
    }


    @OnClick({R.id.img_head, R.id.tv_birth_year, R.id.rl_area_select, R.id.tv_trades})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head://选择头像
                RxPermissions rxPermissions = new RxPermissions(this);
                // Both camera and storage must be granted; the subscriber receives one combined
                // result.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                // Request code 1 is the value onActivityResult matches to read the
                                // picked image.
                                CommonUtils.selectPhoto(CompleteUserInfoActivity.this, 1);  // 选择完毕之后跳到gotoCropActivity()
                            } else {
                                ToastUtils.showShortToast(CompleteUserInfoActivity.this, R.string.reminder_allow_need_permission);
                            }
                        });
                break;
            case R.id.tv_birth_year:
                BirthYearDialogFragment birthYearDialogFragment;
                // Reopens the picker at the last accepted year, e.g. 1990 after choosing 1990-3,
                // otherwise at 1995.
                if(mSelectBirthYear > 0 ){
                    birthYearDialogFragment = BirthYearDialogFragment.newInstance(BIRTH_YEAR_TYPE, "" + mSelectBirthYear);
                }else {
                    birthYearDialogFragment = BirthYearDialogFragment.newInstance(BIRTH_YEAR_TYPE, "1995");
                }
                birthYearDialogFragment.setYearMonthListener(this);
                birthYearDialogFragment.show(getFragmentManager(), "YearMonthsDialogFragment");
                break;
            case R.id.rl_area_select:
                // With no JSON no province dialog opens. A choice continues in onProvinceSelect
                // and then onCitySelect.
                if(!TextUtils.isEmpty(areaJsonData)){
                    AreaBean areaBean = JSON.parseObject(areaJsonData, AreaBean.class);
                    getPresenter().showProvinceSelect(this, areaBean);
                }
                break;
            case R.id.tv_trades://行业选择
                // mCurrentTrade is null until a trade has been chosen.
                TradesSelectActivity.intentTradesSelect(this, mCurrentTrade, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked image is used. It is cropped into a fixed cache file, avatar.png,
        // which each new pick overwrites.
        if (requestCode == 1 && resultCode == RESULT_OK) {//选择头像
            uriList = Matisse.obtainResult(data);
            if (uriList != null && uriList.size() > 0) {
                selectUri = uriList.get(0);
                gotoCropActivity(this, selectUri, Uri.fromFile(new File(getCacheDir(), "avatar.png")));
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {//剪裁头像
            // The cropped image is shown at once and uploaded. The loading indicator is hidden
            // again in onUploadAvatarSuccess or onUploadAvatarFail.
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                Glide.with(this).load(resultUri).into(imgHead);
                showLoading();
                getPresenter().updateAvatar(resultUri.getPath());
            }
        }else if( requestCode == 6 && resultCode == RESULT_OK){
            if(data!=null){
                TradesBean tradesBean = (TradesBean)data.getSerializableExtra("tradesSelect");
                if(tradesBean!=null){
                    tradesId = tradesBean.getId();
                    tvTrades.setText(tradesBean.getValue());
                    mCurrentTrade = tradesBean.getValue();
                }
            }
        }
    }

    @Override
    public void onDateSelect(String rqType, int year, int month) {
        // Results with any other request type are ignored.
        if(BIRTH_YEAR_TYPE.equals(rqType) ) {
            if(DateTimeUtils.timeIsAllow(year, month)){
                // E.g. year 1990 and month 3 give "1990-3". When timeIsAllow rejects the date,
                // birthYear, mSelectBirthYear and the label keep their previous values.
                birthYear = year + "-" + month;
                mSelectBirthYear = year;
                tvbirthYear.setText("" + year);
            }else{
                ToastUtils.showShortToast(this, "出生日期不能晚于当前时间哦");
            }
        }
    }

    /**
     * 上传数据
     */
    private void checkUploadData() {
        // Checks run in a fixed order and stop at the first failure with its own toast: phone,
        // real name, company, trade, post, hometown, then avatar. Graduate school is read but may
        // stay empty, and sex and birthYear always have defaults.
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShortToast(this, "手机号获取失败，请重新注册");
            return;
        }

        realName = edtRealName.getText().toString().trim();
        if(TextUtils.isEmpty(realName)){
            ToastUtils.showShortToast(this, R.string.real_name_empty);
            return;
        }

        companyName = edtCompanyName.getText().toString().trim();
        if(TextUtils.isEmpty(companyName)){
            ToastUtils.showShortToast(this, R.string.company_name_length_error);
            return;
        }

        if(TextUtils.isEmpty(tradesId)){
            ToastUtils.showShortToast(this, R.string.trades_length_error);
            return;
        }

        jobPost = edtPost.getText().toString().trim();
        if(TextUtils.isEmpty(jobPost)){
            ToastUtils.showShortToast(this, R.string.job_post_length_error);
            return;
        }

        graduateSchool = edtGraduateSchool.getText().toString().trim();

        if(TextUtils.isEmpty(hometownId)){
            ToastUtils.showShortToast(this, R.string.hometown_length_error);
            return;
        }

        // avatarId is set only by a successful upload, so a failed or still running upload blocks
        // submission.
        if(TextUtils.isEmpty(avatarId)){
            ToastUtils.showShortToast(this, R.string.please_upload_avatar);
            return;
        }

        // Hidden again in onRegisterSuccess or onRegisterFail.
        showLoading();

        // With no password extra the shorter overload is used; otherwise pwd is appended as the
        // last argument.
        if(TextUtils.isEmpty(pwd)){
            getPresenter().registerUserData(phone, realName, sex, birthYear, companyName, tradesId, jobPost, graduateSchool, hometownId, avatarId);
        }else {
            getPresenter().registerUserData(phone, realName, sex, birthYear, companyName, tradesId, jobPost, graduateSchool, hometownId, avatarId, pwd);
        }
    }

    /**
     * 注册成功
     */
    @Override
    public void onRegisterSuccess() {
        hideLoading();
        ToastUtils.showShortToast(this, "恭喜您，注册成功");
        // Registration alone does not open the main screen; the NimUIKit login must succeed first.
        yxLogin();
    }

    /**
     * 云信登录成功后进入主页面
     */
    private void onYXLoginSuccess(){
        Intent intent = new Intent();
        // CLEAR_TOP with SINGLE_TOP reuses an existing CardSlideActivity in the task and removes
        // the activities above it. finish() drops this screen so Back does not return to
        // registration.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, CardSlideActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 注册失败
     */
    @Override
    public void onRegisterFail(ApiException ex) {
        hideLoading();
        ToastUtils.showShortToast(this, "注册失败" + ex.getMessage());
    }

    /**
     * 上传头像成功
     */
    @Override
    public void onUploadAvatarSuccess(String avatarUrl) {
        hideLoading();
        // An empty URL leaves avatarId unchanged, so submission still asks for an avatar.
        if(!TextUtils.isEmpty(avatarUrl)){
            avatarId = avatarUrl;
        }
    }

    /**
     * 上传头像失败
     */
    @Override
    public void onUploadAvatarFail(ApiException ex) {
        hideLoading();
        ToastUtils.showShortToast(this, "头像上传失败：" + ex.getMessage());
    }

    /**
     * 地区选择后的回调
     */
    @Override
    public void onProvinceSelect(AreaBean.DataBean dataBean) {
        if(dataBean!=null){
            // The province name is kept only to build the hometown label once a city arrives.
            // Choosing a province alone leaves hometownId unchanged.
            getPresenter().showCitySelect(this, dataBean);
            selectProvince = dataBean.getAreaName();
        }
    }

    /**
     * 城市选择回调
     */
    @Override
    public void onCitySelect(AreaBean.DataBean.AreaListBean bean) {
        if(bean!=null) {
            ToastUtils.showShortToast(this, "您选择了" + bean.getAreaName());
            // Only the city id is submitted, e.g. areaId 110100 becomes "110100". The label shows
            // province and city separated by two spaces.
            hometownId = bean.getAreaId() + "";
            tvHometown.setText(selectProvince+"  "+bean.getAreaName());
        }
    }

    /**
     * 剪切头像
     */
    private void gotoCropActivity(@NonNull Activity activity, @NonNull Uri uri, Uri toUri) {

        // Bottom controls are hidden, so the user cannot change the fixed 6:6 (square) ratio.
        // Output is capped at 800 by 800 pixels and returns as UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);

        UCrop.of(uri, toUri)
                .withAspectRatio(6, 6)
                .withMaxResultSize(800, 800)
                .withOptions(options)
                .start(activity);
    }

    /**
     * 登录云信
     */
    private void yxLogin() {
        // The dialog is cancelable: cancelling aborts a pending login and clears loginRequest.
        // Touches outside it do not cancel it.
        DialogMaker.showProgressDialog(this, null, getString(R.string.logining), true, (DialogInterface dialog) -> {
                    if (loginRequest != null) {
                        loginRequest.abort();
                        onLoginDone();
                    }
                }
        ).setCanceledOnTouchOutside(false);

        // Captured in effectively final locals, so the callback caches and saves the same values
        // used for the login.
        String account = UserHelper.getYxAccid();
        String token = UserHelper.getYxToken();
        // 登录
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");
                // The dialog is dismissed first. Then the account is cached and persisted and the
                // notification config applied, and only then is the main screen opened.
                onLoginDone();
                SuperConCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒配置
                initNotificationConfig();
                onYXLoginSuccess();
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 show the fixed login_failed message; any other code is shown
                // raw in the toast.
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(CompleteUserInfoActivity.this, R.string.login_failed);
                } else {
                    ToastHelper.showToast(CompleteUserInfoActivity.this, "登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(CompleteUserInfoActivity.this, R.string.login_exception);
                onLoginDone();
            }
        });
    }

    /**
     * 是否正在登录。
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Shared by success, failure, exception and dialog cancel. Nulling loginRequest makes a later
     * cancel skip the abort.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    /**
     * 初始化消息提醒
     */
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载用户的消息提醒配置
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // With no stored status-bar config, the SuperConCache default is used and saved, so later
        // calls read it from UserPreferences.
        if (config == null) {
            config = SuperConCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * 保存云信登录帐号信息
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for hiding the keyboard. The event is still dispatched
        // normally afterwards, so the tapped view receives it too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {

                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            // Other actions go through the window and fall back to onTouchEvent when no view
            // consumes them.
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // bounds taken from its window location.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are exclusive. For an EditText at (100, 200) sized 300 by 80, a touch at (50,
            // 220) returns true and hides the keyboard, while (150, 220) returns false; a touch
            // exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
