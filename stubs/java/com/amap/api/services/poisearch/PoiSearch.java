// Stand-in for AMap search (com.amap.api.services): POI search over the sample place data.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * By keyword, type, city and distance from a point, in pages (page numbers start at 0, as the callers count
 * them); the answer comes to the listener on the main thread.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum;

        /** query: keyword ("" for any); ctgr: type ("" for any); city: name or code ("" for anywhere). */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return ctgr;
        }

        public String getCity() {
            return city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        /** radius in metres; distanceSort: nearest first. */
        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public PoiResult searchPOI() {
        String keyword = mQuery.getQueryString() == null ? "" : mQuery.getQueryString().trim();
        String type = mQuery.getCategory() == null ? "" : mQuery.getCategory().trim();
        String city = mQuery.getCity() == null ? "" : mQuery.getCity().trim();
        List<PoiItem> found = new ArrayList<>();
        for (PoiStore.Place place : PoiStore.places()) {
            if (!keyword.isEmpty() && !place.name.contains(keyword) && !place.type.contains(keyword)
                    && !place.address.contains(keyword)) {
                continue;
            }
            if (!type.isEmpty() && !place.type.contains(type)) {
                continue;
            }
            if (!city.isEmpty() && !place.inCity(city)) {
                continue;
            }
            PoiItem item = place.toPoiItem();
            if (mBound != null) {
                LatLonPoint c = mBound.getCenter();
                int d = (int) Math.round(PoiStore.distance(c.getLatitude(), c.getLongitude(), place.lat, place.lng));
                if (d > mBound.getRange()) {
                    continue;
                }
                item.setDistance(d);
            }
            found.add(item);
        }
        if (mBound != null && mBound.isDistanceSort()) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int size = Math.max(1, mQuery.getPageSize());
        int from = Math.max(0, mQuery.getPageNum()) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            page.add(found.get(i));
        }
        return new PoiResult(mQuery, page, (found.size() + size - 1) / size);
    }

    public void searchPOIAsyn() {
        // Here the whole search runs on the main thread, posted to run later, and the code is
        // always PoiStore.SUCCESS; the AMap SDK searches on a worker thread and can report error
        // codes.
        new Handler(Looper.getMainLooper()).post(() -> {
            PoiResult result = searchPOI();
            if (mListener != null) {
                mListener.onPoiSearched(result, PoiStore.SUCCESS);
            }
        });
    }
}
