/*
 * Runs a phone-number verification screen that serves both sign-up and password reset; the
 * "verifyType" intent extra picks which. initData fixes the mode and the functionType sent with
 * code requests. The send button asks the presenter for a code and starts a 60-second countdown.
 * The confirm button submits the phone and code. The presenter answers through the RegisterView
 * callbacks, which hide the loading indicator and, on success, pass the phone number to the next
 * screen for that mode. A touch outside a focused EditText closes the soft keyboard.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.RegisterPresenter;
import com.tech.supercontacts.ui.activity.me.PrivacyPolicyActivity;
import com.tech.supercontacts.ui.activity.me.UserAgreementsActivity;
import com.tech.supercontacts.ui.widget.RegisterClickSpan;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.TimeCountUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.Validator;
import com.tech.supercontacts.views.user.RegisterView;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.register_titlebar)
    TitleBar registerBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.btn_send_verify_Code)
    Button btnSendCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.ck_agreement)
    CheckBox ckAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Filled from the "verifyType" extra. Only the exact value "typeReSetPwd" selects reset mode;
     * anything else, including null, means sign-up.
     */
    private String verifyType = "";
    /**
     * Holds the trimmed phone read by the latest click of either button. onVerifyCodeSuccess
     * forwards this value, so it is whatever was typed at that click.
     */
    private String phone;
    private String verifyCode;
    /**
     * Sent with every code request: "2" in reset mode and "1" in sign-up. It is set once in
     * initData.
     */
    private String functionType = "";
    private TimeCountUtils timeCountUtils;

    /**
     * Makes the send-code button clickable only while the phone field holds exactly 11 characters.
     * For example, 10 or 12 characters make it unclickable and switch its text to the
     * gray_color_99 resource.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() == 11) {
                btnSendCode.setClickable(true);
                btnSendCode.setTextColor(getResources().getColor(R.color.main_color));

            } else {
                btnSendCode.setClickable(false);
                btnSendCode.setTextColor(getResources().getColor(R.color.gray_color_99));
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
        }


    };


    @Override
    protected void initData() {
        verifyType = getIntent().getStringExtra("verifyType");
        // The constant goes first, so a missing extra (null) simply falls to the sign-up branch.
        if ("typeReSetPwd".equals(verifyType)) {
            registerBar.setTitle(R.string.title_reset_pwd);
            // Reset mode hides the agreement row, which is why confirm skips the checkbox check in
            // that mode.
            llAgreement.setVisibility(View.GONE);
            functionType = "2";
        } else {
            functionType = "1";
        }
        registerBar.setOnBackClickListener(view -> finish());
        // The watcher only reacts to edits. Until the first change, the send button keeps whatever
        // clickable state the layout gives it.
        edtPhone.addTextChangedListener(textWatcher);
        initAgreementUI();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter onCreatePresenter() {
        return new RegisterPresenter(this, this);
    }

    /**
     * The span offsets are fixed character positions in R.string.read_and_agreement. They only
     * line up with that string's current wording, so changing its text or a translation means
     * updating the numbers. Characters 10 to 14 open the user agreement, and 15 to the end open
     * the privacy policy.
     */
    private void initAgreementUI() {
        String attr_txt = getResources().getString(R.string.read_and_agreement);

        SpannableString spannable = new SpannableString(attr_txt);


        ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#5394F6"));


        ForegroundColorSpan graySpan2 = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.parseColor("#5394F6"));

        // Four separate span objects are needed because one span instance can be attached to only
        // one range.
        spannable.setSpan(graySpan, 0, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(blueSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(graySpan2, 14, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(blueSpan2, 15, attr_txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        RegisterClickSpan agreementClickSpan = new RegisterClickSpan(this, R.color.title_color) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);

                // Making the highlight transparent keeps the tapped link from staying tinted after
                // the click.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent)); // 点击后的颜色
                }

                startActivity(new Intent(RegisterActivity.this, UserAgreementsActivity.class));
            }
        };


        RegisterClickSpan privacyClickSpan = new RegisterClickSpan(this, R.color.title_color) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);

                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent)); // 点击后的颜色
                }
                startActivity(new Intent(RegisterActivity.this, PrivacyPolicyActivity.class));
            }
        };


        spannable.setSpan(agreementClickSpan, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyClickSpan, 15, attr_txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps on the text to the click spans. Without it,
        // neither link responds.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannable);
    }

    /**
     * 确认提交验证码 / 发送验证码
     */
    @OnClick({R.id.btn_confirm, R.id.btn_send_verify_Code})
    public void onViewClicked(View view) {
        // Both buttons arrive here, and the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.btn_confirm:
                phone = edtPhone.getText().toString().trim();
                verifyCode = edtVerifyCode.getText().toString().trim();

                // Confirm checks only the 11-character length before submitting. The send path
                // below also runs Validator.isMobile.
                if (phone.length() != 11) {
                    ToastUtils.showShortToast(this, getString(R.string.input_correct_phone));
                    return;
                }
                if ("typeReSetPwd".equals(verifyType)) {
                    showLoading();
                    getPresenter().commitVerifyCode(phone, verifyCode);
                } else {
                    // Sign-up refuses to submit until the agreement box is ticked, and shows a
                    // toast instead.
                    if (ckAgreement.isChecked()) {
                        showLoading();
                        getPresenter().commitVerifyCode(phone, verifyCode);
                    } else {
                        ToastUtils.showShortToast(this, R.string.please_read_agree_agreement);
                    }
                }
                break;
            case R.id.btn_send_verify_Code:
                phone = edtPhone.getText().toString().trim();
                // Rejects an empty phone or one that fails Validator.isMobile before any request
                // is made.
                if (TextUtils.isEmpty(phone) || !Validator.isMobile(phone)) {
                    ToastUtils.showShortToast(this, getString(R.string.input_correct_phone));
                    return;
                }
                showLoading();
                getPresenter().sendVerifyCode(phone, functionType);
                // The countdown starts right after the request goes out, without waiting for
                // either send callback. 60000 ms in 1000 ms ticks gives 60 one-second ticks that
                // drive btnSendCode.
                btnSendCode.setTextColor(getResources().getColor(R.color.gray_color_99));
                // Each send creates a new TimeCountUtils, and only the newest is kept in the
                // field.
                timeCountUtils = new TimeCountUtils(60000L, 1000L, this, btnSendCode);
                timeCountUtils.start();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if no code was ever requested, and otherwise refers only to the most
        // recent countdown.
        if (timeCountUtils != null) {
            timeCountUtils.onFinish();
        }
    }

    @Override
    public void onSendVerifyCodeSuccess(String result) {
        ToastUtils.showShortToast(this, R.string.reminder_verify_code_hassend);
        hideLoading();
    }

    @Override
    public void onSendVerifyCodeFail(ApiException e) {
        hideLoading();
        // The message from the ApiException is appended to the fixed failure text.
        ToastUtils.showShortToast(this, "发送验证码失败：" + e.getMessage());

    }

    @Override
    public void onVerifyCodeSuccess() {

        hideLoading();
        // Both branches pass the "phone" extra and finish this screen, so Back does not return
        // here.
        Intent intent = new Intent();
        intent.putExtra("phone", phone);

        if ("typeReSetPwd".equals(verifyType)) {
            intent.setClass(this, ReSetPwdActivity.class);
            startActivity(intent);
            finish();
        } else {
            intent.setClass(this, UserSetupPwdActivity.class);
            startActivity(intent);
            finish();
        }


    }

    @Override
    public void onVerifyCodeFail(int code) {
        hideLoading();
        // Only result code 1003 gets the wrong-code message; every other code shows the generic
        // server error.
        if (code == 1003) {
            ToastUtils.showShortToast(this, R.string.verify_code_error);
        } else {
            ToastUtils.showShortToast(this, R.string.reminder_server_error);
        }
    }

    //点击输入框之外的地方，关闭键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is closed at most once per gesture, when it
        // begins. The event still goes through normal dispatch so the touched view reacts. Other
        // actions go to the window first and fall back to onTouchEvent when nothing consumed them.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View view = getCurrentFocus();
                if (isShouldHideInput(view, ev)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            default:
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
                return onTouchEvent(ev);
        }
    }

    @Override
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // Returns true only when an EditText has focus and the touch lies strictly outside its
        // rectangle in the window. Example: a field at left 40, top 200, 600 wide and 120 high
        // gives right 640 and bottom 320. A touch at (100, 250) returns false, while (100, 400)
        // returns true. Points exactly on an edge count as outside.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
