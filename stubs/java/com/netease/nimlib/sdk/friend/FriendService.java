// Stand-in for the NetEase IM SDK's FriendService (in-memory IM in the process)
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;

public interface FriendService {
    /** DIRECT_ADD makes both friends at once; VERIFY_REQUEST leaves a request in the other account's system messages. */
    InvocationFuture<Void> addFriend(AddFriendData data);

    InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree);

    InvocationFuture<Void> deleteFriend(String account);

    List<String> getFriendAccounts();

    List<Friend> getFriends();

    boolean isMyFriend(String account);

    boolean isNeedMessageNotify(String account);

    InvocationFuture<Void> setMessageNotify(String account, boolean notify);
}
