// Stand-in for AMap 3D map (com.amap.api.maps): the map's view
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;

/**
 * It draws no map; it reports the map loaded once created and laid out, and shows a tappable bubble for a
 * marker's info window.
 */
public class MapView extends FrameLayout {
    private AMap mMap;
    private boolean mCreated;
    private final TextView mInfoWindow;
    private Marker mInfoMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE0));
        mInfoWindow = new TextView(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mInfoWindow.setPadding(pad, pad, pad, pad);
        mInfoWindow.setBackgroundColor(Color.WHITE);
        mInfoWindow.setTextColor(Color.BLACK);
        mInfoWindow.setVisibility(GONE);
        mInfoWindow.setOnClickListener(v -> {
            if (mInfoMarker != null) {
                getMap().clickInfoWindow(mInfoMarker);
            }
        });
        addView(mInfoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    /**
     * Reports the map loaded as soon as the view has a size; the library reports it only once the
     * map has finished loading.
     */
    public void onCreate(Bundle savedInstanceState) {
        mCreated = true;
        post(this::loadWhenReady);
    }

    private void loadWhenReady() {
        if (!mCreated) {
            return;
        }
        if (getWidth() > 0 && getHeight() > 0) {
            getMap().loaded();
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r > l && b > t) {
                        removeOnLayoutChangeListener(this);
                        getMap().loaded();
                    }
                }
            });
        }
    }

    /**
     * Empty here, as are onPause and onSaveInstanceState; the library's MapView resumes and pauses
     * map drawing in these and saves the map's state.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mCreated = false;
    }

    void showInfoWindow(Marker marker) {
        mInfoMarker = marker;
        if (marker == null) {
            mInfoWindow.setVisibility(GONE);
            return;
        }
        String title = marker.getTitle() == null ? "" : marker.getTitle();
        String snippet = marker.getSnippet() == null ? "" : marker.getSnippet();
        mInfoWindow.setText(TextUtils.isEmpty(snippet) ? title : title + "\n" + snippet);
        mInfoWindow.setVisibility(VISIBLE);
    }
}
