/*
 * Connects SelectLocationActivity's view fields and its click and text callbacks to the inflated
 * layout, and undoes that on unbind. The constructor finds each view by id, casts it to the
 * field's type and assigns it. The close button and the location and search texts send clicks to
 * onClick, and the search box sends each text change to onTextChanged. Views that got listeners
 * are kept in fields so unbind can detach them after nulling the activity's fields.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private SelectLocationActivity target;

  private View viewImgClose;

  private View viewEdtSearch;

  private TextWatcher edtSearchTextWatcher;

  private View viewTxtLocation;

  private View viewTxtSearch;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout, and the quoted field
    // name goes into the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImageClose' and method 'onClick'");
    target.mImageClose = Utils.castView(view, R.id.img_close, "field 'mImageClose'", ImageView.class);
    viewImgClose = view;
    // The debouncing listener drops repeated clicks that come in too quickly, so a fast double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'mEditText' and method 'onTextChanged'");
    target.mEditText = Utils.castView(view, R.id.edt_search, "field 'mEditText'", EditText.class);
    viewEdtSearch = view;
    // Only the during-change callback is passed on, and it receives the whole current text, not
    // just the changed part.
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
    target.mRecyclerViewPoi = Utils.findRequiredViewAsType(source, R.id.recycler_view_poi, "field 'mRecyclerViewPoi'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // These two views have no field; they are kept only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.txt_location, "method 'onClick'");
    viewTxtLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search, "method 'onClick'");
    viewTxtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationActivity target = this.target;
    // A second unbind throws at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMapView = null;
    target.mRecyclerView = null;
    target.mImageClose = null;
    target.mEditText = null;
    target.mRecyclerViewPoi = null;
    target.mSmartRefreshLayout = null;

    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    ((TextView) viewEdtSearch).removeTextChangedListener(edtSearchTextWatcher);
    edtSearchTextWatcher = null;
    viewEdtSearch = null;
    viewTxtLocation.setOnClickListener(null);
    viewTxtLocation = null;
    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
  }
}
