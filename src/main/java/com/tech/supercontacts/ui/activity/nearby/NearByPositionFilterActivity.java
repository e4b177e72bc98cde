/*
 * Screen for editing the nearby-search filter: location, search distance, auto-expand switch,
 * industry and sex. initData seeds the shared mSelectLocationBean from the stored filter when one
 * exists; otherwise it starts a location fix and falls back to the last stored location point. The
 * location and industry rows open other screens whose results come back through onActivityResult,
 * under request codes 2 and 6, and are merged into the bean, while the sex dialog writes straight
 * into it. Leaving by the title-bar back button or the system back key goes through
 * finishActivity, which copies the switch and seek bar into the bean and returns the bean as the
 * result.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbSelectLocationOperate;
import com.tech.supercontacts.ui.activity.user.TradesSelectActivity;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.ui.widget.dialogs.SelectSexDialog;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.ToastUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Locale;

public class NearByPositionFilterActivity extends BaseActivity {

    @BindView(R.id.txt_roam_location)
    TextView       mTxtRoamLocation;
    @BindView(R.id.titleBar)
    TitleBar       mTitleBar;
    @BindView(R.id.tv_select_distance)
    TextView       tvSelectDistance;
    @BindView(R.id.indicator_seek_bar)
    IndicatorSeekBar mIndicatorSeekBar;
    @BindView(R.id.switch_compat)
    SwitchCompat   mSwitchCompat;
    @BindView(R.id.txt_industry)
    TextView       mTxtIndustry;
    @BindView(R.id.txt_sex)
    TextView       mTxtSex;
    @BindView(R.id.txt_location_describe)
    TextView       mTxtLocationDescribe;

    /**
     * Filter being edited and finally returned. It starts as an empty object so the location
     * callback and the dialog can write into it when nothing is stored, and initData replaces it
     * with the stored object when there is one.
     */
    private SelectLocationBean mSelectLocationBean = new SelectLocationBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_position_filter;
    }

    @Override
    protected void initData() {
        // A null result means no filter has been saved yet.
        SelectLocationBean selectLocationBean = DbSelectLocationOperate.getSelectLocationBean();

        if (selectLocationBean != null) {
            // An isRoam of 1 selects the roaming-location label; any other value shows the
            // current-location label.
            if (selectLocationBean.isRoam == 1) {
                mTxtLocationDescribe.setText("我的漫游位置");
            } else {
                mTxtLocationDescribe.setText("我的当前位置");
            }
            // Adopts the stored object itself, so later edits change that instance rather than a
            // copy.
            mSelectLocationBean = selectLocationBean;
            // When the stored address is empty, the address row keeps the visibility set in the
            // layout.
            if (!TextUtils.isEmpty(selectLocationBean.address)) {
                mTxtRoamLocation.setText(selectLocationBean.address);
                mTxtRoamLocation.setVisibility(View.VISIBLE);
            }
            // Distance is shown as whole kilometres, so 5 becomes "5km"; Locale.CHINA keeps the
            // digit formatting fixed.
            tvSelectDistance.setText(String.format(Locale.CHINA, "%dkm", selectLocationBean.searchDistance));
            // A sex of "1" shows the male label and "2" the female label; anything else, including
            // null or "", shows the all label. Calling equals on the literal avoids a null
            // dereference.
            mTxtSex.setText("1".equals(selectLocationBean.sex) ? "男" : "2".equals(selectLocationBean.sex) ? "女" : "全部");
            mSwitchCompat.setChecked(selectLocationBean.isAutoExpand);
            // The seek bar's progress is read back into searchDistance in finishActivity, so the
            // bar and the label both treat progress as kilometres.
            mIndicatorSeekBar.setProgress(selectLocationBean.searchDistance);
            String industryName = selectLocationBean.industryName;
            mTxtIndustry.setText(TextUtils.isEmpty(industryName) ? "全部" : industryName);
        } else {
            mTxtLocationDescribe.setText("我的当前位置");

            // The callback fills only the location fields; distance, sex and industry stay at the
            // bean's defaults.
            LocationHelper.startLocation(location -> {
                if (location != null) {
                    mSelectLocationBean.latitude = location.getLatitude();
                    mSelectLocationBean.longitude = location.getLongitude();
                    mSelectLocationBean.cityName = location.getCity();
                    mSelectLocationBean.address = location.getAddress();
                    mTxtRoamLocation.setVisibility(View.VISIBLE);
                    mTxtRoamLocation.setText(location.getAddress());
                } else {
                    // Without a fresh fix, the last saved location point is used, with its title
                    // serving as the address.
                    LocationPoint locationPoint = DbLocationPointOperate.getLocationPoint();

                    if (locationPoint != null) {
                        mSelectLocationBean.latitude = locationPoint.latitude;
                        mSelectLocationBean.longitude = locationPoint.longitude;
                        mSelectLocationBean.cityName = locationPoint.cityName;
                        mSelectLocationBean.address = locationPoint.title;
                        mTxtRoamLocation.setVisibility(View.VISIBLE);
                        mTxtRoamLocation.setText(locationPoint.title);
                    } else {
                        // Neither source gives a position, so the bean's location fields are left
                        // untouched and a toast is shown.
                        ToastUtils.showShortToast(NearByPositionFilterActivity.this, "定位失败，打开定位开关");
                    }
                }
            });
        }

        // Going back from the title bar also returns the result, the same as the system back key.
        mTitleBar.setOnBackClickListener(view -> finishActivity());

        mIndicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Updates the label live while dragging; the bean itself is updated only on exit.
                tvSelectDistance.setText(String.format(Locale.CHINA, "%dkm", seekParams.progress));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the location picker started in onClick.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            SelectLocationBean selectLocationBean = (SelectLocationBean) data.getSerializableExtra("LastSelectLocation");
            // A result without a location leaves the current filter unchanged.
            if (selectLocationBean == null || mSelectLocationBean == null) {
                return;
            }
            if (selectLocationBean.isRoam == 1) {
                mTxtLocationDescribe.setText("我的漫游位置");
            } else {
                mTxtLocationDescribe.setText("我的当前位置");
            }

            mTxtRoamLocation.setVisibility(View.VISIBLE);
            mTxtRoamLocation.setText(selectLocationBean.address);

            // Copies only the location fields, so the distance, sex, industry and switch choices
            // made on this screen survive the trip to the picker.
            mSelectLocationBean.longitude = selectLocationBean.longitude;
            mSelectLocationBean.latitude = selectLocationBean.latitude;
            mSelectLocationBean.cityName = selectLocationBean.cityName;
            mSelectLocationBean.showDistance = selectLocationBean.showDistance;
            mSelectLocationBean.isRoam = selectLocationBean.isRoam;
            mSelectLocationBean.address = selectLocationBean.address;
        }

        // Request code 6 carries an industry choice under the tradesSelect key.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK && data != null) {
            TradesBean tradesBean = (TradesBean) data.getSerializableExtra("tradesSelect");
            if (tradesBean != null) {
                String value = tradesBean.getValue();
                // Choosing the all entry clears the id so no industry constraint is stored, while
                // its label is still kept as industryName.
                if ("全部".equals(value)) {
                    mSelectLocationBean.industryId = "";
                } else {
                    mSelectLocationBean.industryId = tradesBean.getId();
                }
                mTxtIndustry.setText(value);
                mSelectLocationBean.industryName = value;
            }
        }
    }

    @OnClick({R.id.layout_location, R.id.layout_industry, R.id.layout_sex})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_location:
                startActivityForResult(new Intent(this, MyRoamLocationActivity.class), 2);
                break;
            case R.id.layout_industry:
                // Passes the industry label currently shown, or null when that label is empty.
                TradesSelectActivity.intentTradesSelect(this, TextUtils.isEmpty(mTxtIndustry.getText()) ? null : mTxtIndustry.getText().toString(), true);
                break;
            case R.id.layout_sex:
                SelectSexDialog selectSexDialog = new SelectSexDialog(this);
                selectSexDialog.setShowBoth(true);
                selectSexDialog.setOnDialogItemClickListener((index, sex) -> {
                    // Index 0 maps to the male label and code "1", index 1 to the female label and
                    // "2", and any other index to the all label and an empty code. These are the
                    // same codes initData reads back.
                    mTxtSex.setText(index == 0 ? "男" : index == 1 ? "女" : "全部");
                    mSelectLocationBean.sex = index == 0 ? String.valueOf(1) : index == 1 ? String.valueOf(2) : "";
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // Returns no presenter; all the work on this screen is done directly in the activity.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the edited filter is always returned as RESULT_OK
        // rather than as a cancel.
        finishActivity();
    }

    private void finishActivity() {
        // The switch and seek bar are read only here, so their values reach the bean only on exit.
        mSelectLocationBean.isAutoExpand = mSwitchCompat.isChecked();
        mSelectLocationBean.searchDistance = mIndicatorSeekBar.getProgress();
        // The result uses the same LastSelectLocation key that onActivityResult reads from the
        // location picker.
        setResult(Activity.RESULT_OK, new Intent().putExtra("LastSelectLocation", mSelectLocationBean));
        finish();
    }
}
