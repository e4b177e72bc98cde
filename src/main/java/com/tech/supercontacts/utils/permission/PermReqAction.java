/*
 * Base for one permission step driven by PermReqManager: a grant check, a request, and three
 * callbacks that each return a verdict.
 */
package com.tech.supercontacts.utils.permission;

import android.app.Activity;
import android.content.Context;

public abstract class PermReqAction {
    protected abstract boolean isGrantedPermission(Context context);

    protected abstract PermReqResult requestPerm(Activity activity, int reqCode);

    protected abstract PermReqResult onActivityResult(Context context, int requestCode, int resultCode);

    protected abstract PermReqResult onResume();

    protected abstract PermReqResult onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults);

    /**
     * UNKNOWN means no verdict yet; the manager then neither advances nor fails and waits for
     * another callback.
     */
    public enum PermReqResult {
        SUCCESS,
        FAIL,
        UNKNOWN
    }
}
