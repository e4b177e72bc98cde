// Stand-in for AMap search (com.amap.api.services): input tips from the sample place data.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Names starting with the keyword first, at most 10; the answer comes to the listener on the main thread.
 */
public class Inputtips {
    private static final int MAX_TIPS = 10;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public List<Tip> requestInputtips() {
        String keyword = mQuery.getKeyword() == null ? "" : mQuery.getKeyword().trim();
        String city = mQuery.getCity() == null ? "" : mQuery.getCity();
        List<Tip> first = new ArrayList<>();
        List<Tip> rest = new ArrayList<>();
        if (keyword.isEmpty()) {
            return first;
        }
        for (PoiStore.Place place : PoiStore.places()) {
            if (mQuery.getCityLimit() && !city.isEmpty() && !place.inCity(city)) {
                continue;
            }
            if (!place.name.contains(keyword) && !place.address.contains(keyword)) {
                continue;
            }
            String district = place.province + (place.city.equals(place.province) ? "" : place.city) + place.district;
            Tip tip = new Tip(place.id, place.name, district, place.adCode, place.address, new LatLonPoint(place.lat, place.lng));
            (place.name.startsWith(keyword) ? first : rest).add(tip);
        }
        first.addAll(rest);
        return first.size() > MAX_TIPS ? new ArrayList<>(first.subList(0, MAX_TIPS)) : first;
    }

    public void requestInputtipsAsyn() {
        // In this stub the search itself also runs on the main thread, posted to run later, and
        // always reports PoiStore.SUCCESS; the AMap SDK searches on a worker thread and reports
        // failures through the code.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<Tip> tips = requestInputtips();
            if (mListener != null) {
                mListener.onGetInputtips(tips, PoiStore.SUCCESS);
            }
        });
    }
}
