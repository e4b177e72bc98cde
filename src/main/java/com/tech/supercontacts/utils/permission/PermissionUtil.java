/*
 * Static helpers that report whether the app holds runtime permissions or special grants (writing
 * system settings, drawing overlays, ignoring battery optimizations, app-ops checks), plus
 * permission strings grouped by category. Every runtime check returns true below Android M, where
 * permissions are granted at install time, so the real checks only run on M and later. The
 * single-permission and array checks both ask the Context about the current process id and uid
 * through one private helper. The special-grant checks call platform methods by reflection and
 * return false if that throws, logging through GLog when its color level is on.
 */
package com.tech.supercontacts.utils.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tech.supercontacts.utils.Glog.GLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract with only static members, so it is used through the class name rather than
 * through instances.
 */
public abstract class PermissionUtil {

    /**
     * Each PERM_GROUP_ array can go straight to hasSelfPermission(Context, String[]) or
     * getUngrantedPermissions to check a whole category at once.
     */
    public static final String[] PERM_GROUP_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERM_GROUP_CAMERA = {
            Manifest.permission.CAMERA};
    public static final String[] PERM_GROUP_MICROPHONE = {
            Manifest.permission.RECORD_AUDIO};
    /**
     * Two entries here and one in the SMS group are raw strings instead of Manifest constants;
     * they are checked like any other name.
     */
    public static final String[] PERM_GROUP_PHONE = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            "com.android.voicemail.permission.ADD_VOICEMAIL",
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS};
    public static final String[] PERM_GROUP_CONTACTS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS};
    public static final String[] PERM_GROUP_SMS = {
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS,
            "android.permission.READ_CELL_BROADCASTS"};
    public static final String[] PERM_GROUP_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERM_GROUP_CALENDAR = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};
    public static final String[] PERM_GROUP_SENSORS = {
            Manifest.permission.BODY_SENSORS};

    /**
     * Platform permission-group names that line up with the PERM_GROUP_ arrays above; nothing in
     * this class reads them.
     */
    public static class PermissionGroup {
        public static final String GROUP_SMS = "android.permission-group.SMS";
        public static final String GROUP_CALENDAR = "android.permission-group.CALENDAR";
        public static final String GROUP_CAMERA = "android.permission-group.CAMERA";
        public static final String GROUP_CONTACTS = "android.permission-group.CONTACTS";

        public static final String GROUP_MICROPHONE = "android.permission-group.MICROPHONE";
        public static final String GROUP_PHONE = "android.permission-group.PHONE";
        public static final String GROUP_LOCATION = "android.permission-group.LOCATION";
        public static final String GROUP_SENSORS = "android.permission-group.SENSORS";
        public static final String GROUP_STORAGE = "android.permission-group.STORAGE";
    }

    /**
     * 是否是M及以上版本的系统
     */
    public static boolean isMOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns false at the first entry that is not PERMISSION_GRANTED, for example at index 1 of
     * {GRANTED, DENIED}; an empty array returns true.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 使用方式
     * if(hasSelfPermission(this, WRITE=EXTERNAL-STORAGE)){
     * /自行处理/
     * }else{
     * ActivityCompat.requestPermissions(this, permissions, requestCode);
     * 处理onRequestPermissionsResult()
     * }
     * 判断是否有权限的方法
     */
    public static boolean hasSelfPermission(Context context, String[] permArray) {
        if (!isMOrAbove()) {
            return true;
        }
        // A null array counts as fully granted and null entries are skipped, so {CAMERA, null}
        // with camera granted returns true.
        if (null != permArray) {
            for (String perm : permArray) {
                if (null != perm && PackageManager.PERMISSION_GRANTED != checkSelfPermission(context, perm)) {
                    return false;
                }
            }
        }
        return true;
    }


    private static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        // Checks this process's own pid and uid, so the answer covers only the running app; it
        // returns PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * 判断是否已经有某权限
     */
    public static boolean hasSelfPermission(Context context, String perm) {
        if (!isMOrAbove()) {
            return true;
        }
        // Unlike the array overload, this does not skip a null perm; the value is passed to
        // Context.checkPermission as is.
        return PackageManager.PERMISSION_GRANTED == checkSelfPermission(context, perm);
    }

    /**
     * 是否拥有WriteSetting权限
     */
    public static boolean canWriteSystemSettings(Context context) {
        if (!isMOrAbove()) {
            return true;
        }
        try {
            // Settings.System.canWrite is looked up by reflection, and isMOrAbove has already
            // confirmed an API level that has it; any lookup or call failure ends in the catch and
            // yields false.
            Class cls = Class.forName("android.provider.Settings$System");
            Method method = cls.getMethod("canWrite", Context.class);
            // The receiver is null because canWrite is a static method.
            return (boolean) method.invoke(null, context);
        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * 是否拥有DrawOverlays权限
     */
    public static boolean canDrawOverlays(Context context) {
        if (!isMOrAbove()) {
            return true;
        }
        try {
            // Settings.canDrawOverlays is also static, so it is invoked with a null receiver like
            // canWrite.
            Method method = Settings.class.getMethod("canDrawOverlays", Context.class);
            return (boolean) method.invoke(null, context);
        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, e.getMessage(), e);
            }
        }
        return false;
    }


    public static boolean isBatteryOptimizaIgnored(Context context) {
        if (!isMOrAbove()) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        try {
            Method method = PowerManager.class.getMethod("isIgnoringBatteryOptimizations", String.class);
            Object result = method.invoke(powerManager, context.getPackageName());
            // The result is unboxed only after the Boolean check; any other return value falls
            // through to false.
            if (result instanceof Boolean) {
                return (boolean) result;
            }

        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, e.getMessage(), e);
            }
        }
        return false;
    }


    /**
     * Keeps input order and duplicates. Below M, hasSelfPermission always answers true, so the
     * result is empty; a null input array also gives an empty result.
     */
    public static String[] getUngrantedPermissions(Context context, String[] permissions) {
        List<String> ungrantedPerms = new ArrayList<>();
        if (null != permissions) {
            for (String perm : permissions) {
                if (null != perm && !hasSelfPermission(context, perm)) {
                    ungrantedPerms.add(perm);
                }
            }
        }
        // A zero-length array tells toArray the element type and lets it allocate a String[] of
        // the right size.
        String[] output = new String[0];

        return ungrantedPerms.toArray(output);
    }

    /**
     * Picks, for each entry of subPermissions, its grant flag from the parallel
     * allPermissions/allGrantResults arrays. Example: sub {B}, all {A, B}, results {true, false}
     * gives {false}.
     */
    public static boolean[] getSubGrantResults(String[] subPermissions, String[] allPermissions, boolean[] allGrantResults) {
        if (null == subPermissions || null == allPermissions || null == allGrantResults) {
            return null;
        }
        // Returns null when sub is longer than all or when the two parallel arrays differ in
        // length.
        if (subPermissions.length > allPermissions.length || allPermissions.length != allGrantResults.length) {
            return null;
        }
        boolean[] out = new boolean[subPermissions.length];
        for (int i = 0; i < subPermissions.length; i++) {
            for (int j = 0; j < allPermissions.length; j++) {
                // TextUtils.equals also matches two nulls. The break makes the first match win,
                // and a sub permission that is never found stays false.
                if (TextUtils.equals(subPermissions[i], allPermissions[j])) {
                    out[i] = allGrantResults[j];
                    break;
                }
            }
        }
        return out;
    }

    @TargetApi(value = Build.VERSION_CODES.KITKAT)
    public static boolean hasAppOpsPermission(Context context, int uid, String packageName, String op) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int ret = manager.checkOpNoThrow(op, uid, packageName);

            // 默认模式下以PACKAGE_USAGE_STATS权限为准
            if (ret == AppOpsManager.MODE_DEFAULT) {
                // This fallback checks the current process's pid and uid, not the uid argument,
                // and it checks PACKAGE_USAGE_STATS whatever op was asked.
                return PackageManager.PERMISSION_GRANTED
                        == checkSelfPermission(context, Manifest.permission.PACKAGE_USAGE_STATS);
            }

            return ret == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(PermReqManager.TAG, GLog.COLOR_LOG_LEVEL, e.getMessage(), e);
            }
        }
        return false;
    }
}
