/*
 * Contract for a permission request sequence that the host activity starts and feeds its lifecycle
 * and permission callbacks into, with two modes for handling a failed step.
 */
package com.tech.supercontacts.utils.permission;

import android.content.Intent;

public interface IPermReqManager {

    /*按顺序一个请求失败则处理请求失败的回调*/
    int PERM_REQ_MODE_STOP_IF_FAIL = 1;
    /*按顺序一个请求失败不影响其余的继续进行下一个请求的发起*/
    int PERM_REQ_MODE_GO_ON_ANY = 2;

    void startRequest();

    void onActivityResultCallback(int requestCode, int resultCode, Intent data);

    void onResume();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
