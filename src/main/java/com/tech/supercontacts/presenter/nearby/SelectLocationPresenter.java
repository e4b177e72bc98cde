/*
 * Runs AMap place searches for a location picker and forwards their asynchronous results to a
 * SelectLocationView. It starts keyword input tips, reverse geocoding of a point and pages of
 * nearby POIs, registering itself as the listener each time, and the SDK then calls the matching
 * callback. It does not extend BasePresenter: the view is held directly and only checked for null.
 * The single-POI and forward-geocode callbacks are empty, since nothing here starts those
 * searches.
 */
package com.tech.supercontacts.presenter.nearby;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tech.supercontacts.views.nearby.SelectLocationView;

import java.util.List;

public class SelectLocationPresenter implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
    private SelectLocationView mSelectLocationView;
    private GeocodeSearch mGeocodeSearch;

    public SelectLocationPresenter(Context context, SelectLocationView selectLocationView) {
        mSelectLocationView = selectLocationView;
        // One GeocodeSearch is created up front and reused for every reverse-geocode request, with
        // this presenter as its listener.
        mGeocodeSearch = new GeocodeSearch(context);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Blank or whitespace-only input starts no request. Otherwise the trimmed text is sent with an
     * empty city and with city limiting turned on.
     */
    public void inputQueery(Context context, CharSequence charSequence) {
        String key = charSequence.toString().trim();
        if (key.length() > 0) {
            InputtipsQuery inputtipsQuery = new InputtipsQuery(key, "");
            Inputtips inputtips = new Inputtips(context, inputtipsQuery);
            inputtipsQuery.setCityLimit(true);
            inputtips.setInputtipsListener(SelectLocationPresenter.this);
            inputtips.requestInputtipsAsyn();
        }
    }

    public void geoCodeSearch(LatLonPoint latLonPoint) {
        if (latLonPoint != null) {
            // Reverse geocodes within a 200-metre radius, using AMap coordinates. A null point
            // does nothing.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Asks for page `page` of 20 POIs of any keyword and type within 1000 metres of the point,
     * sorted by distance. The query object is built even when the point is null, but then no
     * search runs and no callback follows.
     */
    public void queryPIOSearchData(Context context, int page, LatLonPoint latLonPoint) {
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setCityLimit(true);
        query.setPageSize(20);
        query.setPageNum(page);
        if (latLonPoint != null) {
            PoiSearch search = new PoiSearch(context, query);
            search.setOnPoiSearchListener(SelectLocationPresenter.this);
            search.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));
            search.searchPOIAsyn();
        }
    }

    /**
     * The result code i is passed through unchanged for the view to check, as in the other two
     * forwarding callbacks.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (mSelectLocationView != null) {
            mSelectLocationView.onPoiSearched(poiResult, i);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (mSelectLocationView != null) {
            mSelectLocationView.onRegeocodeSearched(regeocodeResult, i);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if (mSelectLocationView != null) {
            mSelectLocationView.onGetInputtips(list, i);
        }
    }
}
