/*
 * Callback that delivers one chosen AMap PoiItem to the implementer.
 */
package com.tech.supercontacts.interfaces;

import com.amap.api.services.core.PoiItem;

public interface OnSelectedPoiListener {
    void onSelectedPoi(PoiItem poiItem);
}
