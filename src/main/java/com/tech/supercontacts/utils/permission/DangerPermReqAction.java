/*
 * Requests one group of runtime permissions and, when the user denies them, offers a way to the
 * app's system settings page. PermReqManager first calls isGrantedPermission to decide whether the
 * action is needed, then requestPerm, which remembers the activity and request code.
 * onRequestPermissionsResult either reports success or shows the dialog, whose confirm button
 * starts the settings activity under that same request code. The manager routes the resulting
 * activity result back to onActivityResult, which re-checks the grant only after the dialog path
 * has been taken.
 */
package com.tech.supercontacts.utils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.tech.supercontacts.utils.Glog.GLog;

import java.util.Arrays;

public class DangerPermReqAction extends PermReqAction {
    private DangerPermGroup mDangerPermGroup;
    protected IDialog mDlg;
    private String mPermReqMsg;
    protected Intent mPermSysSettingIntent;

    /**
     * Captured in requestPerm so the dialog's confirm handler, which runs later, can launch
     * settings under the request code the manager is waiting on; requestPerm must therefore run
     * before onRequestPermissionsResult.
     */
    private Activity mTempAct;
    private int mTempReqCode;
    /**
     * Becomes true once a denial has shown the dialog; until then onActivityResult answers
     * UNKNOWN.
     */
    private boolean mNeedHandleOnActivityResult = false;

    public DangerPermReqAction(DangerPermGroup dangerPermGroup, IDialog dlg){
        mDangerPermGroup = dangerPermGroup;
        mDlg = dlg;
    }

    @Override
    protected boolean isGrantedPermission(Context context) {
        String[] permArray = mDangerPermGroup.getPermissions();
        // A group with no permissions counts as granted, so the manager never queues it.
        if (permArray == null || permArray.length <= 0) {
            return true;
        }
        return PermissionUtil.hasSelfPermission(context,permArray);
    }

    public void setPermReqMsg(String permReqMsg) {
        mPermReqMsg = permReqMsg;
    }

    @TargetApi(23)
    @Override
    protected PermReqAction.PermReqResult requestPerm(final Activity activity, int reqCode) {
        try {
            String[] permArray = mDangerPermGroup.getPermissions();
            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, "request activity permission " + Arrays.toString(permArray) + ",reqCode=" + reqCode);
            }

            String permission = null;
            // The rationale flag of every permission is gathered only for the log line; none of
            // them changes the request.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0;i<permArray.length;i++) {
                permission = permArray[i];
                boolean shouldShowRationale = activity.shouldShowRequestPermissionRationale(permission);
                if (i == 0) {
                    stringBuilder.append("permission=" + permission + ",shouldShow=" + shouldShowRationale);
                } else {
                    stringBuilder.append(";permission=" + permission + ",shouldShow=" + shouldShowRationale);
                }
            }

            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, stringBuilder.toString());
            }

            // An empty array throws here and a null one throws at the loop above; either exception
            // is caught below and reported as FAIL.
            permission = permArray[0];
            boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, "isShouldShowRationale=" + shouldShowRequestPermissionRationale);
            }

            mTempAct = activity;
            mTempReqCode = reqCode;
            activity.requestPermissions(mDangerPermGroup.getPermissions(), reqCode);
            // SUCCESS only means the system prompt was launched; the manager keeps waiting for
            // onRequestPermissionsResult to learn the user's answer.
            return PermReqResult.SUCCESS;
        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, e.getMessage(),e);
            }
            return PermReqResult.FAIL;
        }
    }

    public void setPermSysSettingIntent(Intent permSysSettingIntent) {
        mPermSysSettingIntent = permSysSettingIntent;
    }

    /**
     * The returned intent depends only on the package name, opening that app's details page in
     * system settings.
     */
    protected Intent createDefPermSysSettingIntent(DangerPermGroup dangerPermGroup, String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
    }

    @Override
    protected PermReqResult onActivityResult(Context context, int requestCode, int resultCode) {
        if (!mNeedHandleOnActivityResult) {
            return PermReqResult.UNKNOWN;
        }
        // The verdict comes from the live grant state, so resultCode is not used.
        boolean grantedPermission = isGrantedPermission(context);
        if (grantedPermission) {
            return PermReqResult.SUCCESS;
        } else {
            return PermReqResult.FAIL;
        }
    }

    @Override
    protected PermReqResult onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = PermissionUtil.verifyPermissions(grantResults);
        if (granted) {
            return PermReqResult.SUCCESS;
        } else {
            mNeedHandleOnActivityResult = true;
            String msg;
            // A null, empty or whitespace-only custom message falls back to a default text
            // followed by the group's description.
            if (mPermReqMsg == null || mPermReqMsg.trim().length() == 0) {
                msg = "您需要打开如下权限才能进行进一步的操作:\r" + mDangerPermGroup.getDesc();
            } else {
                msg = mPermReqMsg;
            }

            mDlg.setMessage(msg);
            mDlg.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // A caller-supplied intent from setPermSysSettingIntent takes precedence over
                    // the default app-details intent.
                    if (mPermSysSettingIntent != null) {
                        intent = mPermSysSettingIntent;
                    } else {
                        intent = createDefPermSysSettingIntent(mDangerPermGroup, mTempAct.getPackageName());
                    }
                    // Launching with mTempReqCode lets PermReqManager.onActivityResultCallback
                    // match this result to the current action and call onActivityResult.
                    mTempAct.startActivityForResult(intent, mTempReqCode);

                    if (mDlg != null) {
                        mDlg.dismiss();
                    }
                }
            });
            mDlg.show();
            // UNKNOWN keeps the manager waiting; the verdict arrives through onActivityResult
            // after the user returns from settings.
            return PermReqResult.UNKNOWN;
        }
    }

    @Override
    protected PermReqResult onResume() {
        // Returning UNKNOWN makes the manager take no step on resume for this action.
        return PermReqResult.UNKNOWN;
    }

    @Override
    public String toString() {
        return "ActivityPermReqAction{" +
                "permission=" + mDangerPermGroup +
                '}';
    }
}
