/*
 * Drives the registration code steps: asking the server to send a verification code for a phone
 * number, then submitting the code the user typed for checking. Both steps report through the
 * stored RegisterView; sending checks getView() first, while checking calls the view directly. The
 * context passed to the constructor is kept in a field, while the observers take getContext() from
 * the superclass.
 */
package com.tech.supercontacts.presenter.user;

import android.content.Context;
import android.util.Log;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.VerifyCodeBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.LogUtils;
import com.tech.supercontacts.views.user.RegisterView;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    /**
     * Typed reference to the same view given to super; all callbacks go through it rather than
     * getView().
     */
    private RegisterView registerView;
    private Context context;

    public RegisterPresenter(RegisterView view, Context context) {
        super(view);
        registerView = view;
        this.context = context;
    }

    /**
     * 发送验证码
     *
     * @param phone      手机号
     * @param methodType 验证类型
     */
    public void sendVerifyCode(String phone, String methodType) {
        Map<String, String> params = new HashMap<>();
        params.put("zcsjhm", phone);
        // methodType is forwarded unchanged as the operation type, and this method does not check
        // its value.
        params.put("czlx", methodType);
        Log.e("WYY", "sendVerifyCode: " );
        HttpCore.getInstance().getRetrofitApi().sendCode(params).compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<VerifyCodeBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<VerifyCodeBean> baseResObjBean) {
                        if (getView() != null) {
                            // The code value from the response data is handed to the view as
                            // returned by the server.
                            registerView.onSendVerifyCodeSuccess(baseResObjBean.getData().getYzm());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            registerView.onSendVerifyCodeFail(e);
                        }
                    }
                });
    }


    public void commitVerifyCode(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("zcsjhm", phone);
        params.put("yzm", code);
        LogUtils.d("WYY","校验验证码");
        HttpCore.getInstance().getRetrofitApi().verifyCode(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResObjBean baseResObjBean) {
                LogUtils.d("WYY","校验验证码onCallSuccess");
                registerView.onVerifyCodeSuccess();
            }

            @Override
            public void onCallFailure(ApiException e) {
                LogUtils.d("WYY","校验验证码onCallFailure");
                // Only the error code reaches the view, not the exception, so the view must branch
                // on the code alone.
                registerView.onVerifyCodeFail(e.getCode());
            }
        });
    }
}
