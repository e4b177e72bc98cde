/*
 * Holds a search keyword, an industry id and an AMap LatLonPoint, all set once in the constructor
 * and exposed only through getters.
 */
package com.tech.supercontacts.events;

import com.amap.api.services.core.LatLonPoint;

public class SearchTrackEvent {
    private String mKeyWord;
    private String mIndustryId;
    private LatLonPoint mLatLonPoint;

    /**
     * No null checks are made; any argument may be null and is returned as given.
     */
    public SearchTrackEvent(String keyWord, String industryId, LatLonPoint latLonPoint) {
        mKeyWord = keyWord;
        mIndustryId = industryId;
        mLatLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    public String getIndustryId() {
        return mIndustryId;
    }

    public String getKeyWord() {
        return mKeyWord;
    }
}
