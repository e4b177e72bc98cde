/*
 * Bottom dialog that hands a stored LocationPoint to one of two external map apps chosen by the
 * user. Each button dismisses the dialog and, when a point is set, checks through PackageManager
 * that the target package is installed, showing a toast if it is not. The app named by GAO_DE_PKG
 * receives the coordinates unchanged in a navigation URI, while the one named by BAI_DU_PKG
 * receives them converted by gcj02_To_Bd09.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.utils.ToastUtils;

public class SelectNavigateWayDialog extends BaseDialog {

    private static final String GAO_DE_PKG = "com.autonavi.minimap";
    private static final String BAI_DU_PKG = "com.baidu.BaiduMap";

    private LocationPoint mLocationPoint;

    public SelectNavigateWayDialog setLocationPoint(LocationPoint locationPoint) {
        mLocationPoint = locationPoint;
        return this;
    }

    public SelectNavigateWayDialog(@NonNull Context context) {
        super(context);
    }

    public SelectNavigateWayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViewIds(View view) {
        view.findViewById(R.id.txt_gd).setOnClickListener((view1) -> {
            dismiss();
            // A null point makes either button only close the dialog.
            if (mLocationPoint != null) {
                openGaoDeMap(mContext, mLocationPoint.latitude, mLocationPoint.longitude);
            }
        });

        view.findViewById(R.id.txt_bd).setOnClickListener((view1) -> {
            dismiss();
            if (mLocationPoint != null) {
                openBaiDuMap(mContext, mLocationPoint.latitude, mLocationPoint.longitude);
            }
        });
    }

    // 高德导航
    private void openGaoDeMap(Context context, double lat, double lng) {
        if (checkMapAppsIsExist(context, GAO_DE_PKG)) {
            // Coordinates are concatenated as given, using Java's default double formatting, and
            // the intent is pinned to the package that was just checked.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(
                    "androidamap://navi?" + "sourceApplication=1号通&lat=" + lat + "&lon=" + lng + "&dev=0"));
            intent.setPackage(GAO_DE_PKG);
            context.startActivity(intent);
        } else {
            ToastUtils.showShortToast(context, "未安装高德地图");
        }
    }

    // 百度地图
    private void openBaiDuMap(Context context, double lat, double lng) {
        if (checkMapAppsIsExist(context, BAI_DU_PKG)) {
            Intent intent = new Intent();
            // The converted pair comes back in latitude, longitude order, which matches the order
            // of the location parameter. This intent sets no package, so any app handling the
            // scheme can resolve it.
            double[] bd09 = gcj02_To_Bd09(lat, lng);
            intent.setData(Uri.parse("baidumap://map/geocoder?location=" + bd09[0] + "," + bd09[1]));
            context.startActivity(intent);
        } else {
            ToastUtils.showShortToast(context, "未安装百度地图");
        }
    }

    /**
     * getPackageInfo throws when the package is not installed; the catch turns that, or any other
     * exception, into false.
     */
    private boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Converts to polar form around the origin (radius z, angle theta), nudges both by small sine
     * and cosine terms, converts back and shifts by 0.0065 in longitude and 0.006 in latitude.
     * Traced for (0, 0): z = 0 and theta = 0.000003, so newX = 0.0065 and newY = 0.006, returning
     * {0.006, 0.0065}.
     */
    private double[] gcj02_To_Bd09(double lat, double lng) {
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double newX = z * Math.cos(theta) + 0.0065;
        double newY = z * Math.sin(theta) + 0.006;
        return new double[]{newY, newX};
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_navigate_way_view;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

}
