/*
 * Loads and edits the nearby posts feed and counts notices for NearByDynamicView. Feed pages,
 * likes, deletes and the unread-notice count go to the server with the shared parameter map and
 * the asNet transform. The pending friend-request count is worked out locally from the
 * instant-messaging SDK's system messages. Results reach the view only while one is attached.
 * Liking gets no callback, and a failed notice count is dropped.
 */
package com.tech.supercontacts.presenter.nearby;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxSingleObserverNull;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.nearby.NearByDynamicView;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NearByDynamicPresenter extends BasePresenter<NearByDynamicView> {
    public NearByDynamicPresenter(NearByDynamicView nearByDynamicView) {
        super(nearByDynamicView);
    }

    /**
     * Requests page number `page` with 20 posts per page. The point is optional: without it the
     * request carries no jd or wd keys.
     */
    public void queryNearByDynamic(LatLonPoint latLonPoint, int page) {
        Map<String, String> params = CommonUtils.getParams();
        if (latLonPoint != null) {
            // jd carries the longitude and wd the latitude, the same mapping that
            // CardSlidePresenter uses.
            params.put("jd", String.valueOf(latLonPoint.getLongitude()));
            params.put("wd", String.valueOf(latLonPoint.getLatitude()));
        }
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        HttpCore.getInstance().getRetrofitApi().queryNearbyDynamic(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<DynamicBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<DynamicBean> baseResArrayBean) {
                        if (getView() != null) {
                            getView().onNearByDynamicSuccess(baseResArrayBean);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onNearByDynamicFailure();
                        }
                    }
                });
    }

    /**
     * Sends the like toggle without a reply to the view. isPraise true sends sfqxdz "1" and false
     * sends "0", and the current user's id goes as dzrid. Errors end in RxSingleObserverNull.
     */
    public void praiseDynamic(String postId, String dynamicId, boolean isPraise) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postId);
        params.put("fbnrrid", dynamicId);
        params.put("dzrid", UserHelper.getUserId());
        params.put("sfqxdz", isPraise ? "1" : "0");
        HttpCore.getInstance().getRetrofitApi().praiseDynamic(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserverNull());
    }

    /**
     * targetPosition is not sent to the server. It is handed back on success so the view knows
     * which item was deleted.
     */
    public void deleteDynamic(String postId, int targetPosition) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postId);
        HttpCore.getInstance().getRetrofitApi().deleteDynamic(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean baseResBean) {
                        if (getView() != null) {
                            getView().onDeleteDynamicSuccess(targetPosition);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onDeleteDynamicFailure();
                        }
                    }
                });
    }

    /** Unread comment/like notices on my nearby posts (fblx 1), as the server counts them. */
    public void getDynamicNewsNumber() {
        Map<String, String> params = CommonUtils.getParams();
        params.put("fblx", "1");
        // The count is read from data.count before asNet. getIntValue gives 0 when count is
        // absent, but a missing data object throws, and that ends in the empty failure handler.
        HttpCore.getInstance().getRetrofitApi().dynamicNewsNumber(params)
                .map(s -> JSON.parseObject(s).getJSONObject("data").getIntValue("count"))
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<Integer>(getContext()) {
                    @Override
                    public void onCallSuccess(Integer count) {
                        if (getView() != null) {
                            getView().onDynamicNewsNumber(count);
                        }
                    }

                    // Failure is dropped without any callback to the view.
                    @Override
                    public void onCallFailure(ApiException e) {
                    }
                });
    }

    /**
     * Counts incoming friend requests that still have the init status. It reads every AddFriend
     * system message, from offset 0 with limit Integer.MAX_VALUE, through the SDK's blocking query
     * on the calling thread, and only then starts the Rx chain that counts them.
     */
    public void getNewFriendMessageCount() {
        List<SystemMessage> msgList = NIMClient.getService(SystemMessageService.class)
                .querySystemMessageByTypeBlock(Collections.singletonList(SystemMessageType.AddFriend), 0, Integer.MAX_VALUE);
        // A null list produces no callback at all, unlike a failure, which reports 0.
        if (msgList != null) {
            Single.just(msgList)
                    .map(systemMessages -> {
                        int len = systemMessages.size();
                        int count = 0;
                        for (int i = 0; i < len; i++) {
                            SystemMessage systemMessage = systemMessages.get(i);
                            // Only verify requests received from others with status init are
                            // counted. For example, three such requests where one no longer has
                            // the init status give 2. Messages without an attachment are skipped.
                            AddFriendNotify attachData = (AddFriendNotify) systemMessage.getAttachObject();
                            if (attachData != null &&
                                    attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST &&
                                    systemMessage.getStatus() == SystemMessageStatus.init) {
                                count++;
                            }
                        }
                        return count;
                    })
                    .compose(RxTransformUtils.asNet())
                    .subscribe(new RxSingleObserver<Integer>(getContext()) {
                        @Override
                        public void onCallSuccess(Integer count) {
                            if (getView() != null) {
                                getView().onNewFriendMessageCount(count);
                            }
                        }

                        // Any error in the chain reports a count of 0 to the view.
                        @Override
                        public void onCallFailure(ApiException e) {
                            if (getView() != null) {
                                getView().onNewFriendMessageCount(0);
                            }
                        }
                    });
        }
    }
}
