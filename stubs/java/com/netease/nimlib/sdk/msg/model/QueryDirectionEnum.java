// Stand-in for the NetEase IM SDK's QueryDirectionEnum (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
