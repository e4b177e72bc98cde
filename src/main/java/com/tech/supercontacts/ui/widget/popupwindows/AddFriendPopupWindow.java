/*
 * Shows a small drop-down menu with three actions: search for friends, scan a code with the
 * camera, and start a group chat. Each action dismisses the menu before it opens its screen. The
 * menu is always 126dp wide and sits 8dp below its anchor, with its right edge 8dp past the
 * anchor's right edge. While it is open the host window is dimmed to 0.7 alpha, and onDismiss
 * restores it; subclasses register this class again as the dismiss listener to keep that pairing.
 */
package com.tech.supercontacts.ui.widget.popupwindows;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.MainActivity;
import com.tech.supercontacts.ui.activity.chat.SearchAddFriendActivity;
import com.tech.supercontacts.ui.activity.chat.SelectContactsActivity;
import com.tech.supercontacts.ui.activity.user.CaptureActivity;
import com.tech.supercontacts.utils.DensityUtil;
import com.tech.supercontacts.utils.ToastUtils;

/**
 * @description : 添加好友,创建群聊等
 */

public class AddFriendPopupWindow extends BasePopupWindow implements PopupWindow.OnDismissListener {

    public AddFriendPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void setWidth(int width) {
        // Ignores the requested width. The base constructor asks for WRAP_CONTENT, but this
        // override turns every request into 126dp, and showAsDropDown relies on that through
        // getWidth().
        super.setWidth(DensityUtil.dip2px(mContext, 126));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_me_add;
    }

    @Override
    protected void initView(View view) {
        TextView tvAddFriend = view.findViewById(R.id.tv_add_friend);
        TextView tvRichScan = view.findViewById(R.id.tv_rich_scan);
        TextView tvCreateGroupChat = view.findViewById(R.id.tv_create_group_chat);
        tvAddFriend.setOnClickListener(v -> {
            dismiss();
            SearchAddFriendActivity.intentSearchAddFriendAty(mContext);
        });
        tvRichScan.setOnClickListener(v -> {
            dismiss();
            // Scanning needs a FragmentActivity for RxPermissions and startActivityForResult; from
            // any other context the tap only closes the menu.
            if (mContext instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) mContext;
                RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
                // Before API 23 camera access is granted at install time, so the capture screen
                // opens without asking.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 1、判断摄像头权限是否开启
                    rxPermissions
                            .request(Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    // 打开摄像头
                                    Intent intent = new Intent(mContext, CaptureActivity.class);
                                    // The result comes back to the hosting activity under request
                                    // code 7.
                                    fragmentActivity.startActivityForResult(intent, 7);
                                } else {
                                    ToastUtils.showShortToast(mContext, "1号通需要获取相机权限哦");
                                }
                            });
                } else {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    fragmentActivity.startActivityForResult(intent, 7);
                }
            }
        });
        tvCreateGroupChat.setOnClickListener(v -> {
            // The context must be a MainActivity here, because any other context makes the cast
            // below throw.
            dismiss();
            //发起群聊
            SelectContactsActivity.startSelectContactsForResult((MainActivity) mContext, 200, false, 8);
        });
        setOnDismissListener(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The x offset is anchor width + 16dp - popup width - 8dp. At density 2 with a 48px anchor
        // that is 48 + 32 - 252 - 16 = -188px, so the 252px popup ends 16px (8dp) right of the
        // anchor's right edge.
        showAsDropDown(anchor, anchor.getWidth() + DensityUtil.dip2px(mContext, 16) - getWidth() - DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 8));
        animationAlpha(1f, 0.7f);
    }

    @Override
    public void onDismiss() {
        animationAlpha(0.7f, 1f);
    }
}
