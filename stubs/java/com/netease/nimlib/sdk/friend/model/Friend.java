// Stand-in for the NetEase IM SDK's Friend (in-memory IM in the process)
package com.netease.nimlib.sdk.friend.model;

import java.util.Map;

public interface Friend {
    String getAccount();

    Map<String, Object> getExtension();
}
