/*
 * Lets the user choose between the device's current location and a saved roam location, and hands
 * that choice back to the calling screen. On start it reads the stored roam record from the
 * database and a boolean preference saying which option was last chosen. It shows the roam row if
 * a record exists, and starts a location request whose callback fills in the current address.
 * mSelectLocationBean is the shared result: initData, the location callback, the click handler and
 * onActivityResult each write it, and finishRoamLocation returns it as the "LastSelectLocation"
 * extra. A new roam place is picked through SelectLocationActivity and arrives in
 * onActivityResult.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ormlite.databaseEntry.RoamLocationBean;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbRoamLocationOperate;
import com.tech.supercontacts.ui.activity.moments.SelectLocationActivity;
import com.tech.supercontacts.ui.activity.user.UserEntraceActivity;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Function:  漫游位置信息页面
 */

public class MyRoamLocationActivity extends BaseActivity {

    /**
     * Pairs the startActivityForResult call for SelectLocationActivity with the check in
     * onActivityResult; results carrying any other code are ignored.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layout_roam_location)
    LinearLayout mLayoutRoamLocation;
    @BindView(R.id.txt_roam_location_title)
    TextView mTxtRoamLocationTitle;
    @BindView(R.id.txt_roam_location_distance)
    TextView mTxtRoamLocationDistance;
    @BindView(R.id.img_current_selected)
    ImageView mImageCurrentSelected;
    @BindView(R.id.img_roam_selected)
    ImageView mImageRoamSelected;
    @BindView(R.id.txt_current_location)
    TextView mTxtCurrentLocation;
    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView mAVLoadingIndicatorView;
    /**
     * Last fix delivered by the location callback; it stays null until one arrives, and also when
     * the request fails, so the current-location click then keeps the previous result.
     */
    private AMapLocation mAMapLocation;
    /**
     * Result handed back on every exit; created up front so finishRoamLocation never sends null,
     * though with no roam selection and no fix yet it holds only default field values.
     */
    private SelectLocationBean mSelectLocationBean = new SelectLocationBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_roam_location;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // No presenter is supplied; this screen reads the database and preferences directly.
        return null;
    }

    @Override
    protected void initData() {
        mTitleBar.setOnBackClickListener(view -> finishRoamLocation());
        //设置漫游位置相关信息
        final RoamLocationBean roamLocationBean = DbRoamLocationOperate.getRoamLocationBean();
        //读取当前选中的位置
        final boolean isRoamLocation = (boolean) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_roam_location_selected",
                false);
        // With a stored record the roam row is shown; if the preference also says roam was chosen,
        // the tick moves to the roam row and the result is seeded from the record. With a record
        // but the preference false, the tick images keep their layout state and the result waits
        // for the location callback.
        if (roamLocationBean != null) {
            mLayoutRoamLocation.setVisibility(View.VISIBLE);
            mTxtRoamLocationTitle.setText(roamLocationBean.title);
            // The label is the stored distance divided by 1000 with "km" appended through %s, so
            // the digits shown follow the numeric type of showDistance.
            mTxtRoamLocationDistance.setText(String.format("%skm", roamLocationBean.showDistance / 1000));
            if (isRoamLocation) {
                mImageCurrentSelected.setVisibility(View.GONE);
                mImageRoamSelected.setVisibility(View.VISIBLE);
                mSelectLocationBean.cityName = roamLocationBean.cityName;
                mSelectLocationBean.latitude = roamLocationBean.latitude;
                mSelectLocationBean.showDistance = roamLocationBean.showDistance;
                mSelectLocationBean.longitude = roamLocationBean.longitude;
                mSelectLocationBean.address = roamLocationBean.title;
                mSelectLocationBean.isRoam = 1;
            }
        } else {
            mImageCurrentSelected.setVisibility(View.VISIBLE);
            mImageRoamSelected.setVisibility(View.GONE);
        }

        //获取当前位置信息
        LocationHelper.startLocation(new LocationHelper.OnOutLocationChangedListener() {
            @Override
            public void onOutLocationChanged(AMapLocation aMapLocation) {
                // The loading indicator is hidden on both outcomes, a fix or null.
                mAVLoadingIndicatorView.setVisibility(View.GONE);
                if (aMapLocation != null) {
                    mAMapLocation = aMapLocation;
                    mTxtCurrentLocation.setText(aMapLocation.getAddress());
                    //设置返回给前一个页面的信息
                    if (!isRoamLocation) {
                        // The choice uses the preference value read when initData ran, not any
                        // later change, and a fresh bean is built so roam-only fields such as
                        // showDistance do not carry over.
                        mSelectLocationBean = new SelectLocationBean();
                        mSelectLocationBean.cityName = mAMapLocation.getCity();
                        mSelectLocationBean.address = aMapLocation.getAddress();
                        mSelectLocationBean.longitude = mAMapLocation.getLongitude();
                        mSelectLocationBean.latitude = mAMapLocation.getLatitude();
                        mSelectLocationBean.isRoam = 0;
                    }
                } else {
                    // On failure mAMapLocation and the result are both left as they were.
                    mTxtCurrentLocation.setText("定位失败");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishRoamLocation();
    }

    //结束当前页面
    private void finishRoamLocation() {
        // Always reports RESULT_OK, so the back button, the title-bar back and both row clicks all
        // return the current result.
        setResult(Activity.RESULT_OK, new Intent().putExtra("LastSelectLocation", mSelectLocationBean));
        finish();
    }

    @OnClick({R.id.txt_roam_location, R.id.layout_roam_location, R.id.layout_current_location})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_roam_location:
                // Choosing a new roam place needs a signed-in user; with an empty user id a toast
                // is shown, the entry screen opens and the picker is not started.
                if (TextUtils.isEmpty(UserHelper.getUserId())) {
                    ToastUtils.showShortToast(this, "您还未登录哦，请登录后再操作");
                    UserEntraceActivity.intentEntraceActivity(MyRoamLocationActivity.this);
                    return;
                }
                //打开选择位置页面
                startActivityForResult(new Intent(this, SelectLocationActivity.class), REQUEST_CODE);
                break;
            case R.id.layout_roam_location:
                //点击设置漫游位置
                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_roam_location_selected", true);
                mImageCurrentSelected.setVisibility(View.GONE);
                mImageRoamSelected.setVisibility(View.VISIBLE);
                RoamLocationBean roamLocationBean = DbRoamLocationOperate.getRoamLocationBean();
                if (roamLocationBean != null) {
                    // Fields are written into the existing bean rather than a new one, so any
                    // other values it held stay.
                    mSelectLocationBean.cityName = roamLocationBean.cityName;
                    mSelectLocationBean.address = roamLocationBean.title;
                    mSelectLocationBean.latitude = roamLocationBean.latitude;
                    mSelectLocationBean.showDistance = roamLocationBean.showDistance;
                    mSelectLocationBean.longitude = roamLocationBean.longitude;
                    mSelectLocationBean.isRoam = 1;
                }
                finishRoamLocation();
                break;
            case R.id.layout_current_location:
                //点击关闭漫游位置
                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_roam_location_selected", false);
                mImageCurrentSelected.setVisibility(View.VISIBLE);
                mImageRoamSelected.setVisibility(View.GONE);
                // Without a fix the result keeps its previous contents and the screen still
                // closes.
                if (mAMapLocation != null) {
                    mSelectLocationBean = new SelectLocationBean();
                    mSelectLocationBean.cityName = mAMapLocation.getCity();
                    mSelectLocationBean.address = mAMapLocation.getAddress();
                    mSelectLocationBean.longitude = mAMapLocation.getLongitude();
                    mSelectLocationBean.latitude = mAMapLocation.getLatitude();
                    mSelectLocationBean.isRoam = 0;
                }
                finishRoamLocation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the picker is handled; a missing intent or extra leaves everything
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            final SelectLocationBean selectLocationBean = (SelectLocationBean) data.getSerializableExtra("LastSelectLocation");
            if (selectLocationBean == null) {
                return;
            }
            //设置当前选中项为漫游位置
            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_roam_location_selected", true);
            // The row is made visible here because it stays hidden when no record existed at
            // startup.
            mLayoutRoamLocation.setVisibility(View.VISIBLE);
            mImageCurrentSelected.setVisibility(View.GONE);
            mImageRoamSelected.setVisibility(View.VISIBLE);
            // The result is copied from the returned bean into the existing one, but the row
            // labels below are read from the database record; if no record is found the labels
            // keep their old text.
            mSelectLocationBean.cityName = selectLocationBean.cityName;
            mSelectLocationBean.showDistance = selectLocationBean.showDistance;
            mSelectLocationBean.longitude = selectLocationBean.longitude;
            mSelectLocationBean.latitude = selectLocationBean.latitude;
            mSelectLocationBean.address = selectLocationBean.address;
            mSelectLocationBean.isRoam = 1;
            //查询数据库并展示
            RoamLocationBean roamLocationBean = DbRoamLocationOperate.getRoamLocationBean();
            if (roamLocationBean != null) {
                mTxtRoamLocationTitle.setText(roamLocationBean.title);
                mTxtRoamLocationDistance.setText(String.format("%skm", roamLocationBean.showDistance / 1000));
            }
        }
    }
}
