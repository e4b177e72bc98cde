/*
 * Sends a phone number and new password to the reset endpoint and tells the attached view whether
 * it worked. The request body is a plain HashMap with just those two fields.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.views.user.ReSetPwdView;

import java.util.HashMap;

public class ReSetPwdPresenter extends BasePresenter<ReSetPwdView> {

    public ReSetPwdPresenter(ReSetPwdView view) {
        super(view);
    }

    public void reSetPwd(String phone,String passWord){
        HashMap<String,String> params = new HashMap<>();
        params.put("zcsjhm",phone);
        params.put("drmm",passWord);
        // The raw BaseResObjBean type means the payload is never inspected; reaching onCallSuccess
        // is itself the success signal, and both callbacks are skipped once the view is gone.
        HttpCore.getInstance().getRetrofitApi().reSetPwd(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResObjBean baseResObjBean) {
                if(getView() != null)
                    getView().onReSetSuccess();
            }

            @Override
            public void onCallFailure(ApiException e) {
                if(getView() != null)
                    getView().onReSetFail(e);
            }
        });
    }
}
