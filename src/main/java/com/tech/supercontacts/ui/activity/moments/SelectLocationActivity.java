/*
 * Lets the user pick a place on a map and returns it to the calling screen. A marker is pinned at
 * the screen centre. Each time the camera stops after a pan, the presenter reverse-geocodes the
 * centre point. That reply builds a first list entry and starts a paged nearby-POI query, and its
 * pages fill the list below the map. Typing in the search box requests input tips, and choosing a
 * tip or a list entry moves the camera; a flag keeps a list tap from starting a new search. The
 * title bar's right button saves the selected entry and sends it back as the activity result.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SelectLocationPoiAdapter;
import com.tech.supercontacts.adapters.SelectLocationSearchAdapter;
import com.tech.supercontacts.interfaces.OnSelectedPoiListener;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseEntry.RoamLocationBean;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbRoamLocationOperate;
import com.tech.supercontacts.presenter.nearby.SelectLocationPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.DensityUtil;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.nearby.SelectLocationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地理位置
 */
public class SelectLocationActivity extends AppCompatActivity implements LocationSource, AMapLocationListener, SelectLocationView
        , AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, SelectLocationSearchAdapter.OnSelectedTipListener, OnSelectedPoiListener, OnLoadMoreListener {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_close)
    ImageView mImageClose;
    @BindView(R.id.edt_search)
    EditText mEditText;
    @BindView(R.id.recycler_view_poi)
    RecyclerView mRecyclerViewPoi;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set only by a successful location fix and null until then, so the re-centre button does
     * nothing and finishSelectLocation falls back to the locally stored point.
     */
    private LatLng mCurrentLatLng;
    private OnLocationChangedListener mOnLocationChangedListener;
    private AMapLocationClient mLocationClient;
    private AMap aMap;
    private Marker mLocationMarker;
    /**
     * Camera centre from the last stop that was not caused by a list tap; the reverse-geocode
     * request, the first entry and every POI page query, load-more pages included, all use it.
     */
    private LatLonPoint mSearchLatLonPoint;
    private SelectLocationSearchAdapter mSelectLocationSearchAdapter;
    private SelectLocationPoiAdapter mSelectLocationPoiAdapter;
    private SelectLocationPresenter mSelectLocationPresenter;
    private boolean isClickAction;  //本次屏幕地图移动是否是点击poi列表引起的，默认false
    /**
     * Backing list for the POI adapter: a fresh search puts the geocoded first entry and page 0 in
     * it, and load-more pages are appended.
     */
    private List<PoiItem> mPoiItems = new ArrayList<>();
    /**
     * Zero-based page of the nearby query; set to 0 for each new centre and raised by load-more.
     */
    private int mPoiCurrentPage;
    /**
     * Tells onPoiSearched whether the reply is an appended page or a fresh search that replaces
     * the list.
     */
    private boolean isLoadMore;
    /**
     * Built from the reverse-geocoded address of the centre and placed at index 0 of each fresh
     * list.
     */
    private PoiItem mFirstPoiItem;
    /**
     * Entry returned on confirm; each fresh search resets it to the first entry, and a list tap
     * replaces it.
     */
    private PoiItem mSelectedPoiItem;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_loaction);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        initData();

    }

    @OnClick({R.id.txt_location, R.id.txt_search, R.id.img_close})
    void onClick(View view) {
        switch (view.getId()) {
            // Re-centres on the last fix at zoom 16; does nothing before the first successful fix.
            case R.id.txt_location:
                if (aMap != null && mCurrentLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 16f));//设置一个固定的缩放比例
                }
                break;

            // Clearing the text fires onTextChanged with an empty value, which hides this button
            // and empties the tip list.
            case R.id.img_close:
                mEditText.setText("");
                break;

            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.edt_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // Every non-empty edit sends a tip query, and the reply arrives in onGetInputtips.
        if (!TextUtils.isEmpty(s)) {
            mImageClose.setVisibility(View.VISIBLE);
            if (mSelectLocationPresenter != null) {
                mSelectLocationPresenter.inputQueery(this, s);
            }
        } else {
            mImageClose.setVisibility(View.GONE);
            if (mSelectLocationSearchAdapter != null) {
                mSelectLocationSearchAdapter.clearRecyclerData();
            }
        }

    }

    /**
     * 初始化相关数据，包括：添加事件，创建视图，初始化适配器，presenter
     */
    protected void initData() {

        //返回按钮的点击事件的处理
        mTitleBar.setOnBackClickListener(v -> SelectLocationActivity.this.finish());
        // The right button confirms: finishSelectLocation returns the chosen entry, if there is
        // one, and closes the screen.
        mTitleBar.setOnRightClickListener(v -> finishSelectLocation());
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        //搜索结果（包括地址，经纬度，城市名等）
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSelectLocationSearchAdapter = new SelectLocationSearchAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mSelectLocationSearchAdapter);

        //实例化presenter
        mSelectLocationPresenter = new SelectLocationPresenter(this, this);

        //附近位置列表都是包括（名称，详细地址）
        mRecyclerViewPoi.setLayoutManager(new LinearLayoutManager(this));
        // The POI adapter reports list taps back through onSelectedPoi.
        mSelectLocationPoiAdapter = new SelectLocationPoiAdapter(this, this);
        mRecyclerViewPoi.setAdapter(mSelectLocationPoiAdapter);

        //地图
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Makes the map call activate and deactivate, so the location client exists only while the
        // map asks for fixes.
        aMap.setLocationSource(this);// 设置定位源 
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示 
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false 
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示 
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.radiusFillColor(0);//设置定位的精度圈的填充颜色值，写0透明
        myLocationStyle.strokeWidth(0);//设置定位的精度圈的边框宽度，写0，精度圈的边框不显示
        aMap.setMyLocationStyle(myLocationStyle);
        // onCameraChangeFinish starts the reverse-geocode and POI search after every pan.
        aMap.setOnCameraChangeListener(this);//监听地图移动
        // The centre marker is created in onMapLoaded, once the map has loaded.
        aMap.setOnMapLoadedListener(this);//监听地图加载完成

    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {

        // Null until onMapLoaded adds the marker, so camera stops before that get no animation.
        if (mLocationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = mLocationMarker.getPosition();
            // Converts the marker position to screen pixels, raises it 125 dp and converts back,
            // so the jump height stays the same on screen at any zoom.
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= DensityUtil.dip2px(this, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation, 填写一个需要移动的目标点
            TranslateAnimation animation = new TranslateAnimation(target);
            // The value climbs from 0 to 0.5 at the midpoint and falls back to 0 at the end (0.25
            // gives 0.375, 0.75 gives 0.5 - sqrt(0.1875) ≈ 0.067), so the marker rises and then
            // lands where it started.
            animation.setInterpolator(input -> {
                // 模拟重加速度的interpolator
                if (input <= 0.5) {
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            mLocationMarker.setAnimation(animation);
            //开始动画
            mLocationMarker.startAnimation();

        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // deactivate clears the listener and destroys the client; a new client is built only if
        // the map calls activate again.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Null after deactivate, so this destroys only a client that is still alive.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate are dropped.
        if (mOnLocationChangedListener != null) {
            // Error code 0 counts as a successful fix; any other code shows a toast and leaves
            // mCurrentLatLng unchanged.
            if (amapLocation.getErrorCode() == 0) {
                mOnLocationChangedListener.onLocationChanged(amapLocation);//地图自定义定位圆点位置随着定位变化铺满整个屏幕
                mCurrentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Only the zoom is set here, to 16; this line does not move the camera target.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
            } else {
                ToastUtils.showShortToast(this, "定位失败");
            }
        }
    }

    /**
     * 定位激活
     *
     * @param onLocationChangedListener onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
        // The client is built once per activation; a repeat call only replaces the listener.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式  
            mLocationOption.setOnceLocation(true);//是否只定位一次,默认为false
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);//配置网络模式下返回地址信息
            mLocationOption.setMockEnable(true);//如果您希望位置被模拟，请通过setMockEnable()方法进行设置，默认true
            mLocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法(销毁定位客户端)
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any fix that is still
        // delivered.
        mOnLocationChangedListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Nulling the client lets the next activate build a new one.
        mLocationClient = null;
    }

    /**
     * 逆地理编码回调
     *
     * @param regeocodeResult regeocodeResult
     * @param i               i
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only result code 1000 goes on; any other code is ignored without a message.
        if (i == 1000) {
            if (regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The first entry's title and snippet are province, city, district and township
                // joined with no separator, placed at the searched centre.
                String addressName = regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity()
                        + regeocodeResult.getRegeocodeAddress().getDistrict()+regeocodeResult.getRegeocodeAddress().getTownship();
                mFirstPoiItem = new PoiItem("FirstPoi", mSearchLatLonPoint, addressName, addressName);
                mFirstPoiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                //速度会慢一点点，找出附近可用的样例点
                isLoadMore = false;
                mSmartRefreshLayout.setNoMoreData(false);
                mPoiCurrentPage = 0;
                mSelectLocationPresenter.queryPIOSearchData(this, mPoiCurrentPage, mSearchLatLonPoint);
            }

        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The reply is accepted only with code 1000 and a non-null query and POI list; anything
        // else is handled as a failure.
        if (rCode == 1000 && result != null && result.getQuery() != null && result.getPois() != null) {
            if (mSelectLocationPoiAdapter != null) {
                // For a fresh search, the selection returns to index 0 and the first entry becomes
                // the confirmed choice; if no first entry exists, mSelectedPoiItem becomes null
                // and confirming returns nothing.
                if (!isLoadMore) {
                    mSelectLocationPoiAdapter.setSelectedPosition(0);
                    mPoiItems.clear();
                    if (mFirstPoiItem != null) {
                        mPoiItems.add(mFirstPoiItem); //添加自己
                    }
                    mSelectedPoiItem = mFirstPoiItem;
                } else {
                    // An empty appended page ends paging; the layout stops offering load-more
                    // until the next fresh search turns it back on.
                    if (result.getPois().size() == 0) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                }
                mPoiItems.addAll(result.getPois());
                mSelectLocationPoiAdapter.setPoiItems(mPoiItems);
            }

        } else {
            // A failed page rolls the counter back, so the next load-more asks for the same page
            // again; a failed fresh search leaves the list as it was.
            if (isLoadMore) {
                mPoiCurrentPage--;
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == 1000) {// 正确返回
            if (mSelectLocationSearchAdapter != null) {
                // Shows the tip list and passes in the tips from this reply.
                mRecyclerView.setVisibility(View.VISIBLE);
                mSelectLocationSearchAdapter.setTips(tipList, false);
            }

        } else {
            ToastUtils.showShortToast(this, "暂无搜索结果");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        startJumpAnimation();
        // A camera stop caused by a list tap keeps the current list and selection; only other
        // stops start a new geocode and POI search.
        if (!isClickAction) {
            mSearchLatLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);//高德中心点
            mSelectLocationPresenter.geoCodeSearch(mSearchLatLonPoint);
        }
        // The flag is reset after every stop, so only the one stop that follows a tap is skipped.
        isClickAction = false;
    }

    /**
     * 完成位置选择
     */
    private void finishSelectLocation() {
        // If no entry with coordinates is selected, the screen closes without setting a result.
        if (mSelectedPoiItem != null && mSelectedPoiItem.getLatLonPoint() != null) {
            LatLonPoint poi = mSelectedPoiItem.getLatLonPoint();
            //尚未定位成功时，使用本地最后存储的位置信息
            LatLng from = mCurrentLatLng;
            LocationPoint locationPoint = DbLocationPointOperate.getLocationPoint();
            // The stored point is used only when no fix was obtained on this screen.
            if (from == null && locationPoint != null) {
                from = new LatLng(locationPoint.latitude, locationPoint.longitude);
            }
            // Straight-line distance in metres, truncated to an int: 1234.9 m becomes 1234.
            int distance = (int) AMapUtils.calculateLineDistance(from, new LatLng(poi.getLatitude(), poi.getLongitude()));
            //带到上个界面并且保存到本地
            SelectLocationBean location = new SelectLocationBean();
            location.cityName = mSelectedPoiItem.getCityName();
            location.showDistance = distance;
            location.latitude = poi.getLatitude();
            location.longitude = poi.getLongitude();
            location.address = mSelectedPoiItem.getTitle();
            // The same place is also saved locally as a roam location record.
            RoamLocationBean bean = new RoamLocationBean();
            bean.latitude = poi.getLatitude();
            bean.longitude = poi.getLongitude();
            bean.title = mSelectedPoiItem.getTitle();
            bean.cityName = mSelectedPoiItem.getCityName();
            bean.showDistance = distance;
            DbRoamLocationOperate.saveRoamLocationBean(bean);
            // The caller reads the choice under the key LastSelectLocation.
            setResult(RESULT_OK, new Intent().putExtra("LastSelectLocation", location));
        }
        SelectLocationActivity.this.finish();

    }

    @Override
    public void onMapLoaded() {
        // Places the marker at the screen pixel of the camera centre and fixes it there, so the
        // map slides under it and the camera target always sits under the marker.
        LatLng latLng = aMap.getCameraPosition().target;
        Point point = aMap.getProjection().toScreenLocation(latLng);
        mLocationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.filter_icon_map)));
//设置Marker在屏幕上,不跟随地图移动
        mLocationMarker.setPositionByPixels(point.x, point.y);
        mLocationMarker.setZIndex(1);
    }

    @Override
    public void onSelectedTip(Tip tip) {
        if (tip != null && tip.getPoint() != null) {
            // Clears the box and the tip list, then jumps to the tip at zoom 16; isClickAction
            // stays false, so that camera stop starts a new search around the tip.
            mEditText.setText("");
            mSelectLocationSearchAdapter.clearRecyclerData();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), 16f));
            CommonUtils.hideSoftKey(this, mEditText);
        } else {
            ToastUtils.showShortToast(this, "请选择具体位置");
        }
    }


    @Override
    public void onSelectedPoi(PoiItem poiItem) {
        // The tapped entry becomes the confirmed choice at once, and the flag makes the next
        // camera stop skip the new search so the list is kept.
        mSelectedPoiItem = poiItem;
        isClickAction = true;
        // Requires the entry to have coordinates.
        LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page number is incremented before the query and is rolled back in onPoiSearched when it fails.
        isLoadMore = true;
        mPoiCurrentPage++;
        // Queries the same centre as the fresh search, and onPoiSearched appends the reply.
        mSelectLocationPresenter.queryPIOSearchData(this, mPoiCurrentPage, mSearchLatLonPoint);
    }
}
