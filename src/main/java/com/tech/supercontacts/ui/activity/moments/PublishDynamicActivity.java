/*
 * Lets the user write a new post or share an existing one, then passes the post to
 * PublishDynamicPresenter: text, image paths, location, dynamic type, visibility scope and show
 * type. initData chooses the mode from the launch Intent. A ForwardDynamicBean extra switches to
 * the share layout; otherwise the photo grid is shown, seeded with an optional first image path.
 * Location and scope are picked in child screens and come back through onActivityResult under
 * request codes 2 and 3, and album picks under code 1. The presenter answers through
 * onPublishDynamicSuccess or onPublishDynamicFailure, which end the loading state begun by the
 * title bar's right button.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.PublishDynamicPhotoAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.PublishDynamicResultEvent;
import com.tech.supercontacts.model.ForwardDynamicBean;
import com.tech.supercontacts.presenter.moments.PublishDynamicPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.moments.PublishDynamicView;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 发表动态 or 转发动态
 */

public class PublishDynamicActivity extends BaseActivity<PublishDynamicPresenter> implements
        PublishDynamicView, PublishDynamicPhotoAdapter.OnShowTypeChangedListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img_location)
    ImageView mImageLocation;
    @BindView(R.id.txt_location)
    TextView mTxtLocation;
    @BindView(R.id.txt_scope)
    TextView mTxtScope;
    @BindView(R.id.edt_input)
    EditText mEdtInput;
    @BindView(R.id.layout_forward)
    LinearLayout mLayoutForward;

    //发布动态的类型（一：附近，二：朋友圈，三：自己朋友圈）
    public static final int PUBLISH_DYNAMIC_TYPE_NEAR_BY = 1;
    public static final int PUBLISH_DYNAMIC_TYPE_FRIEND_CIRCLE = 2;
    public static final int PUBLISH_DYNAMIC_TYPE_MY_SELF = 3;
    /**
     * Label shown whenever no POI is selected: outside nearby mode, and when the location screen
     * returns without a PoiItem.
     */
    public static final String DEFAULT_LOCATION_NAME = "不显示位置";
    /**
     * Images to publish, filled from the launch extra and from album results; together with the
     * text box it decides whether publishing is allowed.
     */
    private List<String> mImagePaths = new ArrayList<>();

    private PublishDynamicPhotoAdapter mPublishDynamicPhotoAdapter;
    /**
     * Location sent with the post, where null means none. It is set by the first location fix in
     * nearby mode or by the location screen.
     */
    private PoiItem mSelectedPoiItem;
    private ForwardDynamicBean mForwardDynamicBean;

    private int mDynamicType = PUBLISH_DYNAMIC_TYPE_NEAR_BY;
    /**
     * Scope code sent to the presenter. It starts at 1, is replaced by the ScopeType returned from
     * SelectDynamicScopeActivity, and is passed to that screen as the current scope.
     */
    private int mScope = 1;
    /**
     * Taken from the launch extra or the forward bean, updated by the photo adapter through
     * onShowTypeChanged, and passed to the presenter on publish.
     */
    private int mShowType = 1;

    /**
     * Opens compose mode; a null or empty imagePath leaves the grid empty. The screen is started
     * without a result, so the caller learns of success only through PublishDynamicResultEvent.
     */
    public static void intentPublishDynamic(Activity activity, int dynamicType,
                                            int showType, String imagePath) {
        Intent intent = new Intent(activity, PublishDynamicActivity.class);
        intent.putExtra("key_dynamic_type", dynamicType); // 1：附近，2：朋友圈
        intent.putExtra("key_show_type", showType);
        intent.putExtra("key_file_path", imagePath);
        activity.startActivity(intent);
    }

    /**
     * initData reads the bean back with getSerializableExtra, and its presence alone selects the
     * share layout.
     */
    public static void forwardDynamic(Activity activity, ForwardDynamicBean forwardDynamicBean) {
        Intent intent = new Intent(activity, PublishDynamicActivity.class);
        intent.putExtra("key_forward_dynamic", forwardDynamicBean);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    public PublishDynamicPresenter onCreatePresenter() {
        return new PublishDynamicPresenter(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mForwardDynamicBean = (ForwardDynamicBean) getIntent()
                    .getSerializableExtra("key_forward_dynamic");
            if (mForwardDynamicBean != null) {      // 转发动态
                // In share mode the type and show type come from the bean, so any key_dynamic_type
                // or key_show_type extras are ignored.
                mDynamicType = mForwardDynamicBean.getDynamicType();
                mShowType = mForwardDynamicBean.getShowType();

                mTitleBar.setTitle("分享到朋友圈");
                mRecyclerView.setVisibility(View.GONE);
                mLayoutForward.setVisibility(View.VISIBLE);

                TextView mTxtTitle = mLayoutForward.findViewById(R.id.txt_title);
                ImageView mImgPicture = mLayoutForward.findViewById(R.id.img_picture);
                ImageView mImgPlayer = mLayoutForward.findViewById(R.id.img_player);

                mTxtTitle.setText(mForwardDynamicBean.getTitle());
                Glide.with(this).load(mForwardDynamicBean.getPicture())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mImgPicture);
                // 视频类型才显示播放图标
                mImgPlayer.setVisibility(mShowType == 2
                        ? View.VISIBLE : View.GONE);
            } else { // 发表动态
                mRecyclerView.setVisibility(View.VISIBLE);
                mLayoutForward.setVisibility(View.GONE);

                // A missing extra defaults to nearby, which gives the nearby title and starts the
                // location lookup below.
                mDynamicType = getIntent().getIntExtra("key_dynamic_type", PUBLISH_DYNAMIC_TYPE_NEAR_BY);
                mTitleBar.setTitle(mDynamicType == PUBLISH_DYNAMIC_TYPE_NEAR_BY
                        ? "附近小广播" : "朋友圈");

                String imagePath = getIntent().getStringExtra("key_file_path");
                mShowType = getIntent().getIntExtra("key_show_type", 1);
                // A null or empty path adds nothing, so the grid starts empty.
                if (!TextUtils.isEmpty(imagePath)) {
                    mImagePaths.add(imagePath);
                }
            }
        }

        // Only nearby posts look up the device location; other types start with the no-location
        // label until the user picks a place.
        if (mDynamicType == PUBLISH_DYNAMIC_TYPE_NEAR_BY) {
            LocationHelper.startLocation(location -> {
                // The fix is applied only while no POI is chosen, so a place the user picked
                // before the callback fires is kept. A null location with no choice shows the
                // failure text instead.
                if (mSelectedPoiItem == null && location != null) {
                    LatLonPoint poiPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    // Builds a PoiItem from the fix's coordinates and POI name so it is sent the
                    // same way as one returned by the location screen.
                    mSelectedPoiItem = new PoiItem("SelectPoiItem", poiPoint, location.getPoiName(), "");
                    mTxtLocation.setText(mSelectedPoiItem.getTitle());
                    mImageLocation.setImageResource(R.drawable.icon_location_selected);
                    mTxtLocation.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                } else if (mSelectedPoiItem == null) {
                    mTxtLocation.setText(R.string.location_address_fail);
                    mImageLocation.setImageResource(R.drawable.icon_location);
                    mTxtLocation.setTextColor(ContextCompat.getColor(this, R.color.black));
                }
            });

        } else {
            mTxtLocation.setText(DEFAULT_LOCATION_NAME);
            mImageLocation.setImageResource(R.drawable.icon_location);
            mTxtLocation.setTextColor(ContextCompat.getColor(this, R.color.black));
        }

        mTitleBar.setOnBackClickListener(v -> finish());
        mTitleBar.setOnRightClickListener(v -> {
            // Publishing needs text or at least one image. The image list stays empty in share
            // mode, so a share needs some text.
            if (TextUtils.isEmpty(mEdtInput.getText())
                    && (mImagePaths == null || mImagePaths.size() == 0)) {

                ToastUtils.showShortToast(PublishDynamicActivity.this,
                        "请输入内容或选择图片");

            } else {
                // The loading state lasts until onPublishDynamicSuccess or onPublishDynamicFailure
                // hides it, or until the empty forward id branch below.
                showLoading();
                if (mForwardDynamicBean != null) {
                    String forwardDynamicId = mForwardDynamicBean.getForwardDynamicId();
                    // A share without a forward id is refused here and never reaches the
                    // presenter.
                    if (!TextUtils.isEmpty(forwardDynamicId)) {
                        getPresenter().publishDynamic(this, mImagePaths, mEdtInput.getText().toString(),
                                mSelectedPoiItem, mDynamicType, mScope, mShowType, forwardDynamicId);
                    } else {
                        hideLoading();
                        ToastUtils.showShortToast(PublishDynamicActivity.this, "转发动态不能为空");
                    }
                } else {
                    // A null forward id marks a new post rather than a share.
                    getPresenter().publishDynamic(this, mImagePaths, mEdtInput.getText().toString(),
                            mSelectedPoiItem, mDynamicType, mScope, mShowType, null);
                }
            }
        });

        // Three-column grid. The adapter is built with the show type settled above, so mShowType
        // must be set before this point.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mPublishDynamicPhotoAdapter = new PublishDynamicPhotoAdapter(this, mShowType, 6);
        mRecyclerView.setAdapter(mPublishDynamicPhotoAdapter);

        // Seeds the adapter only when a launch image was added.
        if (mImagePaths.size() > 0) {
            mPublishDynamicPhotoAdapter.setImagePaths(mImagePaths);
        }
    }

    @OnClick({R.id.layout_location, R.id.layout_scope})
    void onViewClick(View view) {
        // Both screens answer through onActivityResult: location under request code 2, and scope
        // under code 3, the code used by intentSelectDynamicScope.
        switch (view.getId()) {
            case R.id.layout_location:
                //跳转到选择位置
                startActivityForResult(new Intent(this, SelectPublishDynamicLocationActivity.class)
                        .putExtra("key_from_near_by", false), 2);
                break;

            case R.id.layout_scope:
                //跳转到选择可见范围页面
                SelectDynamicScopeActivity.intentSelectDynamicScope(this, mDynamicType, mScope);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册
        if (requestCode == 1) {
            // Code 1 carries Matisse album results. New paths are appended to those already
            // chosen, and the whole list is handed to the adapter again.
            if (resultCode == RESULT_OK && data != null) {
                //选择照片路径
                List<String> tempList = Matisse.obtainPathResult(data);
                if (mImagePaths != null) {
                    if (tempList != null) {
                        mImagePaths.addAll(tempList);
                    }
                } else {
                    mImagePaths = tempList;
                }

                if (mPublishDynamicPhotoAdapter != null) {
                    mPublishDynamicPhotoAdapter.setImagePaths(mImagePaths);
                }
            }
        }

        //选择位置
        if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                // A result without a PoiItem clears the location, resetting the label to
                // DEFAULT_LOCATION_NAME.
                mSelectedPoiItem = data.getParcelableExtra("PoiItem");
                if (mSelectedPoiItem != null) {
                    mTxtLocation.setText(mSelectedPoiItem.getTitle());
                    mImageLocation.setImageResource(R.drawable.icon_location_selected);
                    mTxtLocation.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                } else {
                    mTxtLocation.setText(DEFAULT_LOCATION_NAME);
                    mImageLocation.setImageResource(R.drawable.icon_location);
                    mTxtLocation.setTextColor(ContextCompat.getColor(this, R.color.black));
                }
            }
        }

        //选择范围
        if (requestCode == 3) {
            if (resultCode == RESULT_OK && data != null) {
                // The scope name is only displayed; the numeric ScopeType, defaulting to 1, is
                // what gets published.
                String scopeName = data.getStringExtra("ScopeName");
                mTxtScope.setText(scopeName);
                mScope = data.getIntExtra("ScopeType", 1);
            }
        }
    }

    @Override
    public void onPublishDynamicSuccess() {
        hideLoading();
        // Posts the dynamic type so subscribers can tell which feed gained a post, then closes the
        // screen.
        EventBus.getDefault().post(new PublishDynamicResultEvent(true, mDynamicType));
        finish();
    }

    @Override
    public void onPublishDynamicFailure() {
        // Stays open on failure, keeping the entered content for another try.
        hideLoading();
        ToastUtils.showShortToast(this, "发布失败");
    }

    @Override
    public void onShowTypeChanged(int showType) {
        // Called by the photo adapter; the new value is used by the next publish.
        mShowType = showType;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each press, a touch outside the focused EditText hides the soft keyboard, then the
        // event is dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // Other actions go straight to the window, and the activity's own onTouchEvent handles
        // them only when no view consumed them.
        return onTouchEvent(event);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the press lies outside its
        // window bounds; edges count as outside because the comparisons are strict. Example: left
        // 0, top 200, width 1080, height 300 gives bottom 500, so a press at y 600 fails y < 500
        // and returns true.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left)
                    || !(event.getX() < right)
                    || !(event.getY() > top)
                    || !(event.getY() < bottom);
        }
        // Focus on any other view, or no focus at all, never hides the keyboard.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the base class tears the activity down.
        CommonUtils.hideSoftKey(this, mEdtInput);
        super.onDestroy();
    }
}
