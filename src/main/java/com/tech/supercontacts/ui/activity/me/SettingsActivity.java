/*
 * Shows the account settings screen: it fills seven switches from saved preferences, then turns
 * each user toggle into either a local notification change through the NIM SDK or a server request
 * through SettingsPresenter. Server requests show a loading indicator, and the presenter answers
 * through the SettingsView callbacks, which hide it and, on failure, set the switch back. Switches
 * changed from code are filtered out in onCheckedChanged by checking isPressed, so restoring a
 * switch does not send a new request. Logging out asks the presenter first and clears local data
 * only once the success callback arrives.
 */
package com.tech.supercontacts.ui.activity.me;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.UserLoginOutEvent;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.ormlite.databaseOperate.DbRoamLocationOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbSelectLocationOperate;
import com.tech.supercontacts.presenter.me.SettingsPresenter;
import com.tech.supercontacts.ui.activity.user.UserEntraceActivity;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.utils.YxUtils;
import com.tech.supercontacts.views.me.SettingsView;
import com.tech.supercontacts.yx.config.preference.Preferences;
import com.tech.supercontacts.yx.config.preference.UserPreferences;
import com.tech.supercontacts.yx.login.LogoutHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用设置、等等
 */
public class SettingsActivity extends BaseActivity<SettingsPresenter>
        implements SettingsView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.btn_exit_login)
    Button btnExitLogin;
    @BindView(R.id.switch_msg_reminder)
    SwitchCompat switchMsgReminder;
    @BindView(R.id.switch_msg_sound)
    SwitchCompat switchMsgSound;
    @BindView(R.id.switch_user_hiding)
    SwitchCompat switchUserHiding;
    @BindView(R.id.switch_stranger_silence)
    SwitchCompat switchStrangerSilence;
    @BindView(R.id.switch_msg_shield)
    SwitchCompat switchMsgShield;
    @BindView(R.id.switch_work_silence)
    SwitchCompat switchWorkSilence;
    @BindView(R.id.switch_hide_mobile)
    SwitchCompat switchHideMobile;

    @Override
    protected void initData() {
        // The title bar's back button only closes this screen; no setting is saved on the way out.
        titlebar.setOnBackClickListener(v -> finish());
        initSwitchStatus();
    }

    private void initSwitchStatus() {
        // Listeners are attached before the saved states are applied below, so the setChecked
        // calls that follow do reach onCheckedChanged; the isPressed checks there are what stop
        // them from acting.
        switchMsgReminder.setOnCheckedChangeListener(this);
        switchMsgSound.setOnCheckedChangeListener(this);
        switchHideMobile.setOnCheckedChangeListener(this);
        switchUserHiding.setOnCheckedChangeListener(this);
        switchStrangerSilence.setOnCheckedChangeListener(this);
        switchWorkSilence.setOnCheckedChangeListener(this);
        switchMsgShield.setOnCheckedChangeListener(this);

        // 消息提醒开关
        boolean msgReminderStatus = (boolean) PreferenceUtils.INSTANCE.getSharedPreferenceData(
                "key_user_info_setting_msg_reminder", true);
        // Reminder and sound are stored as booleans and count as on when nothing has been saved
        // yet.
        boolean msgSoundStatus = (boolean) PreferenceUtils.INSTANCE.getSharedPreferenceData(
                "key_user_info_setting_msg_sound", true);
        switchMsgReminder.setChecked(msgReminderStatus);
        switchMsgSound.setChecked(msgSoundStatus);
        // The server-backed settings are stored as strings, and only the exact value "1" turns a
        // switch on, so a missing value or "0" leaves it off.
        String userHidingStatus = (String) PreferenceUtils.INSTANCE.getSharedPreferenceData(
                "key_user_info_user_hiding", "");
        switchUserHiding.setChecked(String.valueOf(1).equals(userHidingStatus));
        String userShowMobileStatus = (String) PreferenceUtils.INSTANCE.getSharedPreferenceData(
                "key_user_info_user_show_mobile", "");
        switchHideMobile.setChecked(String.valueOf(1).equals(userShowMobileStatus));
        String strangerSilenceStatus = (String) PreferenceUtils.INSTANCE.getSharedPreferenceData(
                "key_user_info_setting_stranger_silence", "");
        switchStrangerSilence.setChecked(String.valueOf(1).equals(strangerSilenceStatus));
        String workSilenceStatus = (String) PreferenceUtils.INSTANCE.getSharedPreferenceData(
                "key_user_info_setting_work_silence", "");
        switchWorkSilence.setChecked(String.valueOf(1).equals(workSilenceStatus));

    }

    @Override
    public SettingsPresenter onCreatePresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // on...Success and on...Fail callbacks below.
        return new SettingsPresenter(this);
    }


    @Override
    public void onLoginOutSuccess() {
        // Local cleanup waits for the server to confirm logout. It clears saved user data and both
        // location tables, posts UserLoginOutEvent for other subscribers, ends the IM session, and
        // then opens the entry screen and closes this one.
        hideLoading();
        //清除已经保存的用户信息
        UserHelper.clearUserInfo();
        DbSelectLocationOperate.removeAll();
        DbRoamLocationOperate.removeAll();
        //退出登录
        EventBus.getDefault().post(new UserLoginOutEvent());
        onYXLogout();
        startActivity(new Intent(this, UserEntraceActivity.class));
        this.finish();
    }

    @Override
    public void onLoginOutFail(ApiException e) {
        hideLoading();
        // On failure only the error message is shown; nothing local is cleared, so the user stays
        // logged in.
        ToastUtils.showShortToast(this, e.getMessage());
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btn_exit_login)
    public void onViewClicked() {
        // The saved phone number identifies the user for logout. If none is saved, the click does
        // nothing and no loading indicator appears.
        String userName = UserHelper.getUserPhone();
        if (!TextUtils.isEmpty(userName)) {
            getPresenter().userLoginOut(userName);
            // The indicator is hidden again by whichever logout callback answers.
            showLoading();
        }
    }

    /**
     * 退出网易云信
     */
    private void onYXLogout() {
        // The stored IM token is overwritten before the IM logout is requested.
        Preferences.saveUserToken("");
        LogoutHelper.logout();
    }

    @Override
    public void onSettingMobileSuccess(String show) {
        // Only the indicator is hidden; the switch keeps the state the user gave it.
        hideLoading();
    }

    @Override
    public void onSettingMobileFail(String show) {
        // On failure the switch is set from the value handed back: "0" turns it on and anything
        // else turns it off. For example, if that value is the "0" that was sent when the user
        // switched it off, it goes back to on. That setChecked reaches onCheckedChanged, but
        // isPressed is false there, so no second request goes out.
        if (String.valueOf(0).equals(show)) {
            switchHideMobile.setChecked(true);
        } else {
            switchHideMobile.setChecked(false);
        }
        hideLoading();
    }

    @Override
    public void onSettingHideSuccess(String hide) {
        hideLoading();
        ToastUtils.showShortToast(this, "设置成功");
    }

    @Override
    public void onSettingHideFail(String hide) {
        // This uses the same restore rule as the mobile switch: "0" turns it back on and any other
        // value turns it off.
        if (String.valueOf(0).equals(hide)) {
            switchUserHiding.setChecked(true);
        } else {
            switchUserHiding.setChecked(false);
        }
        hideLoading();
        ToastUtils.showShortToast(this, "设置失败，请重试");
    }

    @Override
    public void onSettingStrangerSuccess(String silence) {
        hideLoading();
        ToastUtils.showShortToast(this, "设置成功");
    }

    @Override
    public void onSettingStrangerFail(String silence) {

        // This is the same restore rule for the stranger switch.
        if (String.valueOf(0).equals(silence)) {
            switchStrangerSilence.setChecked(true);
        } else {
            switchStrangerSilence.setChecked(false);
        }
        hideLoading();
        ToastUtils.showShortToast(this, "设置失败，请重试");
    }

    @Override
    public void onSettingWorkSilenceSuccess(String work) {
        hideLoading();
        // The IM client applies work silence only after the server accepts it, and it is on
        // exactly when the value is "1".
        YxUtils.settingWorkSilence(String.valueOf(1).equals(work));
        ToastUtils.showShortToast(this, "设置成功");
    }

    @Override
    public void onSettingWorkSilenceFail(String work) {
        hideLoading();

        // This is the same restore rule; the switch goes back to on only for "0".
        if (String.valueOf(0).equals(work)) {
            switchWorkSilence.setChecked(true);
        } else {
            switchWorkSilence.setChecked(false);
        }

        hideLoading();
        ToastUtils.showShortToast(this, "设置失败，请重试");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The status bar config is read fresh on every change, though only the sound case edits it
        // and writes it back.
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        switch (compoundButton.getId()) {
            case R.id.switch_msg_reminder:
                // The isPressed guard skips changes made by setChecked from code, such as the
                // initial load or the restore in the fail callbacks.
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (isChecked) {
                    // The NIM notification state and the saved preference are set to the same
                    // value, so the switch shows it again next time.
                    NIMClient.toggleNotification(true);
                    PreferenceUtils.INSTANCE.setSharedPreferenceData(
                            "key_user_info_setting_msg_reminder", true);
                } else {
                    NIMClient.toggleNotification(false);
                    PreferenceUtils.INSTANCE.setSharedPreferenceData(
                            "key_user_info_setting_msg_reminder", false);
                }
                break;
            case R.id.switch_msg_sound:
                if (!compoundButton.isPressed()) {
                    return;
                }
                // Sound sets the ring flag on the shared config and pushes the whole config to the
                // NIM client. Turning sound on while the reminder switch is off still saves it,
                // but a toast warns that it has no effect until reminders are on.
                if (switchMsgSound.isChecked()) {
                    config.ring = true;
                    PreferenceUtils.INSTANCE.setSharedPreferenceData(
                            "key_user_info_setting_msg_sound", true);
                    if (!switchMsgReminder.isChecked()) {
                        ToastUtils.showShortToast(this, "声音提醒需要开启新消息提醒才能生效哦");
                    }
                } else {
                    config.ring = false;
                    PreferenceUtils.INSTANCE.setSharedPreferenceData(
                            "key_user_info_setting_msg_sound", false);
                }
                NIMClient.updateStatusBarNotificationConfig(config);
                break;
            case R.id.switch_msg_shield:// 消息屏蔽
                ToastUtils.showShortToast(this, "工程师们正在努力开发");
                break;
            case R.id.switch_user_hiding:// 用户隐藏
                if (!compoundButton.isPressed()) {
                    return;
                }
                // All four server settings call the presenter the same way. The first argument
                // picks the setting: "2" here, "1" for mobile, "3" for strangers and "4" for work
                // silence. The second argument is "1" for on and "0" for off. Loading stays
                // visible until the matching success or fail callback.
                showLoading();
                if (switchUserHiding.isChecked()) {
                    getPresenter().userSettings("2", "1");
                } else {
                    getPresenter().userSettings("2", "0");
                }
                break;
            case R.id.switch_hide_mobile:
                if (!compoundButton.isPressed()) {
                    return;
                }
                showLoading();
                if (switchHideMobile.isChecked()) {
                    getPresenter().userSettings("1", "1");
                } else {
                    getPresenter().userSettings("1", "0");
                }
                break;
            case R.id.switch_stranger_silence:// 陌生人禁言
                if (!compoundButton.isPressed()) {
                    return;
                }
                showLoading();
                if (switchStrangerSilence.isChecked()) {
                    getPresenter().userSettings("3", "1");
                } else {
                    getPresenter().userSettings("3", "0");
                }
                break;
            case R.id.switch_work_silence:// 上班禁音
                if (!compoundButton.isPressed()) {
                    return;
                }
                showLoading();
                if (switchWorkSilence.isChecked()) {
                    getPresenter().userSettings("4", "1");
                } else {
                    getPresenter().userSettings("4", "0");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound above, or binding fails when the screen opens.
        return R.layout.activity_setting;
    }


}
