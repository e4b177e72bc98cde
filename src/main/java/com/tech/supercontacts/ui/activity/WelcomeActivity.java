/*
 * Splash screen that shows full screen, obtains storage and location permissions, and after a
 * one-second delay opens CardSlideActivity and finishes. On Android M and later, a refused
 * permission brings up a dialog that cannot be dismissed without a choice: confirm opens system
 * settings, cancel closes the app screen. The enterSetting flag links the settings detour to
 * onResume, which checks permissions again when the user comes back. The Handler created in
 * initData carries the delayed start and is cleared in onDestroy.
 */
package com.tech.supercontacts.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.ui.widget.CommonMsgDialog;

public class WelcomeActivity extends BaseActivity {
    private static final String TAG = "WelcomeActivity";
    private Handler mHandler;
    private String PERMISSION_TYPE = "permission";
    /**
     * Set only when the user is sent to system settings, so onResume checks again only after that
     * detour and not on every resume.
     */
    private boolean enterSetting;
    private CommonMsgDialog.IDialogListener dialogListener = new CommonMsgDialog.IDialogListener() {
        @Override
        public void onPositive(String type, Object params) {
            enterSetting = true;
            Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(mIntent);
        }

        @Override
        public void onNegative(String type, Object params) {
            // Declining closes the splash screen without entering the app.
            finish();
        }

        @Override
        public void onConfirm(String type, Object params) {

        }
    };

    @Override
    protected void initData() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mHandler = new Handler();
        checkPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (enterSetting) {
            checkPermission();
        }
    }

    RxPermissions rxPermissions;

    private void checkPermission() {
        // Reset first so later resumes do not request again unless the user is sent to settings
        // once more.
        enterSetting = false;
        Log.e(TAG, "checkPerssion:start ");
        rxPermissions = new RxPermissions(this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A single request for the three permissions emits one boolean, true only if all of
            // them were granted.
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            enterAPP();
                        } else {
                            showDialog();
                        }
                    });
        } else {
            // Below Android M, permissions are granted at install time, so the app is entered
            // directly.
            enterAPP();
        }
    }

    private void enterAPP() {
        // The delayed start runs after 1000 ms; if the activity is destroyed first, onDestroy
        // removes it.
        mHandler.postDelayed(() -> {
            startActivity(new Intent(WelcomeActivity.this, CardSlideActivity.class));
            finish();
        }, 1000);
    }

    private void showDialog() {
        new CommonMsgDialog.Builder(WelcomeActivity.this)
                .setMethodType(PERMISSION_TYPE)
                .setMsgContent("使用1号通之前，需要开启\"存储权限\"和\"位置权限\"，已经确保账号登录安全和信息安全。请在设置-应用-1号通-权限中开启相关权限")
                .setTextPositive("确定")
                .setTextNegative("取消")
                .setCancel(false)
                .setDialogListener(dialogListener)
                .build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including a pending delayed
        // start.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }
}
