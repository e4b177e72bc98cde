/*
 * Shows one location on an AMap map. The LocationPoint passed as "key_location_point" is drawn as
 * a marker, and the camera is centred on it. Tapping the marker's info window opens a dialog for
 * choosing how to navigate there. The activity forwards its lifecycle callbacks to the MapView,
 * and onCreate must bind views and call mMapView.onCreate before initData reads the map.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ui.widget.dialogs.SelectNavigateWayDialog;

/**
 * 显示位置地图
 */
public class ShowLocationMapActivity extends AppCompatActivity {
    private AMap mAMap;

    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * Read from the intent in onCreate; makePoint reads its fields directly, so the extra must be
     * present.
     */
    private LocationPoint mLocationPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location_map);
        // Binding must run before mMapView is first used.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mLocationPoint = (LocationPoint) getIntent().getSerializableExtra("key_location_point");
        }
        // Hands saved state to the map view before initData calls getMap.
        mMapView.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved with the activity state so that mMapView.onCreate can restore it on
        // recreation.
        mMapView.onSaveInstanceState(outState);

    }

    protected void initData() {
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);//缩放控件
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);//定位控件
        mAMap.setMyLocationEnabled(false);// 是否可触发定位并显示定位层
        // 自定义系统定位蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A zero fill colour and a zero stroke width hide the accuracy circle around the location
        // dot.
        myLocationStyle.radiusFillColor(0);
        myLocationStyle.strokeWidth(0);
        mAMap.setMyLocationStyle(myLocationStyle);
        makePoint();
    }

    public void makePoint() {
        LatLng latLng = new LatLng(mLocationPoint.latitude,mLocationPoint.longitude);
        MarkerOptions mo = new MarkerOptions();
        // The point's own title goes into the snippet, while the info-window title is the fixed
        // navigation prompt.
        mo.position(latLng).snippet(mLocationPoint.title).title("点击导航至：");
        mo.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher)));
        // The info window opens at once, so the tappable prompt shows without the user touching
        // the marker.
        mAMap.addMarker(mo).showInfoWindow();

        // The camera jumps to the marker without animation, at zoom 16.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        mAMap.moveCamera(cameraUpdate);

        // Any info-window click opens the dialog for this point, since this is the only marker
        // added.
        mAMap.setOnInfoWindowClickListener(marker -> new SelectNavigateWayDialog(this).setLocationPoint(mLocationPoint).show());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

}
