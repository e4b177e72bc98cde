// Stand-in for the NetEase IM SDK's UserInfo (in-memory IM in the process)
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
