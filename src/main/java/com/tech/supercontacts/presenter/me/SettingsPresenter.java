/*
 * Handles two settings actions: logging out by mobile number, and changing one of four toggles
 * identified by a type code. A toggle change is written to SharedPreferences through
 * PreferenceUtils only after the server accepts it, so the stored value follows what the server
 * took. On failure nothing is stored, and the view is told which toggle failed along with the
 * attempted value. Every view call is skipped when getView() returns null, but the preference
 * write in the success path happens regardless of the view.
 */
package com.tech.supercontacts.presenter.me;

import android.util.Log;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.views.me.SettingsView;

import java.util.Map;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    public SettingsPresenter(SettingsView view) {
        super(view);
    }

    // 注销登录
    public void userLoginOut(String mobile) {
        // The mobile number is sent as zcsjhm. The view is only told success or failure, and this
        // presenter clears no local data itself.
        Map<String, String> params = CommonUtils.getParams();
        params.put("zcsjhm", mobile);

        HttpCore.getInstance().getRetrofitApi()
                .userLoginOut(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean result) {
                        if (getView() != null) {
                            getView().onLoginOutSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        if (getView() != null) {
                            getView().onLoginOutFail(failure);
                        }
                    }
                });
    }

    /**
     * 设置功能
     * types  1/手机号显示隐藏  2/是否允许在搜索我时被搜到  3/关闭接受陌生人消息提示 4/关闭工作圈消息提示
     */
    public void userSettings(String type, String value) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("type", type);
        params.put("value", value);
        Log.e("WYY", "userSettings value" + value);

        HttpCore.getInstance().getRetrofitApi()
                .userSettings(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean result) {
                        // type is matched as a string against "1" to "4". For example, type "3"
                        // with value v stores v under key_user_info_setting_stranger_silence and
                        // then calls onSettingStrangerSuccess(v). Any other type, including null,
                        // matches no branch: the server call can succeed yet nothing is stored and
                        // the view hears nothing.
                        if (String.valueOf(1).equals(type)) {
                            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_show_mobile", value);
                            if (getView() != null) getView().onSettingMobileSuccess(value);
                        } else if (String.valueOf(2).equals(type)) {
                            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_hiding", value);
                            if (getView() != null) getView().onSettingHideSuccess(value);
                        } else if (String.valueOf(3).equals(type)) {
                            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_stranger_silence", value);
                            if (getView() != null) getView().onSettingStrangerSuccess(value);
                        } else if (String.valueOf(4).equals(type)) {
                            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_work_silence", value);
                            if (getView() != null) getView().onSettingWorkSilenceSuccess(value);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException failure) {
                        // These branches mirror the success branches but write no preference, so
                        // the locally stored value keeps its previous state. An unknown type again
                        // produces no callback.
                        if (String.valueOf(1).equals(type)) {
                            if (getView() != null) getView().onSettingMobileFail(value);
                        } else if (String.valueOf(2).equals(type)) {
                            if (getView() != null) getView().onSettingHideFail(value);
                        } else if (String.valueOf(3).equals(type)) {
                            if (getView() != null) getView().onSettingStrangerFail(value);
                        } else if (String.valueOf(4).equals(type)) {
                            if (getView() != null) getView().onSettingWorkSilenceFail(value);
                        }
                    }
                });
    }
}
