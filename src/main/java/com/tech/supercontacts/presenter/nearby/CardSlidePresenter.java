/*
 * Loads the stack of nearby user cards for a chosen location and filters, and keeps reporting the
 * device location to the server in the background. Building the presenter starts work right away:
 * a repeating location report, a fetch of app settings that are saved locally, and a refresh of
 * the user info of the instant-messaging friend accounts. The card request sends the ids stored in
 * the local slide-history table, and that table is cleared once any response or failure arrives.
 * The location timer keeps running until clearDisposable is called.
 */
package com.tech.supercontacts.presenter.nearby;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.CardSlideBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxSingleObserverNull;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.ormlite.databaseEntry.AppSettingParams;
import com.tech.supercontacts.ormlite.databaseEntry.HistorySlideCard;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbAppSettingParamsOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbHistorySlideCardOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.MD5Util;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.nearby.CardSlideView;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CardSlidePresenter extends BasePresenter<CardSlideView> {
    /**
     * Handle on the location-polling timer created in reportLocation. It is disposed only by
     * clearDisposable.
     */
    private Disposable mDisposable;

    public CardSlidePresenter(CardSlideView cardSlideView) {
        super(cardSlideView);
        // Runs before getAppSettingParams, so the polling period comes from settings saved earlier
        // or from the 60-second default. The settings fetched just below cannot change the period
        // of this timer, because the period is fixed when the timer is created.
        reportLocation();
        getAppSettingParams();
        //获取网易云信通讯录中好友信息
        NIMClient.getService(UserService.class).fetchUserInfo(NIMClient.getService(FriendService.class).getFriendAccounts());
    }

    /**
     * Requests one page of up to 50 cards around the selected point and delivers only the cards
     * whose content_type is "1". A null selection fails at once with an empty message, and no
     * request is made.
     */
    public void loadCardSlideData(SelectLocationBean selectLocationBean) {
        if (selectLocationBean == null) {
            if (getView() != null) {
                getView().onCardSlideDataFailure("");
            }
            return;
        }
        Map<String, String> params = CommonUtils.getParams();
        params.put("deviceid", MD5Util.getDeviceId());
        params.put("jd", String.valueOf(selectLocationBean.longitude));
        params.put("wd", String.valueOf(selectLocationBean.latitude));
        // The distance is sent multiplied by 1000; for example, a searchDistance of 3 goes out as
        // 3000.
        params.put("jl", String.valueOf(selectLocationBean.searchDistance * 1000));
        // The boolean is sent as "1" or "0", not as "true" or "false".
        params.put("auto_scope_state", selectLocationBean.isAutoExpand ? "1" : "0");
        //一页50条数据，只需要获取到一页就可
        params.put("pageSize", String.valueOf(50));
        // Each optional filter is added only when it is non-empty. A missing user id, industry or
        // sex therefore sends no key at all rather than an empty value.
        if (!TextUtils.isEmpty(UserHelper.getUserId())) {
            params.put("userid", UserHelper.getUserId());
        }
        if (!TextUtils.isEmpty(selectLocationBean.industryId)) {
            params.put("hy_id", selectLocationBean.industryId);
        }
        if (!TextUtils.isEmpty(selectLocationBean.sex)) {
            params.put("xb", selectLocationBean.sex);
        }
        // Comma-joined ids of cards already slid past. The key is left out when the history table
        // is empty.
        String lookUserId = getHistorySlideUser();
        if (!TextUtils.isEmpty(lookUserId)) {
            params.put("look_userid", lookUserId);
        }
        params.put("isroam", String.valueOf(selectLocationBean.isRoam));
        params.put("city", selectLocationBean.cityName);
        // Alias that the first map step uses to reach the presenter's context when it forces a
        // logout.
        CardSlidePresenter presenter = this;
        HttpCore.getInstance().getRetrofitApi()
                .loadCardSlidData(params)
                .compose(RxTransformUtils.asNet())
                .map(s -> {
                    // Clears the slide history as soon as any response string arrives, before its
                    // code is checked, so the ids just sent are not sent again on the next load.
                    DbHistorySlideCardOperate.removeAll();
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getIntValue("code");
                    // Code 0 means success, and the data array is parsed into CardSlideBean
                    // objects.
                    if (code == 0) {
                        return JSON.parseArray(jsonObject.getString("data"), CardSlideBean.class);
                    }
                    // These two codes force a logout through UserHelper. The exception below is
                    // still thrown afterwards, so the observer's failure path runs as well.
                    if (code == 9998 || code == 9997) {
                        UserHelper.forceOutLogin(presenter.getContext(), code);
                    }
                    // Any nonzero code becomes an ApiException carrying the server's msg, and that
                    // message reaches the view through onCallFailure.
                    throw new ApiException(code, jsonObject.getString("msg"));
                })
                .map(cardSlideBeansList -> {
                    // Always builds a new list, which is empty when the parsed data is null or
                    // empty, so the success callback never receives null.
                    List<CardSlideBean> cardSlideBeans = new ArrayList<>();
                    if (cardSlideBeansList != null && cardSlideBeansList.size() > 0) {
                        int len = cardSlideBeansList.size();
                        for (int i = 0; i < len; i++) {
                            CardSlideBean cardSlideBean = cardSlideBeansList.get(i);
                            //只保留 content_type 为 1 的卡片
                            if ("1".equals(cardSlideBean.getContent_type())) {
                                cardSlideBeans.add(cardSlideBean);
                            }
                        }
                    }
                    return cardSlideBeans;
                })
                .subscribe(new RxSingleObserver<List<CardSlideBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(List<CardSlideBean> cardSlideBeans) {
                        if (getView() != null) {
                            getView().onCardSlideDataSuccess(cardSlideBeans);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        // Clearing the history here also covers errors raised before the first map
                        // step ran, such as a failed request.
                        DbHistorySlideCardOperate.removeAll();
                        if (getView() != null) {
                            getView().onCardSlideDataFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Joins the user ids of all stored slide cards with commas; ids a, b and c give "a,b,c".
     * Returns null when the query returns null or an empty list, and the caller then omits
     * look_userid.
     */
    private String getHistorySlideUser() {
        List<HistorySlideCard> historySlideCards = DbHistorySlideCardOperate.getAllHistorySlideCard();
        if (historySlideCards != null && historySlideCards.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int len = historySlideCards.size();
            for (int i = 0; i < len; i++) {
                HistorySlideCard slideCard = historySlideCards.get(i);
                // The last id is appended without a trailing comma.
                if (i == len - 1) {
                    builder.append(slideCard.userId);
                } else {
                    builder.append(slideCard.userId).append(",");
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Fetches app settings for apptype 2 and saves four values into the local settings table: the
     * polling interval, the latest version code, the version name and the force-update flag.
     * Nothing else is done with the result, and errors go to RxSingleObserverNull.
     */
    private void getAppSettingParams() {
        Map<String, String> params = CommonUtils.getParams();
        params.put("apptype", String.valueOf(2));
        HttpCore.getInstance().getRetrofitApi()
                .appSettingParams(params)
                .doOnSuccess(s -> {
                    JSONObject jsonObject = JSON.parseObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String locatepolling = data.getString("locatepolling");
                    String appVersionCode = data.getJSONObject("appversion").getString("appvercode");
                    String appVersionName = data.getJSONObject("appversion").getString("appvername");
                    String hasForceUpdate = data.getJSONObject("appversion").getString("sfqzsj");
                    AppSettingParams appSettingParams = new AppSettingParams();
                    appSettingParams.hasForceUpdate = hasForceUpdate;
                    appSettingParams.appVersionName = appVersionName;
                    appSettingParams.appVersionCode = appVersionCode;
                    appSettingParams.locationLopperTime = locatepolling;
                    DbAppSettingParamsOperate.saveAppSettingParams(appSettingParams);
                })
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserverNull());
    }

    /**
     * Starts a timer that first fires at once and then every getLopperTime() seconds. Each tick
     * asks LocationHelper for a location and reports it to the server with the device id.
     */
    private void reportLocation() {
        CardSlidePresenter presenter = this;
        mDisposable = Flowable.interval(0, getLopperTime(), TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    LocationHelper.startLocation(location -> {
                        // A null location skips the report for that tick; the timer keeps running.
                        if (location != null) {
                            Map<String, String> params = CommonUtils.getParams();
                            params.put("deviceid", MD5Util.getDeviceId());
                            params.put("wd", String.valueOf(location.getLatitude()));
                            params.put("jd", String.valueOf(location.getLongitude()));
                            HttpCore.getInstance().getRetrofitApi().reportLocation(params)
                                    .map(s -> {
                                        presenter.saveCurrentLocationToDataBase(location);
                                        return s;
                                    })
                                    .compose(RxTransformUtils.asNet())
                                    .subscribe(new RxSingleObserverNull());
                        }
                    });
                });
    }

    /**
     * Returns the stored polling interval in seconds. A stored "30" gives 30. It falls back to 60
     * when no settings are saved, the value is empty, or it does not parse as an integer, as with
     * "abc".
     */
    private int getLopperTime() {
        //读取本地保存的定位轮询间隔（秒）
        AppSettingParams params = DbAppSettingParamsOperate.getAppSettingParams();
        if (params != null && !TextUtils.isEmpty(params.locationLopperTime)) {
            try {
                return Integer.parseInt(params.locationLopperTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1 * 60;
    }

    /**
     * Stops location polling. Calling it again after disposal does nothing.
     */
    public void clearDisposable() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Copies the city, POI name and coordinates from the location into a new LocationPoint and
     * stores it.
     */
    private void saveCurrentLocationToDataBase(AMapLocation location) {
        LocationPoint locationPoint = new LocationPoint();
        locationPoint.cityName = location.getCity();
        locationPoint.title = location.getPoiName();
        locationPoint.latitude = location.getLatitude();
        locationPoint.longitude = location.getLongitude();
        DbLocationPointOperate.saveLocationPoint(locationPoint);
    }
}
