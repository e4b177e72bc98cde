/*
 * Sends a new education-history entry for a user to the server and tells the
 * CreateEducationExperView whether it was created. createEducationExper builds the form map, and
 * an RxSingleObserver maps the reply to onCreateSuccess or onCreateFail.
 */
package com.tech.supercontacts.presenter.user;

import android.text.TextUtils;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.views.user.CreateEducationExperView;

import java.util.HashMap;

public class CreateEducationExperPresenter extends BasePresenter<CreateEducationExperView> {

    public CreateEducationExperPresenter(CreateEducationExperView view) {
        super(view);
    }

    /**
     * Builds a new HashMap in which userid, xxmc, zymc, kssj, jssj and jlms are put as passed,
     * null included. xlmc is added only when educationQuality is non-empty, so an unset value is
     * left out of the request rather than sent empty.
     */
    public void createEducationExper(String userid, String schoolName, String professional, String educationQuality, String startTime, String endTime, String description) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("xxmc", schoolName);
        map.put("zymc", professional);
        if (!TextUtils.isEmpty(educationQuality)) {
            map.put("xlmc", educationQuality);
        }
        map.put("kssj", startTime);
        map.put("jssj", endTime);
        map.put("jlms", description);

        HttpCore.getInstance().getRetrofitApi()
                .createEducationExper(map)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean baseResObjBean) {
                        // The response body is not read, and nothing is delivered when getView()
                        // returns null.
                        if (getView() != null)
                            getView().onCreateSuccess();
                    }

                    @Override
                    public void onCallFailure(ApiException apiException) {
                        // The view receives the ApiException unchanged.
                        if (getView() != null)
                            getView().onCreateFail(apiException);
                    }
                });

    }

}
