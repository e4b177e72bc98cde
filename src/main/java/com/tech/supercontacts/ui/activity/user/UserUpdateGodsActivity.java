/*
 * Lets the user edit one shop item that arrives as a UserShopListBean in the "data" extra.
 * initData pre-fills the photo and text fields from the bean. Tapping the select prompt asks for
 * permissions and opens the photo picker, and the chosen file is handed to the presenter for
 * upload. The title bar's right button validates the form and submits it. The fields share
 * uploadKey, the server key of the current photo: the bean, onUploadSucess and the delete icon
 * each set it, and updateGods will not submit while it is empty. The presenter callbacks hide the
 * loading indicator that each request showed.
 */
package com.tech.supercontacts.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.tech.supercontacts.model.UserShopListBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.UserUpdateGodsPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.user.UserUpdateGodsView;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserUpdateGodsActivity extends BaseActivity<UserUpdateGodsPresenter> implements UserUpdateGodsView {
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
     * Filled from the picker result; only the first element is read.
     */
    private List<Uri> uriList;
    private Uri selectUri;
    /**
     * Empty means there is no photo. It is replaced on each successful upload and cleared by the
     * delete icon.
     */
    private String uploadKey = "";
    /**
     * Stays null when no bean arrives; updateGods then stops at its first check.
     */
    private String shopId;

    private String title = "", describe = "", price = "";

    private UserShopListBean shopListBean;

    @Override
    protected void initData() {
        // The preview starts hidden and the select prompt visible. The steps below swap them only
        // when the bean already carries an image.
        rlGods.setVisibility(View.GONE);
        titleBar.setOnBackClickListener(view -> finish());
        titleBar.setOnRightClickListener(view -> updateGods());

        if (getIntent() != null) {
            shopListBean = (UserShopListBean) getIntent().getSerializableExtra("data");
            if (shopListBean != null) {
                shopId = shopListBean.getShopid();
                // Only when the bean has an image URL is its sptpzid reused as the upload key, so
                // an item whose photo is unchanged can be resubmitted without another upload.
                if (!TextUtils.isEmpty(shopListBean.getTpurl())) {
                    uploadKey = shopListBean.getSptpzid();
                    rlGods.setVisibility(View.VISIBLE);
                    Glide.with(this).load(shopListBean.getTpurl()).into(imgGodsPhoto);
                    tvGodsSelect.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(shopListBean.getSpbt()))
                    edtGodsTitle.setText(shopListBean.getSpbt());
                // Puts the cursor after the title text; for an empty title this is position 0.
                edtGodsTitle.setSelection(edtGodsTitle.getText().length());
                if (!TextUtils.isEmpty(shopListBean.getSpms()))
                    edtGodsDescribe.setText(shopListBean.getSpms());
                if (!TextUtils.isEmpty(shopListBean.getSpjg_zd()))
                    edtGodsPrice.setText(shopListBean.getSpjg_zd());
            }
        }
    }

    @Override
    public UserUpdateGodsPresenter onCreatePresenter() {
        return new UserUpdateGodsPresenter(this);
    }

    /**
     * The preview image was already loaded in onActivityResult, so success only stores the key and
     * swaps which of the prompt and the preview is visible.
     */
    @Override
    public void onUploadSucess(String result) {
        hideLoading();
        uploadKey = result;
        rlGods.setVisibility(View.VISIBLE);
        tvGodsSelect.setVisibility(View.GONE);
    }

    /**
     * uploadKey and the visibility of the prompt and preview are left as they were.
     */
    @Override
    public void onUploadFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        EventBus.getDefault().post(new UpdateGosEvents());
        ToastUtils.showShortToast(this, "恭喜您商品上传成功");
        finish();
    }

    @Override
    public void onUpdateFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_update_gods;
    }

    @OnClick({R.id.tv_gods_select, R.id.img_gods_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gods_select:
                // RxPermissions emits true only when both the camera and storage permissions are
                // granted. The picker is then opened for at most one photo, with request code 18,
                // which onActivityResult checks.
                new RxPermissions(UserUpdateGodsActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        CommonUtils.selectPhoto(UserUpdateGodsActivity.this, 1, 18);
                    } else
                        ToastUtils.showShortToast(UserUpdateGodsActivity.this, R.string.reminder_allow_need_permission);
                });
                break;
            case R.id.img_gods_delete:
                // Deleting only clears the local key and swaps the views back. No request is sent,
                // and imgGodsPhoto keeps its old image until a new one is loaded.
                uploadKey = "";
                rlGods.setVisibility(View.GONE);
                tvGodsSelect.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a cancelled picker, leave the current photo and
        // key untouched.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            uriList = Matisse.obtainResult(data);
            if (uriList != null && uriList.size() > 0) {
                selectUri = uriList.get(0);
                // The preview shows the picked URI at once, while the upload is sent the file path
                // at index 0 of the path list, so the two lists are expected to line up.
                Glide.with(this).load(selectUri).into(imgGodsPhoto);
                showLoading();
                getPresenter().updatePhote(Matisse.obtainPathResult(data).get(0));
            }
        }
    }

    /**
     * Checks in a fixed order (shop id, photo key, title, description, price), and the first
     * failure shows its toast and returns, so only one message appears per tap. The text is not
     * trimmed, so a field holding only spaces counts as filled.
     */
    private void updateGods() {
        if (TextUtils.isEmpty(shopId)) {
            ToastUtils.showShortToast(this, "获取商品信息失败，请重新登录");
            return;
        }

        if (TextUtils.isEmpty(uploadKey)) {
            ToastUtils.showShortToast(this, "请上传店铺商品图片");
            return;
        }

        title = edtGodsTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast(this, "请填写商品标题");
            return;
        }

        describe = edtGodsDescribe.getText().toString();
        if (TextUtils.isEmpty(describe)) {
            ToastUtils.showShortToast(this, "请填写商品描述");
            return;
        }

        price = edtGodsPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShortToast(this, "请填写商品价格");
            return;
        }

        // The loading indicator shown here is hidden by onUpdateSuccess or onUpdateFail.
        getPresenter().updateGods(shopId, title, describe, price, uploadKey);
        showLoading();
    }
}
