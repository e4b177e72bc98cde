/*
 * Logs in with phone and password and persists the returned account data before the view hears of
 * success. The doOnSuccess step sits before the shared network transformer, so the preference
 * writes and the notification toggle run as a side effect of the response and are done before
 * onCallSuccess calls the view. Unlike most presenters here it extends the raw BasePresenter and
 * keeps its own typed view reference, which its callbacks use directly.
 */
package com.tech.supercontacts.presenter.user;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.views.user.PwdLoginView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class PwdLoginPresenter extends BasePresenter {
    /**
     * Same view object passed to the superclass, stored with its concrete type so the callbacks
     * can call PwdLoginView methods.
     */
    private PwdLoginView pwdLoginView;

    public PwdLoginPresenter(PwdLoginView view) {
        super(view);
        pwdLoginView = view;
    }

    /**
     * 密码登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    public void pwdLogin(final String phone, String password) {
        // A plain HashMap is used here, not CommonUtils.getParams(), so this map holds only the
        // two fields below.
        Map<String, String> params = new HashMap<>();
        params.put("zcsjhm", phone);
        params.put("drmm", password);
        HttpCore.getInstance().getRetrofitApi().userLogin(params).doOnSuccess(new Consumer<BaseResObjBean<RegisterBean>>() {
            @Override
            public void accept(BaseResObjBean<RegisterBean> bean) throws Exception {
                // Account fields are saved only when the response and its data are present, each
                // under its own fixed preference key.
                if (bean != null && bean.getData() != null) {
                    String userId = bean.getData().getUserid();
                    String phone = bean.getData().getZcsjhm();
                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_id", userId);
                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_phone", phone);
                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_token", bean.getData().getYx_token());
                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_accid", bean.getData().getYx_accid());
                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_show_mobile", bean.getData().getIsshowmobile());
                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_hiding", bean.getData().getIshiding());

                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_stranger_silence", bean.getData().getStrangersDisturbed());
                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_work_silence", bean.getData().getWorkDisturbed());
                }

                // These three steps run on every successful emission, even when data is null, so
                // notifications, message reminders and sound are switched on after each login.
                NIMClient.toggleNotification(true);
                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_msg_reminder", true);
                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_msg_sound", true);
            }
        }).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean<RegisterBean>>(getContext()) {
                                                           @Override
                                                           public void onCallSuccess(BaseResObjBean<RegisterBean> userInfoBeanBaseResObjBean) {
                                                               Log.e("WYY", "onCallSuccess:密码登录 " + userInfoBeanBaseResObjBean.getData().toString());
                                                               pwdLoginView.onLoinSuccess();
                                                           }

                                                           @Override
                                                           public void onCallFailure(ApiException e) {
                                                               // The exception text is logged before the view
                                                               // receives the same exception.
                                                               Log.e("WYY", "onCallFailure: " + e.toString());
                                                               pwdLoginView.onLoginFail(e);
                                                           }
                                                       }
        );
    }
}
