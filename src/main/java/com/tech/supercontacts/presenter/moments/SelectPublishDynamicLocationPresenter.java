/*
 * Searches AMap for points of interest near a given location, for choosing where a post was made.
 * queryPIOSearchData starts an asynchronous search with this presenter as its listener, and
 * onPoiSearched passes the result and its code on to the view.
 */
package com.tech.supercontacts.presenter.moments;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.moments.SelectPublishDynamicLocationView;

public class SelectPublishDynamicLocationPresenter extends BasePresenter<SelectPublishDynamicLocationView> implements PoiSearch.OnPoiSearchListener {

    public SelectPublishDynamicLocationPresenter(SelectPublishDynamicLocationView view) {
        super(view);
    }

    /**
     * The empty keyword, type and city, within a 1000-metre circle sorted by distance, ask for
     * nearby places of any kind, 20 per page. A null point starts no search, so the view gets no
     * callback.
     */
    public void queryPIOSearchData(Context context, int pageNum, LatLonPoint latLonPoint) {
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setCityLimit(true);
        query.setPageSize(20);
        query.setPageNum(pageNum);

        if (latLonPoint != null) {
            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (getView() != null) {
            getView().onPoiSearched(poiResult, i);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
