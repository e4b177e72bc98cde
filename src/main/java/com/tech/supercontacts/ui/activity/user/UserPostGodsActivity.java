/*
 * Publishes a product: the user picks one photo, the presenter uploads it and returns a key, and
 * then the title, description and price are checked and posted through the presenter together with
 * that key. uploadKey is the state that ties the steps together; it is set by the upload callback,
 * cleared by the delete button, and required by postGods. Every loading indicator shown before a
 * presenter call is hidden by the matching success or failure callback. On success an
 * UpdateGosEvents is posted on the default EventBus and the screen closes. Touch dispatch also
 * hides the soft keyboard when the user taps outside the focused EditText.
 */
package com.tech.supercontacts.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.UpdateGosEvents;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.UserPostGodsPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.user.UserPostGodsView;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 发布商品
 */

public class UserPostGodsActivity extends BaseActivity<UserPostGodsPresenter> implements UserPostGodsView{


    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.tv_gods_select)
    TextView tvGodsSelect;
    @BindView(R.id.img_gods_photo)
    ImageView imgGodsPhoto;
    @BindView(R.id.img_gods_delete)
    ImageView imgGodsDelete;
    @BindView(R.id.rl_gods)
    RelativeLayout rlGods;
    @BindView(R.id.rl_flag)
    RelativeLayout rlFlag;
    @BindView(R.id.edt_gods_title)
    EditText edtGodsTitle;
    @BindView(R.id.edt_gods_describe)
    EditText edtGodsDescribe;
    @BindView(R.id.ll_flag2)
    LinearLayout llFlag2;
    @BindView(R.id.edt_gods_price)
    EditText edtGodsPrice;
    @BindView(R.id.ll_flag3)
    LinearLayout llFlag3;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.rl_price_input)
    RelativeLayout rlPriceInput;


    /**
     * An empty key means no photo has been uploaded yet, or the upload was removed, and postGods
     * refuses to submit in that state.
     */
    private String uploadKey = "";
    private String title = "";
    private String describe = "";
    private String price = "";
    /**
     * Read once in initData; an empty value blocks posting, with a prompt asking the user to log
     * in again.
     */
    private String userId;

    /**
     * Set only from the picker result; just the first entry is used, for the preview.
     */
    private List<Uri> uriList;
    private Uri selectUri;

    @Override
    protected void initData() {
        userId = UserHelper.getUserId();

        // The photo preview stays hidden until an upload succeeds, leaving only the select prompt
        // visible.
        rlGods.setVisibility(View.GONE);

        titleBar.setOnBackClickListener(view -> finish());
        // The title bar's right action is the submit button.
        titleBar.setOnRightClickListener(view -> {
            postGods();
        });

    }

    @Override
    public UserPostGodsPresenter onCreatePresenter() {
        return new UserPostGodsPresenter(this);
    }

    /**
     * Stores the key returned by the upload and swaps the select prompt for the preview, which
     * makes the state ready for postGods.
     */
    @Override
    public void onUploadSucess(String uploadKey) {
        hideLoading();
        this.uploadKey = uploadKey;
        rlGods.setVisibility(View.VISIBLE);
        tvGodsSelect.setVisibility(View.GONE);
    }

    @Override
    public void onUploadFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public void onPostSuccess() {
        hideLoading();
        // Subscribers on the default EventBus are told about the new product before the screen
        // closes.
        EventBus.getDefault().post(new UpdateGosEvents());
        ToastUtils.showShortToast(this,"恭喜您商品上传成功");
        finish();
    }

    @Override
    public void onPostFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_user_post_gods;
    }

    /**
     * Both ids are routed here by the binding; the switch on the view id picks the action.
     */
    @OnClick({R.id.tv_gods_select, R.id.img_gods_delete})
    public void onViewClicked(View view) {
        Activity activity = this;
        switch (view.getId()) {
            case R.id.tv_gods_select:

                //请求摄像头 和 写存储卡
                RxPermissions rxPermissions = new RxPermissions(activity);
                // RxPermissions emits a single true only when both the camera and storage
                // permissions are granted; if either is denied, a toast is shown instead of the
                // picker.
                rxPermissions
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // 18 is the request code that onActivityResult checks to recognise
                                // this picker's result.
                                CommonUtils.selectPhoto(activity,1,18);
                            } else {
                                // Oups permission denied
                                ToastUtils.showShortToast(activity, R.string.reminder_allow_need_permission);
                            }
                        });
                break;
            case R.id.img_gods_delete:
                // Clearing the key undoes the upload for posting purposes, and the visibility swap
                // reverses the one made in onUploadSucess.
                uploadKey = "";
                rlGods.setVisibility(View.GONE);
                tvGodsSelect.setVisibility(View.VISIBLE);
                break;
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, cancelled picks and null intents are ignored, and no
        // loading indicator is shown for them.
        if (requestCode==18 && resultCode==RESULT_OK && data!=null){
            uriList = Matisse.obtainResult(data);
            if (uriList!=null && uriList.size()>0) {
                selectUri = uriList.get(0);
                // The local image is shown right away, while the upload is still running.
                Glide.with(UserPostGodsActivity.this).load(selectUri).into(imgGodsPhoto);
                showLoading();
                // The file path of the first selection is uploaded; the loading indicator shown
                // just before is hidden by onUploadSucess or onUploadFail.
                getPresenter().updatePhote(Matisse.obtainPathResult(data).get(0));
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so with no upload
     * and an empty title the user sees only the upload prompt. Text is not trimmed, so a value
     * made only of spaces passes the empty checks. The price is sent as the raw string typed by
     * the user.
     */
    private void postGods(){
        if (TextUtils.isEmpty(userId)){
            ToastUtils.showShortToast(this,"获取登录信息失败，请重新登录");
            return;
        }

        if (TextUtils.isEmpty(uploadKey)){
            ToastUtils.showShortToast(this,"请上传店铺商品图片");
            return;
        }

        title = edtGodsTitle.getText().toString();
        if (TextUtils.isEmpty(title)){
            ToastUtils.showShortToast(this,"请填写商品标题");
            return;
        }
        describe = edtGodsDescribe.getText().toString();
        if (TextUtils.isEmpty(describe)){
            ToastUtils.showShortToast(this,"请填写商品描述");
            return;
        }
        price = edtGodsPrice.getText().toString();
        if (TextUtils.isEmpty(price)){
            ToastUtils.showShortToast(this,"请填写商品价格");
            return;
        }
        getPresenter().postGods(userId,title,describe,price,uploadKey);
        // The indicator is hidden again by onPostSuccess or onPostFail.
        showLoading();
    }

    /**
     * On ACTION_DOWN the keyboard may be hidden before the event is dispatched normally; every
     * other action goes to the window first and falls back to onTouchEvent, so touch delivery
     * still reaches the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Reaching here means isShouldHideInput returned true, which it only does for
                    // a non-null EditText, so v is not null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判定当前是否需要隐藏
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // 失去焦点
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
