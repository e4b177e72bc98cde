/*
 * Signs a user in by phone and one-time code. sendVerifyCode asks the server to send a code, and
 * verifyCodeLogin submits the phone together with that code. On a successful login, the user id,
 * phone, "yx" token and accid, and several user settings from the response are written to shared
 * preferences. NIM notifications are also turned on, all before the view hears of success. The
 * view is called through codeLoginView rather than getView().
 */
package com.tech.supercontacts.presenter.user;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.model.VerifyCodeBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.views.user.VerifyCodeLoginView;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeLoginPresenter extends BasePresenter<VerifyCodeLoginView> {

    /**
     * Holds the constructor's view so the callbacks can call it directly instead of through
     * getView().
     */
    private VerifyCodeLoginView codeLoginView;

    public VerifyCodeLoginPresenter(VerifyCodeLoginView view) {
        super(view);
        codeLoginView=view;
    }

    /**
     * Sends the phone under "zcsjhm" with "czlx" fixed at "2"; no common parameters are added. On
     * success, the getYzm() value from the response is passed to the view.
     */
    public void sendVerifyCode(String tel) {
        Map<String,String> map=new HashMap<>();
        map.put("zcsjhm",tel);
        map.put("czlx","2");
        Log.e("WYY", "sendVerifyCode: ");
        HttpCore.getInstance().getRetrofitApi()
                .sendCode(map)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<VerifyCodeBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<VerifyCodeBean> data) {
                        Log.e("WYY", "onCallSuccess:验证码 ");
                        codeLoginView.onSendCodeSuccess(data.getData().getYzm());
                    }
                    @Override
                    public void onCallFailure(ApiException e) {
                        codeLoginView.onSendCodeFail(e);
                    }
                });
    }

    /**
     * The request carries only the phone and code, under "zcsjhm" and "yzm", with no common
     * parameters.
     */
    public void verifyCodeLogin(String tel, String code) {
        Map<String,String> map=new HashMap<>();
        map.put("zcsjhm",tel);
        map.put("yzm",code);
        Log.e("WYY", "codeLogin: ");
        HttpCore.getInstance().getRetrofitApi()
                .userLogin(map)
                .doOnSuccess(userLoginBaseResObjBean -> {
                    // User data is stored only when the response and its data are non-null.
                    // Otherwise it is skipped, but the notification toggle and the two reminder
                    // defaults below still run.
                    if(userLoginBaseResObjBean!=null&&userLoginBaseResObjBean.getData()!=null){
                        String userId=userLoginBaseResObjBean.getData().getUserid();
                        String phone=userLoginBaseResObjBean.getData().getZcsjhm();

                        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_id",userId);
                        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_phone",phone);

                        //设置云信用户登录信息
                        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_token",userLoginBaseResObjBean.getData().getYx_token());
                        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_accid",userLoginBaseResObjBean.getData().getYx_accid());

                        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_show_mobile",userLoginBaseResObjBean.getData().getIsshowmobile());
                        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_hiding",userLoginBaseResObjBean.getData().getIshiding());
                        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_stranger_silence",userLoginBaseResObjBean.getData().getStrangersDisturbed());
                        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_work_silence",userLoginBaseResObjBean.getData().getWorkDisturbed());
                    }

                    // Runs for every successful response, whether or not it carries data.
                    NIMClient.toggleNotification(true);

                    //设置初始状态：打开新消息提醒和音频
                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_msg_reminder",true);
                    PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_msg_sound",true);
                })
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<RegisterBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<RegisterBean> data) {
                        Log.e("WYY", "onCallSuccess:验证码登录 ");
                        codeLoginView.onLoginSuccess();
                    }
                    @Override
                    public void onCallFailure(ApiException e) {
                        // Only this log keeps the ApiException text; onLoginFail receives no
                        // detail.
                        Log.e("WYY", "onCallFailure:验证码登录 "+e.toString());
                        codeLoginView.onLoginFail();
                    }
                });
    }
}
