// Stand-in for the NetEase IM SDK's SystemMessageService (in-memory IM in the process)
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

public interface SystemMessageService {
    /** Newest first. */
    List<SystemMessage> querySystemMessageByTypeBlock(List<SystemMessageType> types, int offset, int limit);

    int querySystemMessageUnreadCountByType(List<SystemMessageType> types);

    void deleteSystemMessage(long messageId);
}
