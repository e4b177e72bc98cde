/*
 * Serves the contacts screen by combining NetEase NIM SDK data with server requests.
 * getNewFriendMessageCount reads add-friend system messages from NIM and counts the received
 * requests still waiting in init status. chatContacts fetches user info for all friend accounts
 * and keeps those whose friend extension "friendType" equals the requested type.
 * changeContactsType and deleteContacts are plain server requests keyed by "hyid". Each result
 * reaches the view only while it is attached; the NIM-based paths report failure as a count of 0
 * or as onChatContactsFailure.
 */
package com.tech.supercontacts.presenter.chat;

import android.annotation.SuppressLint;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.RequestParams;
import com.tech.supercontacts.views.chat.FriendAndWorkContactsView;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendAndWorkContactsPresenter extends BasePresenter<FriendAndWorkContactsView> {
    public FriendAndWorkContactsPresenter(FriendAndWorkContactsView view) {
        super(view);
    }

    /**
     * 统计好友添加请求的消息条数
     */
    @SuppressLint("CheckResult")
    public void getNewFriendMessageCount() {
        // The query returns its list directly, so it runs on the calling thread before the Rx
        // chain starts; offset 0 with Integer.MAX_VALUE as the limit reads every stored AddFriend
        // message.
        List<SystemMessage> systemMessages = NIMClient.getService(SystemMessageService.class).querySystemMessageByTypeBlock(Collections.singletonList(SystemMessageType.AddFriend), 0, Integer.MAX_VALUE);
        // A null result skips the count, and the view then gets no callback at all.
        if (systemMessages != null) {
            Single.just(systemMessages)
                    .map(messageList -> {
                        int count = 0;
                        for (int i = 0; i < messageList.size(); i++) {
                            SystemMessage systemMessage = messageList.get(i);
                            // The attachment is cast to AddFriendNotify; a message without an
                            // attachment is skipped by the null check below.
                            AddFriendNotify attachObject = (AddFriendNotify) systemMessage.getAttachObject();
                            // Only received verification requests still in init status count, e.g.
                            // one pending request, one already handled request and one notice of
                            // another event give a count of 1.
                            if (attachObject != null && attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                                if (systemMessage.getStatus() == SystemMessageStatus.init) {
                                    count++;
                                }
                            }
                        }
                        return count;
                    })
                    .compose(RxTransformUtils.asNet())
                    .subscribe(new RxSingleObserver<Integer>(getContext()) {
                        @Override
                        public void onCallSuccess(Integer integer) {
                            if (getView() != null) {
                                getView().onNewFriendMessageCount(integer);
                            }
                        }

                        @Override
                        public void onCallFailure(ApiException e) {
                            if (getView() != null) {
                                // A failure reaches the view as zero pending requests, not as an
                                // error.
                                getView().onNewFriendMessageCount(0);
                            }
                        }
                    });
        }
    }

    /**
     * 更改联系人类型
     *
     * @param contactsId      联系人id
     * @param contactsType    联系人类型
     * @param isFormLifeToWork 类型变成工作类型
     * @param rvPositon       在列表的位置
     */
    public void changeContactsType(String contactsId, int contactsType, boolean isFormLifeToWork, int rvPositon) {
        // The type is flipped before sending: contactsType 1 sends "2", and any other value sends
        // "1".
        HttpCore.getInstance().getRetrofitApi()
                .changeContactsType(new RequestParams().addParams("hyid", contactsId)
                        .addParams("hylx", String.valueOf(contactsType == 1 ? 2 : 1))
                        .build())
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean baseResBean) {
                        if (getView() != null) {
                            // The flag and list position are echoed back; contactsType itself is
                            // not passed to the view.
                            getView().onChangeContactsTypeSuccess(isFormLifeToWork, rvPositon);
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onChangeContactsTypeFailure();
                        }
                    }
                });
    }

    /**
     * 删除联系人
     *
     * @param contactsId
     */
    public void deleteContacts(String contactsId) {
        // Neither callback carries contactsId, so the view gets no id with the result.
        HttpCore.getInstance().getRetrofitApi().deleteContacts(new RequestParams().addParams("hyid", contactsId).build())
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean baseResBean) {
                        if (getView() != null) {
                            getView().onDeleteContactsSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onDeleteContactsFailure();
                        }
                    }
                });
    }

    /**
     * 按好友类型获取IM联系人
     */
    public void chatContacts(int contactsType) {
        // Asks NIM for user info on every account in the local friend list; the outcome arrives
        // through the callback below.
        NIMClient.getService(UserService.class)
                .fetchUserInfo(NIMClient.getService(FriendService.class).getFriendAccounts())
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        // A null list ends here, and the view then gets no callback at all.
                        if (param != null) {
                            Single.just(param)
                                    .map(contactsList -> {
                                        List<NimUserInfo> matchingFriends = new ArrayList<>();
                                        // The friend list is read again here, when filtering, to
                                        // reach each friend's extension map.
                                        List<Friend> friendList = NIMClient.getService(FriendService.class).getFriends();
                                        for (int i = 0; i < contactsList.size(); i++) {
                                            NimUserInfo nimUserInfo = contactsList.get(i);
                                            // Each user is compared with every friend, so the work
                                            // grows with users times friends.
                                            for (int j = 0; j < friendList.size(); j++) {
                                                Friend frd = friendList.get(j);
                                                if (frd.getExtension() != null) {
                                                    String value = String.valueOf(contactsType);
                                                    // Compares the type's decimal string with the
                                                    // extension's "friendType" value, calling equals on
                                                    // the string so a missing key never matches, e.g.
                                                    // type 1 keeps only friends whose value is "1";
                                                    // friends without an extension were already skipped.
                                                    if ( value.equals(frd.getExtension().get("friendType")) &&  frd.getAccount().equals(nimUserInfo.getAccount())) {
                                                        matchingFriends.add(nimUserInfo);
                                                    }
                                                }
                                            }
                                        }
                                        return matchingFriends;
                                    })
                                    .compose(RxTransformUtils.asNet())
                                    .subscribe(new RxSingleObserver<List<NimUserInfo>>(getContext()) {
                                        @Override
                                        public void onCallSuccess(List<NimUserInfo> nimUserInfos) {
                                            if (getView() != null) {
                                                getView().onChatContactsSuccess(nimUserInfos);
                                            }
                                        }

                                        @Override
                                        public void onCallFailure(ApiException e) {
                                            if (getView() != null) {
                                                getView().onChatContactsFailure();
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null) {
                            getView().onChatContactsFailure();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (getView() != null) {
                            getView().onChatContactsFailure();
                        }
                    }
                });

    }
}
