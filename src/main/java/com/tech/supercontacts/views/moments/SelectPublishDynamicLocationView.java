/*
 * Declares a single callback that receives an AMap PoiResult along with its int result code.
 */
package com.tech.supercontacts.views.moments;

import com.amap.api.services.poisearch.PoiResult;
import com.tech.supercontacts.base.BaseView;

public interface SelectPublishDynamicLocationView extends BaseView {
    void onPoiSearched(PoiResult result, int rCode);
}
