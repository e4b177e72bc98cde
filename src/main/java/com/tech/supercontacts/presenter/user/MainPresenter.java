/*
 * Loads the data the main screen needs from three sources: a blocking local query of the IM SDK's
 * friend-request system messages, the SDK's asynchronous team join request, and a server call that
 * checks friendship. Each method starts its own call and reports back only through getView(). Each
 * callback that reaches the view is skipped when getView() is null, so a detached view is not
 * touched. The pending-request count is computed from the local query and then passed through the
 * shared network transformer and observer like any server response; on failure the view gets 0
 * instead of an error.
 */
package com.tech.supercontacts.presenter.user;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UserIsFriendBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.user.MainView;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        super(view);
    }

    /**
     * 获取用户未读系统消息 ：申请成员好友
     */
    public void getNewFriendMessageCount() {
        // The query runs synchronously on the calling thread, from offset 0 with a limit of
        // Integer.MAX_VALUE, so every stored AddFriend system message is loaded in one call.
        List<SystemMessage> systemMessages = NIMClient.getService(SystemMessageService.class).
                querySystemMessageByTypeBlock(Collections.singletonList(SystemMessageType.AddFriend), 0, Integer.MAX_VALUE);
        // A null result returns before any view callback, so the view keeps whatever count it last
        // showed.
        if (systemMessages == null) {
            return;
        }
        // Wrapping the list in a Single lets the counting reuse the same transformer and observer
        // as the network calls.
        Single.just(systemMessages)
                .map(systemMessages1 ->
                {
                    int i = 0;
                    for (int j = 0; j < systemMessages1.size(); j++) {
                        SystemMessage systemMessage = systemMessages1.get(j);
                        // The attachment is cast unchecked, and a message counts only if it is a
                        // received verify request still in init status. For example, three
                        // messages where one is already handled and one has another event yield 1.
                        AddFriendNotify attachObject = (AddFriendNotify) systemMessage.getAttachObject();
                        if (attachObject != null &&
                                attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST
                                && systemMessage.getStatus() == SystemMessageStatus.init) {
                            i++;
                        }
                    }
                    return i;
                }).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<Integer>(getContext()) {
            @Override
            public void onCallSuccess(Integer integer) {
                if (getView() != null) {
                    getView().onNewFriendMessageCount(integer);
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    // Failure is reported as a count of zero, so the view never receives the error
                    // itself.
                    getView().onNewFriendMessageCount(0);
                }
            }
        });

    }

    /**
     * 请求加入群
     */
    public void joinTeam(String teamId) {
        // The SDK result arrives through RequestCallback rather than the Rx pipeline, so this call
        // does not pass through the shared transformer or observer.
        NIMClient.getService(TeamService.class).applyJoinTeam(teamId, null).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                if(getView() != null){
                    getView().onJoinTeamSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * 查询是否为好友
     */
    public void friendStatus(String hyid) {
        // The request map starts from CommonUtils.getParams() and adds the id being checked.
        Map<String, String> map = CommonUtils.getParams();
        map.put("hyid", hyid);
        HttpCore.getInstance().getRetrofitApi().checkIsFriend(map).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean<UserIsFriendBean>>(getContext()) {
            @Override
            public void onCallSuccess(BaseResObjBean<UserIsFriendBean> userIsFriendBeanBaseResObjBean) {
                // A response with null data produces no view callback at all. Only the string "1"
                // means friend; any other value, null included, reports false. The hyid is passed
                // back so the view can match the answer to its request.
                if (getView() != null && userIsFriendBeanBaseResObjBean.getData() != null){
                    if (String.valueOf(1).equals(userIsFriendBeanBaseResObjBean.getData().getIsFriend()))
                        getView().onFriendStatusSuccess(true,hyid);
                    else{
                        getView().onFriendStatusSuccess(false,hyid);
                    }
                }
            }
            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null){
                    getView().onFriendStatusFail(e);
                }
            }
        });
    }
}
