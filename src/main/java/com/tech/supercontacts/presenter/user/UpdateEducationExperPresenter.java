/*
 * Updates or deletes one education record on the server, keyed by its id, and reports the result
 * to the attached view. Both requests start from CommonUtils.getParams() and share the same
 * observer pattern; only the update fills in the record fields, and neither reads the response
 * body.
 */
package com.tech.supercontacts.presenter.user;

import android.text.TextUtils;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.user.UpdateEducationExperView;

import java.util.Map;

public class UpdateEducationExperPresenter extends BasePresenter<UpdateEducationExperView> {

    public UpdateEducationExperPresenter(UpdateEducationExperView view) {
        super(view);
    }


    public void updateEducationExper(String eduId,String school, String major, String academic, String startYear, String endYear, String expers){
        Map<String, String> map = CommonUtils.getParams();
        // All fields other than the academic one are put into the map as given, with no checks.
        map.put("educationid", eduId);
        map.put("xxmc", school);
        map.put("zymc", major);
        //学历名称
        if(!TextUtils.isEmpty(academic))
            map.put("xlmc", academic);
        else
            map.put("xlmc", "");

        map.put("kssj", startYear);
        map.put("jssj", endYear);
        map.put("jlms", expers);

        HttpCore.getInstance().getRetrofitApi().updateEducationExper(map)
                .compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResObjBean baseResObjBean) {
                if (getView() != null)
                    getView().onUpdateSuccess();
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null)
                    getView().onUpdateFail(e);
            }
        });
    }

    /**
     * Only the id is added to the base parameters; success or failure is the only result passed to
     * the view.
     */
    public void deleteEducation(String eduId){
        Map<String, String> map = CommonUtils.getParams();
        map.put("educationid", eduId);
        HttpCore.getInstance().getRetrofitApi().deleteEducationExper(map)
                .compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResObjBean baseResObjBean) {
                if (getView() != null)
                    getView().onDeleteSuccess();
            }

            @Override
            public void onCallFailure(ApiException e) {
                // Each callback is skipped once the view is gone, and failures forward the
                // exception itself.
                if (getView() != null)
                    getView().onDeleteFail(e);
            }
        });
    }
}
