/*
 * Saves a user's signature text by posting the user id and text to the server, then tells the
 * attached view whether the save succeeded or failed.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.views.user.SignatureEidtorView;

import java.util.HashMap;

public class SignatureEditPresenter extends BasePresenter<SignatureEidtorView> {

    public SignatureEditPresenter(SignatureEidtorView view) {
        super(view);
    }

    public void saveSignature(String userId, String signature){
        // A plain HashMap, not CommonUtils.getParams(), so the request carries only these two
        // fields; the signature is sent as given with no length or emptiness check.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("qmnr", signature);

        HttpCore.getInstance().getRetrofitApi().saveSignature(map).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResObjBean baseResObjBean) {
                // The response body is not read; success alone triggers onSaveSuccess, and each
                // callback is skipped once the view is gone.
                if (getView() != null)
                    getView().onSaveSuccess();
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null)
                    getView().onSaveFail(e);
            }
        });
    }
}
