// Stand-in for the NetEase IM SDK's ResponseCode (in-memory IM in the process)
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EPASSWORD = 302;
    int RES_ENONEXIST = 404;
    int RES_EPARAM = 414;
    int RES_ETEAM_ENACCESS = 802;
    int RES_ETEAM_ENOTEXIST = 803;
    int RES_ETEAM_NOTMEMBER = 804;
    int RES_EUNKNOWN = 1000;
    int RES_EXCEPTION = 1001;
}
