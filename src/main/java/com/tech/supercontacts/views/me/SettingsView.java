/*
 * Declares callbacks for logging out and for four toggles, each with its own success and failure
 * method.
 */
package com.tech.supercontacts.views.me;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface SettingsView extends BaseView {

    void onLoginOutSuccess();
    void onLoginOutFail(ApiException e);

    /**
     * Each toggle passes its checked state as a String and its failure as a String failInfo,
     * unlike logout, which fails with an ApiException.
     */
    void onSettingStrangerSuccess(String isChecked);
    void onSettingStrangerFail(String failInfo);
    void onSettingMobileSuccess(String isChecked);
    void onSettingMobileFail(String failInfo);
    void onSettingHideSuccess(String isChecked);
    void onSettingHideFail(String failInfo);
    void onSettingWorkSilenceSuccess(String isChecked);
    void onSettingWorkSilenceFail(String failInfo);
}
