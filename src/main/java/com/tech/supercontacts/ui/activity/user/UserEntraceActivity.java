/*
 * Entry screen that sends the user on to registration or password login. It has no presenter,
 * returning null from onCreatePresenter, and the title bar's back action just closes the screen.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ui.widget.TitleBar;

public class UserEntraceActivity extends BaseActivity {
    private static final String TAG = "UserEntraceActivity";
    @BindView(R.id.titlebar_entrace)
    TitleBar titleBar;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Starts this screen with a plain explicit intent from the given context, adding no extras or
     * flags.
     */
    public static void intentEntraceActivity(Context context){
        context.startActivity(new Intent(context,UserEntraceActivity.class));
    }
    @Override
    protected void initData() {
        titleBar.setOnBackClickListener(v -> finish());
    }

    @OnClick({R.id.btn_register, R.id.btn_login})
    public void onViewClicked(View view) {
        // Each button opens its screen on top of this one without finishing it, so going back
        // returns here; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.btn_login:
                startActivity(new Intent(this,PwdLoginActivity.class));
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_entrace;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }
}
