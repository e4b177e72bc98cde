/*
 * Shows a QR code for either a person (type "1") or a group chat (type "2"). The starter passes
 * the type, business id, name and avatar URL as separate string extras, which initData reads back
 * to set the tip text and build the code. The QR payload is a QRCodeBean holding the type and id,
 * serialized to JSON and then Base64-encoded. A person's avatar is loaded from the passed URL. For
 * a group, the presenter fetches the member avatars, and onAvatarsSuccess combines them into one
 * image. The name is shown for either type.
 */
package com.tech.supercontacts.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.QRCodeBean;
import com.tech.supercontacts.presenter.me.UserQRPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.LogUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.user.UserQRView;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * 个人或群聊的二维码
 */
public class UserOrTeamQRCodeActivity extends BaseActivity<UserQRPresenter> implements UserQRView {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.image_user)
    RoundImageView roundImageView;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * 跳转到群聊或者个人二维码
     *
     * @param activity
     * @param type     类型  1 个人   2群聊
     * @param businessId
     */
    public static void startUserQRCodeActivity(Activity activity, String type, String businessId, String userName, String avatarUrl) {
        // initData reads these extras back with the same keys, so the keys on both sides must
        // match.
        Intent intent = new Intent();
        intent.putExtra("key_type", type);
        intent.putExtra("key_businessId", businessId);
        intent.putExtra("key_user_name", userName);
        intent.putExtra("key_avatar_url", avatarUrl);
        intent.setClass(activity, UserOrTeamQRCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing type, or a type other than "1" or "2", skips the tip, avatar and QR code;
            // only the name is set.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("key_type"))) {
                if ("1".equals(getIntent().getStringExtra("key_type"))) {
                    tvTips.setText(getResources().getString(R.string.scan_qr_code_add_friend));
                    // The passed avatar URL is used only for a person; the group branch takes its
                    // image from the member avatars.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("key_avatar_url"))) {
                        Glide.with(UserOrTeamQRCodeActivity.this).load(getIntent().getStringExtra("key_avatar_url"))
                                .into(roundImageView);
                    }
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("key_businessId"))) {
                        // Without a business id no QR code is drawn; the image view keeps its
                        // layout default.
                        String content = createQRCode(getIntent().getStringExtra("key_type"), getIntent().getStringExtra("key_businessId"));
                        if (!TextUtils.isEmpty(content)) {
                            imgQrCode.setImageBitmap(CodeUtils.createQRCode(content, 210));
                        }
                    }
                } else if ("2".equals(getIntent().getStringExtra("key_type"))) {
                    tvTips.setText(getResources().getString(R.string.scan_qr_code_add_team));
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("key_businessId"))) {
                        //服务器获取群聊头像
                        getPresenter().getMembersAvatar(getIntent().getStringExtra("key_businessId"));
                        String content = createQRCode(getIntent().getStringExtra("key_type"), getIntent().getStringExtra("key_businessId"));
                        if (!TextUtils.isEmpty(content)) {
                            imgQrCode.setImageBitmap(CodeUtils.createQRCode(content, 210));
                        }
                    }
                }
            }
            // The name is applied whatever the type, but only when it is non-empty.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("key_user_name"))) {
                tvName.setText(getIntent().getStringExtra("key_user_name"));
            }
        } else {
            // Without an intent, only a toast is shown; the back button below is still wired.
            ToastUtils.showShortToast(UserOrTeamQRCodeActivity.this, "获取信息失败，请返回重试");
        }
        //返回
        titleBar.setOnBackClickListener(v -> UserOrTeamQRCodeActivity.this.finish());



    }

    @Override
    public UserQRPresenter onCreatePresenter() {
        return new UserQRPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_qr_code;
    }

    /**
     * 生成二维码内容
     *
     * @return
     */
    private String createQRCode(String type, String businessId) {
        // Fastjson names the JSON fields after QRCodeBean's properties, so any reader of the code
        // must parse the same property names.
        QRCodeBean bean = new QRCodeBean();
        bean.setType(type);
        bean.setBusinessid(businessId);
        String urlString = JSON.toJSONString(bean);
        LogUtils.d("WYY", "qrcode json url" + urlString);
        // Base64.DEFAULT inserts line breaks into long output and ends with a newline, so the
        // encoded content carries those characters into the QR code.
        String result = Base64.encodeToString(urlString.getBytes(), Base64.DEFAULT);
        LogUtils.d("WYY", "64" + result);
        return result;
    }

    /**
     * 获取成员的头像地址成功
     *
     * @param urls
     */
    @Override
    public void onAvatarsSuccess(List<String> urls) {
        // Posts the work to the main thread, so the view update below runs there whichever thread
        // the presenter calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setUrls takes an array, so the list is copied into one of the same length.
                String[] urlArray = urls.toArray(new String[urls.size()]);
                CombineBitmap.init(UserOrTeamQRCodeActivity.this)
                        .setLayoutManager(new WechatLayoutManager()) // 必选， 设置图片的组合方式，目前提供微信群头像的排列方式
                        .setSize(50) // 必选，组合后Bitmap的尺寸，单位dp
                        .setGap(1) // 图片间距，单位dp
                        .setGapColor(Color.parseColor("#F6F6F6")) // 图片间距颜色
                        .setPlaceholder(R.drawable.nim_avatar_group) // 占位图，如果不设，组合出错时，会直接返回第一张图
                        .setUrls(urlArray) // 必选，图片的地址或uri
                        .setImageView(roundImageView) // 组合成功后加载到的ImageView，可选，
                        .build(); // 必选，开始组合图片
            }
        });
    }

}
