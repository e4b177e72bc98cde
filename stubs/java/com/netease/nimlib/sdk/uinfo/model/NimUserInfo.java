// Stand-in for the NetEase IM SDK's NimUserInfo (in-memory IM in the process)
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    Map<String, Object> getExtensionMap();
}
