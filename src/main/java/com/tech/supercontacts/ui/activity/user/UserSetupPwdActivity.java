/*
 * Collects a login password, checks it, and forwards the phone number received in the launching
 * intent, with the password, to CompleteUserInfoActivity; the title bar's right action opens that
 * screen with the phone number only and closes this one.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.Glog.GLog;
import com.tech.supercontacts.utils.ToastUtils;

public class UserSetupPwdActivity extends BaseActivity {

    private final static String TAG = "UserSetupPwdActivity";


    @BindView(R.id.setup_pwd_titlebar)
    TitleBar setupPwdTitlebar;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Taken from the launching intent's "phone" extra and passed on unchanged; it is null if the
     * extra was not supplied.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setup_pwd;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // No presenter is created; this screen only validates input and starts the next activity.
        return null;
    }

    @Override
    protected void initData() {
        GLog.log(TAG,GLog.COLOR_LOG_LEVEL,"onCreate:");

        phone = getIntent().getStringExtra("phone");
        setupPwdTitlebar.setOnBackClickListener(view -> finish());
        // Moves on without a password and finishes this screen, so back navigation from the next
        // screen skips it.
        setupPwdTitlebar.setOnRightClickListener(view -> {
            Intent intent = new Intent(this, CompleteUserInfoActivity.class);
            intent.putExtra("phone",phone);
            startActivity(intent);
            finish();
        });
    }



    @OnClick({R.id.btn_finish})
    public void onViewClicked(View view) {
        // Surrounding whitespace is removed before the checks, so "  abc123  " is tested and sent
        // as "abc123".
        String pwd = edtPwd.getText().toString().trim();
        // Values shorter than six characters, or that fail CommonUtils.isLetterDigit, get the same
        // toast and are not forwarded.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6){
            ToastUtils.showShortToast(this,"请输入符合规范的登录密码");
            return;
        }
        if (!CommonUtils.isLetterDigit(pwd)){
            ToastUtils.showShortToast(this,"请输入符合规范的登录密码");
            return;
        }
        // Unlike the title-bar path, this screen is not finished, so back navigation returns here.
        Intent intent = new Intent(this, CompleteUserInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        startActivity(intent);
    }
}
