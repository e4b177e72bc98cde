/*
 * Runs a paged keyword search for people, optionally narrowed by a map point and an industry ID,
 * and reports each result page to a SearchPeopleByKeyWordView. The keyword is passed back with
 * every callback, failures included, so the view always learns which keyword a reply belongs to.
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
import com.tech.supercontacts.views.search.SearchPeopleByKeyWordView;

import java.util.Map;

public class SearchPeopleByKeyWordPresenter extends BasePresenter<SearchPeopleByKeyWordView> {

    public SearchPeopleByKeyWordPresenter(SearchPeopleByKeyWordView view) {
        super(view);
    }

    /**
     * Longitude goes under jd and latitude under wd only when addressPoint is non-null, and hy_id
     * only for a non-empty chooseIndustryID. whatx, pageNum and a pageSize of 20 are always sent,
     * and keyWord is put as given.
     */
    public void searchPeopleByKeyWord(String keyWord, LatLonPoint addressPoint, String chooseIndustryID, int pageNum) {
        Map<String, String> map = CommonUtils.getParams();
        map.put("whatx", keyWord);
        if (addressPoint!=null) {
            map.put("jd", String.valueOf(addressPoint.getLongitude()));
            map.put("wd", String.valueOf(addressPoint.getLatitude()));
        }
        if (!TextUtils.isEmpty(chooseIndustryID)){
            map.put("hy_id",String.valueOf(chooseIndustryID));
        }

        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(20));
        HttpCore.getInstance().getRetrofitApi()
                .searchPeople(map)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<SearchResultBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<SearchResultBean> baseResArrayBean) {
                        // The result is dropped when getView() returns null.
                        if (getView() != null)
                            getView().onSearchPeopleByKeyWord(keyWord,baseResArrayBean);
                    }

                    @Override
                    public void onCallFailure(ApiException apiException) {
                        if (getView() != null) {
                            // Failure code 1010 is reported through the same callback as success,
                            // with an empty BaseResArrayBean. Any other failure code passes null,
                            // so the view tells the two cases apart by null versus an empty bean.
                            if (apiException.getCode() == 1010) {
                                getView().onSearchPeopleByKeyWord(keyWord,new BaseResArrayBean<>());
                            }else {
                                getView().onSearchPeopleByKeyWord(keyWord,null);
                            }
                        }

                    }
                });

    }

}
