/*
 * Submits changes to, or deletes, one work experience record identified by workid, then tells the
 * attached view which outcome happened. Both methods build on CommonUtils.getParams() and the
 * shared network transformer. Neither reads the response body, so reaching the success callback is
 * the only confirmation.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.LogUtils;
import com.tech.supercontacts.views.user.UpdateWrokExperView;

import java.util.Map;

public class UpdateWrokExperPresenter extends BasePresenter<UpdateWrokExperView> {
    /**
     * The tag is exactly 23 characters, the length limit Android log tags had on older releases.
     */
    private final static String TAG = "UpdateWrokExperPresente";

    public UpdateWrokExperPresenter(UpdateWrokExperView view) {
        super(view);
    }

    /**
     *  提交工作经验
     * @param workid       工作经验id
     * @param company       公司名称
     * @param position      职位
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param workExperience    工作经历描述
     */
    public void updateWorkExper(String workid,String company, String position, String startTime, String endTime, String workExperience){
        // Every field is written to the debug log before sending, joined with "-".
        LogUtils.d(TAG,"提交信息"+workid+"-"+company+"-"+position+"-"+startTime+"-"+endTime+"-"+workExperience);
        Map<String, String> map = CommonUtils.getParams();
        // Fields are put without null or empty checks, unlike the academic field in the education
        // presenter, so whatever the caller passes is sent.
        map.put("workid", workid);
        map.put("gsmx", company);
        map.put("zw", position);
        map.put("kssj", startTime);
        map.put("jssj", endTime);
        map.put("jlms", workExperience);

        HttpCore.getInstance().getRetrofitApi().updateWork(map)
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
     * Deletion sends only the base parameters plus workid.
     */
    public void deleteWork(String workid){
        Map<String, String> map = CommonUtils.getParams();
        map.put("workid", workid);
        HttpCore.getInstance().getRetrofitApi().deleteWork(map)
                .compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResObjBean baseResObjBean) {
                if (getView() != null)
                    getView().onDeleteSuccess();
            }

            @Override
            public void onCallFailure(ApiException e) {
                // The failure is forwarded with its exception, and dropped if the view has gone.
                if (getView() != null)
                    getView().onDeleteFail(e);
            }
        });
    }
}
