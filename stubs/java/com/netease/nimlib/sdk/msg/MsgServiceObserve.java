// Stand-in for the NetEase IM SDK's MsgServiceObserve (in-memory IM in the process)
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);

    /** The sessions a stored message changed. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
