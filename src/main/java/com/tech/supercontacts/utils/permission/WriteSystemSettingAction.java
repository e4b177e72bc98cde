/*
 * Request step for the write-system-settings grant inside the PermReqAction flow.
 * isGrantedPermission checks the grant, requestPerm opens the system settings screen for this
 * package, and onActivityResult checks the grant again when that screen returns. The
 * runtime-permission and resume callbacks return UNKNOWN, so only the activity result decides this
 * step.
 */
package com.tech.supercontacts.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tech.supercontacts.utils.Glog.GLog;

public class WriteSystemSettingAction extends PermReqAction {
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static final String ACTION_MANAGE_WRITE_SETTINGS = "android.settings.action.MANAGE_WRITE_SETTINGS";

    @Override
    protected boolean isGrantedPermission(Context context) {
        return PermissionUtil.canWriteSystemSettings(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected PermReqResult requestPerm(Activity activity, int code) {
        try {
            Intent intent = new Intent();
            intent.setAction(ACTION_MANAGE_WRITE_SETTINGS);
            // The "package:" URI opens the settings screen for this app only.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, code);
            // SUCCESS means the screen was launched, not that the grant was given.
            return PermReqResult.SUCCESS;
        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, e.getMessage(), e);
            }
        }
        return PermReqResult.FAIL;
    }

    @Override
    protected PermReqResult onActivityResult(Context context, int requestCode, int resultCode) {
        // resultCode is not used; the outcome comes from checking the grant itself.
        if (PermissionUtil.canWriteSystemSettings(context)) {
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
    protected PermReqResult onRequestPermissionsResult(Context activity, int requestCode, String[] permissions, int[] grantResults) {
        return PermReqResult.UNKNOWN;
    }
}
