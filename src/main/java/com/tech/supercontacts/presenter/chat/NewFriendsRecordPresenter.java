/*
 * Backs the new-friends screen: it fetches the server's list of friend applications, sets the
 * status of one application, and clears the list, all through the Retrofit API from HttpCore. Each
 * request starts from CommonUtils.getParams(), adds its own fields, passes through
 * RxTransformUtils.asNet(), and ends in an RxSingleObserver that forwards the result to the view.
 * Loading the list also deletes the local IM system messages for incoming friend requests.
 */
package com.tech.supercontacts.presenter.chat;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.NewFriendsRecordBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.chat.NewFriendsRecordView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NewFriendsRecordPresenter extends BasePresenter<NewFriendsRecordView> {
    public NewFriendsRecordPresenter(NewFriendsRecordView mView) {
        super(mView);
    }


    public void newFriendsRecord(){
        HttpCore.getInstance().getRetrofitApi().newFriensRecord(CommonUtils.getParams())
                .map(data -> {
                    // Reads all AddFriend system messages in one blocking call: offset 0 and a
                    // limit of Integer.MAX_VALUE ask for every stored message.
                    List<SystemMessage> systemMessages = NIMClient.getService(SystemMessageService.class).querySystemMessageByTypeBlock(Collections.singletonList(SystemMessageType.AddFriend), 0, Integer.MAX_VALUE);
                    for (int i = 0; i < systemMessages.size(); i++) {
                        SystemMessage message = systemMessages.get(i);
                        Object attachObject = message.getAttachObject();
                        // Only AddFriendNotify attachments whose event is
                        // RECV_ADD_FRIEND_VERIFY_REQUEST are deleted. Other AddFriend messages are
                        // kept.
                        if (attachObject instanceof AddFriendNotify) {
                            AddFriendNotify addFriendNotify = (AddFriendNotify) attachObject;
                            if (addFriendNotify.getEvent() ==  AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST){
                                // Deletion goes through the service by message id and does not
                                // touch systemMessages, so the index loop still visits every
                                // entry.
                                NIMClient.getService(SystemMessageService.class).deleteSystemMessage(systemMessages.get(i).getMessageId());
                            }
                        }
                    }
                    return data;
                })
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResArrayBean<NewFriendsRecordBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResArrayBean<NewFriendsRecordBean> data) {
                        if (getView() != null) {
                            getView().onNewFriendsRecordSuccess(data);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onNewFriendsRecordFailure();
                        }
                    }
                });
    }
    
    public void newFriendsOperate(int position, String id, String status, String tag){
        // The shared base parameters get applicationid and status. hylx is added only when tag is
        // not empty, so a null or empty tag sends no hylx key at all.
        Map<String, String> params = CommonUtils.getParams();
        params.put("applicationid", id);
        params.put("status", status);
        if (!TextUtils.isEmpty(tag)){
            params.put("hylx", tag);
        }
        HttpCore.getInstance().getRetrofitApi().newFriendsOperate(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResBean data) {
                if (getView() != null) {
                    // position is never sent to the server. It comes back to the view together
                    // with status, so the view can tell which row the result belongs to.
                    getView().onNewFriendsOperateSuccess(position, status);
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onNewFriendsOperateFailure();
                }
            }
        });
    }
    
    public void clearRecordList(){
        Map<String, String> params = CommonUtils.getParams();
        // Sends only the base parameters. Unlike newFriendsOperate, a failure hands the
        // ApiException on to the view.
        HttpCore.getInstance().getRetrofitApi().userClearFriendList(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResBean data) {
                if (getView() != null) {
                    getView().onClearListSuccess();
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onClearListFail(e);
                }
            }
        });
    }
}
