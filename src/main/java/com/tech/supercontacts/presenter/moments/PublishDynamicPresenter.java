/*
 * Publishes a new post, with or without media, and tells PublishDynamicView whether it worked.
 * publishDynamic builds one of three request chains: text only, images compressed with Luban and
 * then uploaded, or media uploaded straight from the given paths. Upload chains join the returned
 * keys with createKeys and pass them to createParams for the final publish call. createParams also
 * picks the post's coordinates: it uses the chosen POI, or else the last stored LocationPoint.
 */
package com.tech.supercontacts.presenter.moments;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ImageUtils;
import com.tech.supercontacts.views.moments.PublishDynamicView;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class PublishDynamicPresenter extends BasePresenter<PublishDynamicView> {

    public PublishDynamicPresenter(PublishDynamicView view) {
        super(view);
    }

    // 发布动态
    public void publishDynamic(Context context, List<String> photoPathList, String contentMsg, PoiItem poi, int dynamicType, int keyRange, int type, String zfPostMsgId) {
        // Each branch below assigns single, so it is set by the time subscribe is called.
        Single<BaseResBean> single = null;
        // A null or empty path list skips uploading and publishes without the fbtpids key.
        if (photoPathList == null || photoPathList.size() <= 0) {
            single = HttpCore.getInstance().getRetrofitApi().publishDynamic(createParams(null, contentMsg, poi, dynamicType, keyRange, type, zfPostMsgId));
        } else {
            // type 1: compress the images with Luban before uploading
            if (type == 1) {
                // Luban's get() compresses the files inside map, and the compressed files are then
                // sent as a multipart upload. The returned key list is joined and put into the
                // publish request, so publishing starts only after the upload succeeds.
                single = Single.just(photoPathList).map(list -> Luban.with(context).load(list).get())
                        .flatMap(photoList -> HttpCore.getInstance().getRetrofitApi().uploadMultiImage(ImageUtils.createMultiPartByFile(photoList), CommonUtils.getParams()))
                        .map(response -> createKeys(response.getData().getKey()))
                        .flatMap(keys -> HttpCore.getInstance().getRetrofitApi().publishDynamic(createParams(keys, contentMsg, poi, dynamicType, keyRange, type, zfPostMsgId)));
            } else {
                // Any type other than 1 uploads straight from the paths, without compression.
                single = HttpCore.getInstance().getRetrofitApi().uploadMultiImage(ImageUtils.createMultiPartByPath(photoPathList), CommonUtils.getParams())
                        .map(response -> createKeys(response.getData().getKey()))
                        .flatMap(keys -> HttpCore.getInstance().getRetrofitApi().publishDynamic(createParams(keys, contentMsg, poi, dynamicType, keyRange, type, zfPostMsgId)));
            }
        }
        // One subscriber serves all three chains, so the view gets the same success and failure
        // callbacks whichever path was taken.
        single.compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResBean baseResBean) {
                if (getView() != null) {
                    getView().onPublishDynamicSuccess();
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onPublishDynamicFailure();
                }
            }
        });
    }

    /**
     * Joins keys with commas and adds no trailing comma, e.g. [a, b, c] gives "a,b,c". A null or
     * empty list returns null, which createParams treats as no media.
     */
    private String createKeys(List<String> keyList) {
        String keys = null;
        if (null != keyList && keyList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                stringBuilder.append(key);
                if (i != keyList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            keys = stringBuilder.toString();
        }
        return keys;
    }

    /**
     * fblx, type, fbwznr and kjfw are always sent; fbtpids and zf_postmsgid are added only when
     * non-empty.
     */
    private Map<String, String> createParams(String mediaKeys, String contentMsg, PoiItem poi, int dynamicType, int keyRange, int type, String zfPostMsgId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("fblx", String.valueOf(dynamicType));
        params.put("type", String.valueOf(type));
        params.put("fbwznr", contentMsg);
        params.put("kjfw", String.valueOf(keyRange));
        if (!TextUtils.isEmpty(mediaKeys)) {
            params.put("fbtpids", mediaKeys);
        }

        if (!TextUtils.isEmpty(zfPostMsgId)) {
            params.put("zf_postmsgid", zfPostMsgId);
        }

        // If there is no POI with coordinates, the stored LocationPoint from
        // DbLocationPointOperate is used, and its longitude and latitude go out the same way for
        // any dynamicType. If nothing is stored, no location keys are sent.
        if (poi == null || poi.getLatLonPoint() == null) {
            LocationPoint locationPoint = DbLocationPointOperate.getLocationPoint();
            if (null != locationPoint) {
                if (dynamicType == 1) {
                    params.put("fbs_jd", String.valueOf(locationPoint.longitude));
                    params.put("fbs_wd", String.valueOf(locationPoint.latitude));
                } else {
                    params.put("fbs_jd", String.valueOf(locationPoint.longitude));
                    params.put("fbs_wd", String.valueOf(locationPoint.latitude));
                }
            }
        } else {
            // A chosen POI supplies its longitude, its latitude and its title as fbs_dlmc; the
            // stored-location path never sends fbs_dlmc.
            params.put("fbs_jd", String.valueOf(poi.getLatLonPoint().getLongitude()));
            params.put("fbs_wd", String.valueOf(poi.getLatLonPoint().getLatitude()));
            params.put("fbs_dlmc", poi.getTitle());
        }
        return params;
    }

}
