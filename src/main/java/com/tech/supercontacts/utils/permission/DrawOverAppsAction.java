/*
 * Asks for the draw-over-other-apps permission, which is granted on a settings screen rather than
 * through a runtime prompt. requestPerm launches that screen for this package under the manager's
 * request code, and onActivityResult re-checks PermissionUtil.canDrawOverlays when the user comes
 * back to decide SUCCESS or FAIL.
 */
package com.tech.supercontacts.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tech.supercontacts.utils.Glog.GLog;

public class DrawOverAppsAction extends PermReqAction {
    private static final String ACTION_MANAGE_OVERLAY_PERMISSION = "android.settings.action.MANAGE_OVERLAY_PERMISSION";

    @Override
    protected boolean isGrantedPermission(Context context) {
        boolean canDrawOverlays = PermissionUtil.canDrawOverlays(context);
        return canDrawOverlays;
    }

    @Override
    protected PermReqResult requestPerm(Activity activity, int reqCode) {
        try {
            Intent intent = new Intent(ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // Any exception while launching, such as no activity handling the action, is caught
            // below and becomes FAIL.
            activity.startActivityForResult(intent, reqCode);
            return PermReqResult.SUCCESS;
        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, e.getMessage(),e);
            }
            return PermReqResult.FAIL;
        }
    }

    @Override
    protected PermReqResult onActivityResult(Context context, int requestCode, int resultCode) {
        boolean canDrawOverlays = PermissionUtil.canDrawOverlays(context);
        // resultCode is ignored; only the current overlay grant decides the outcome.
        if (canDrawOverlays) {
            return PermReqResult.SUCCESS;
        } else {
            return PermReqResult.FAIL;
        }
    }

    @Override
    protected PermReqResult onResume() {
        return PermReqResult.UNKNOWN;
    }

    @Override
    protected PermReqResult onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        // No runtime permission prompt is used for this action, so this callback yields UNKNOWN
        // and leaves the decision to onActivityResult.
        return PermReqResult.UNKNOWN;
    }
}
