/*
 * Declares three AMap search callbacks, each paired with an int result code. Unlike its sibling
 * types, it does not extend BaseView.
 */
package com.tech.supercontacts.views.nearby;

import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;

import java.util.List;

public interface SelectLocationView {
    void onPoiSearched(PoiResult result, int rCode); //查询到附近的点
    void onGetInputtips(List<Tip> tipList, int rCode);// 请求到匹配的点
    void onRegeocodeSearched(RegeocodeResult result, int rCode); //请求到位置信息回调
}
