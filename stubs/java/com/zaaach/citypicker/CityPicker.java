// Stand-in for CityPicker 2.x (com.zaaach.citypicker): a dialog listing the located city and the cities it is given
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A pick calls the listener with the position and city.
 */
public class CityPicker {
    /** locateComplete states. */
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    /** The picker now showing, so a later from(...).locateComplete reaches it. */
    private static WeakReference<CityPicker> sShowing = new WeakReference<>(null);

    private final FragmentActivity mActivity;
    private LocatedCity mLocatedCity;
    private int mLocateState = LOCATING;
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mListener;
    private AlertDialog mDialog;
    private ArrayAdapter<String> mAdapter;

    private CityPicker(FragmentActivity activity) {
        mActivity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /** Dialog animation: the stand-in shows a plain dialog. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        mLocatedCity = location;
        if (location != null) {
            mLocateState = SUCCESS;
        }
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        mHotCities = data == null ? new ArrayList<HotCity>() : new ArrayList<>(data);
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mListener = listener;
        return this;
    }

    /** Row 0 is the located city (a tap on it asks to locate while there is none); then the given cities. */
    public void show() {
        // Only the located city and the hot cities are listed here, while the library's picker
        // also lists every city from its own data, with an index bar and a search box.
        mAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, rows());
        ListView list = new ListView(mActivity);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                if (mLocatedCity == null || mLocateState != SUCCESS) {
                    mLocateState = LOCATING;
                    mAdapter.clear();
                    mAdapter.addAll(rows());
                    if (mListener != null) {
                        mListener.onLocate();
                    }
                    return;
                }
                pick(0, mLocatedCity);
            } else {
                pick(position, mHotCities.get(position - 1));
            }
        });
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("选择城市")
                .setView(list)
                .setOnCancelListener(d -> {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                })
                .create();
        mDialog.show();
        sShowing = new WeakReference<>(this);
    }

    private void pick(int position, City city) {
        mDialog.dismiss();
        sShowing = new WeakReference<>(null);
        if (mListener != null) {
            mListener.onPick(position, city);
        }
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        if (mLocateState == SUCCESS && mLocatedCity != null) {
            rows.add("当前定位：" + mLocatedCity.getName());
        } else {
            rows.add(mLocateState == LOCATING && mDialog != null ? "正在定位..." : "点击定位当前城市");
        }
        for (HotCity city : mHotCities) {
            rows.add(city.getName());
        }
        return rows;
    }

    /** Hands the located city (state SUCCESS) or a failure to the picker that is showing. */
    public void locateComplete(LocatedCity location, int state) {
        CityPicker showing = sShowing.get();
        if (showing == null || showing.mAdapter == null) {
            return;
        }
        showing.mLocatedCity = location;
        showing.mLocateState = state;
        showing.mAdapter.clear();
        showing.mAdapter.addAll(showing.rows());
    }
}
