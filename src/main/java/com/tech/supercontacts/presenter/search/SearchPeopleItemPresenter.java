/*
 * Loads a page of people filtered by location, industry and a search type, and passes the result
 * to a SearchPeopleItemView. It calls the same searchPeople endpoint as the keyword search, but
 * sends sx_zt instead of whatx and maps failures differently.
 */
package com.tech.supercontacts.presenter.search;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.SearchResultBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.search.SearchPeopleItemView;

import java.util.Map;

public class SearchPeopleItemPresenter extends BasePresenter<SearchPeopleItemView> {

    public SearchPeopleItemPresenter(SearchPeopleItemView view) {
        super(view);
    }

    /**
     * searchPeopleType is always sent as sx_zt and pageSize is fixed at 20. jd and wd (longitude,
     * latitude) are added only for a non-null point, and hy_id only for a non-empty industry ID.
     */
    public void searchPeople(LatLonPoint addressPoint, String chooseIndustryID, int searchPeopleType, int pageNum) {
        Map<String, String> map = CommonUtils.getParams();
        if (addressPoint != null) {
            map.put("jd", String.valueOf(addressPoint.getLongitude()));
            map.put("wd", String.valueOf(addressPoint.getLatitude()));
        }
        if (!TextUtils.isEmpty(chooseIndustryID)) {
            map.put("hy_id", String.valueOf(chooseIndustryID));
        }
        map.put("sx_zt", String.valueOf(searchPeopleType));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(20));
        HttpCore.getInstance().getRetrofitApi()
                .searchPeople(map)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<SearchResultBean>>(getContext()) {

                    @Override
                    public void onCallSuccess(BaseResArrayBean<SearchResultBean> baseResArrayBean) {
                        // Nothing is delivered when getView() returns null.
                        if (getView() != null)
                            getView().onSearchResultSuccess(baseResArrayBean);
                    }

                    @Override
                    public void onCallFailure(ApiException apiException) {
                        if (getView() != null) {
                            // Code 1010 goes to onSearchResultSuccess with null rather than to
                            // onSearchResultFailure, so the success handler must accept a null
                            // bean. Every other code calls onSearchResultFailure without the
                            // exception.
                            if (apiException.getCode() == 1010) {
                                getView().onSearchResultSuccess(null);
                            } else {
                                getView().onSearchResultFailure();
                            }

                        }
                    }
                });
    }
}
