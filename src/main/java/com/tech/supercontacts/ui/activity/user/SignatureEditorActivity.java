/*
 * Lets the user edit a signature. initData pre-fills the field from the "signatureData" extra.
 * Save checks the text and the stored user id, then sends both through the presenter, which
 * answers via onSaveSuccess or onSaveFail. On success a RefreshUserInfoEvent is posted so other
 * screens can reload user data, and the screen closes.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.RefreshUserInfoEvent;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.SignatureEditPresenter;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.user.SignatureEidtorView;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：个性签名编辑页面
 */
public class SignatureEditorActivity extends BaseActivity<SignatureEditPresenter> implements SignatureEidtorView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_signature)
    EditText edtSignature;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    protected void initData() {
        Intent mIntent = getIntent();
        if(mIntent != null){
            String signatureData = mIntent.getStringExtra("signatureData");
            if(!TextUtils.isEmpty(signatureData)){
                edtSignature.setText(signatureData);
                // Puts the cursor after the pre-filled text; for example, a 12-character signature
                // leaves it at index 12.
                edtSignature.setSelection(signatureData.length());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_editor;
    }

    @Override
    public SignatureEditPresenter onCreatePresenter() {
        return new SignatureEditPresenter(this);
    }

    @Override
    public void onSaveSuccess() {
        hideLoading();
        // Posted on the default EventBus before finishing, so subscribers refresh user info while
        // this screen closes.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        finish();
    }

    @Override
    public void onSaveFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @OnClick({R.id.btn_save, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // The text is trimmed, so whitespace-only input counts as empty and is rejected.
                String data = edtSignature.getText().toString().trim();
                if(TextUtils.isEmpty(data)){
                    ToastUtils.showShortToast(SignatureEditorActivity.this, "请输入您的个性签名");
                    return;
                }
                // The user id is read from shared preferences with "" as the default. An empty
                // value stops the save with a request to log in again.
                String userID = (String) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_user_id", "");
                if(TextUtils.isEmpty(userID)){
                    ToastUtils.showShortToast(SignatureEditorActivity.this, "用户登录信息出错，请重新登录");
                    return;
                }
                showLoading();
                getPresenter().saveSignature(userID, data);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
