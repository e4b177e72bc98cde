// Stand-in for the NetEase IM SDK's TeamFieldEnum (in-memory IM in the process)
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name
}
