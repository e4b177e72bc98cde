// Stand-in for the NetEase IM SDK's StatusCode (in-memory IM in the process)
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, PWD_ERROR
}
