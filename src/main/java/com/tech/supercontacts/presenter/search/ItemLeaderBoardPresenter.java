/*
 * Requests one page of leaderboard search results from the server and reports the outcome to an
 * ItemLeaderBoardView. searchLeaderBoard builds the query map and sends it through the Retrofit
 * API with the shared network transformer. An RxSingleObserver then routes the reply to
 * onSearchLeaderBoardSuccess or searchLeaderBoardFailure.
 */
package com.tech.supercontacts.presenter.search;

import android.text.TextUtils;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.SearchResultBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.search.ItemLeaderBoardView;

import java.util.Map;

public class ItemLeaderBoardPresenter extends BasePresenter<ItemLeaderBoardView> {

    public ItemLeaderBoardPresenter(ItemLeaderBoardView view) {
        super(view);
    }


    /**
     * Starts from the map that CommonUtils.getParams() returns and adds type, pageNum and a fixed
     * pageSize of 20. city_name is added only when province is non-empty, so a null or empty
     * province leaves the city filter out of the request.
     */
    public void searchLeaderBoard(int type, int pageNum, String province) {
        Map<String, String> map = CommonUtils.getParams();
        map.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(province)) {
            map.put("city_name", String.valueOf(province));
        }
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(20));
        HttpCore.getInstance().getRetrofitApi()
                .searchLeaderBoard(map)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<SearchResultBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<SearchResultBean> baseResArrayBean) {
                        // The reply arrives asynchronously, so when getView() returns null the
                        // result is dropped instead of calling a view that is gone.
                        if (getView() != null)
                            getView().onSearchLeaderBoardSuccess(baseResArrayBean);
                    }

                    @Override
                    public void onCallFailure(ApiException apiException) {
                        // The ApiException is not passed on; the view only learns that the request
                        // failed.
                        if (getView() != null)
                            getView().searchLeaderBoardFailure();
                    }
                });
    }
}
