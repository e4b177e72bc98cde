/*
 * Loads one user's posts page by page and sends likes from that list. Each request starts from
 * CommonUtils.getParams() and goes through HttpCore's Retrofit API with RxTransformUtils.asNet().
 * Only the list load reports back to PersonalDynamicView, behind a getView() null check.
 */
package com.tech.supercontacts.presenter.moments;

import com.amap.api.services.core.LatLonPoint;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxSingleObserverNull;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.moments.PersonalDynamicView;

import java.util.Map;

public class PersonalDynamicPresenter extends BasePresenter<PersonalDynamicView> {

    public PersonalDynamicPresenter(PersonalDynamicView view) {
        super(view);
    }

    /**
     * Uses the same like request as the other moments presenters: sfqxdz becomes "1" or "0", dzrid
     * is the current user, and no result reaches the view.
     */
    public void praiseDynamic(String postMsgId, String fbnrrId, boolean sfqxdz) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postMsgId);
        params.put("fbnrrid", fbnrrId);
        params.put("dzrid", UserHelper.getUserId());
        params.put("sfqxdz", sfqxdz ? "1" : "0");
        HttpCore.getInstance().getRetrofitApi().praiseDynamic(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserverNull());
    }

    public void loadPersonalDynamicData(int entranceType, String searchuserid, int pageNum, LatLonPoint latLonPoint) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("search_userid", searchuserid);
        params.put("entrance_type", String.valueOf(entranceType));
        // Coordinates are optional. With a null point neither jd nor wd is sent. Otherwise jd
        // carries the longitude and wd the latitude, e.g. latitude 30.0 and longitude 120.0 give
        // jd=120.0 and wd=30.0.
        if (null != latLonPoint) {
            params.put("jd", String.valueOf(latLonPoint.getLongitude()));
            params.put("wd", String.valueOf(latLonPoint.getLatitude()));
        }
        // Page size is fixed at 20, and entrance_type is sent as given.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(20));
        HttpCore.getInstance().getRetrofitApi().queryUserPersonalDynamic(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResArrayBean<DynamicBean>>(getContext()) {
            @Override
            public void onCallSuccess(BaseResArrayBean<DynamicBean> baseResArrayBean) {
                if (getView() != null) {
                    getView().onLoadPersonalDynamicSuccess(baseResArrayBean);
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onLoadPersonalDynamicFailure();
                }
            }
        });
    }
}
