/*
 * Shows a brief profile of the user whose id arrives under key_user_id, with one action button.
 * The presenter loads the profile and reports whether that user is already a friend.
 * loadDataSuccess fills the avatar, name, job and company; checkFriendSuccess shows the button and
 * chooses its label and target. Both callbacks look up their views and the intent extra each time
 * instead of keeping fields.
 */
package com.tech.supercontacts.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.UserBriefInfo;
import com.tech.supercontacts.model.UserIsFriendBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.me.AddFriendDetailPresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.YxUtils;
import com.tech.supercontacts.views.me.AddFriendDetailView;

/**
 * Preview of a user before adding them ("key_user_id"): brief info, then "添加好友" for a
 * non-friend or "发消息" for a friend.
 */
public class AddFriendDetailActivity extends BaseActivity<AddFriendDetailPresenter> implements AddFriendDetailView {

    public static void intentAddFriendDetail(Context context, String userId) {
        context.startActivity(new Intent(context, AddFriendDetailActivity.class).putExtra("key_user_id", userId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_detail;
    }

    @Override
    protected void initData() {
        // checkFriendSuccess reads the same extra again, so the action targets the user whose
        // profile was loaded.
        getPresenter().loadData(getIntent().getStringExtra("key_user_id"));
    }

    @Override
    public void loadDataSuccess(UserBriefInfo info) {
        // A null profile leaves every field as laid out.
        if (info == null) {
            return;
        }
        // Glide is skipped for an empty avatar address, so the image view keeps its layout image.
        if (!TextUtils.isEmpty(info.getTxurl())) {
            Glide.with(this).load(info.getTxurl()).into((ImageView) findViewById(R.id.image_user));
        }
        ((TextView) findViewById(R.id.tv_user_name)).setText(info.getXm());
        ((TextView) findViewById(R.id.tv_job)).setText(info.getZy_mc());
        ((TextView) findViewById(R.id.tv_company)).setText(info.getZzgsmc());
    }

    @Override
    public void checkFriendSuccess(UserIsFriendBean data) {
        String userId = getIntent().getStringExtra("key_user_id");
        // Only the exact string "1" means friend. A null result or any other value, such as "0",
        // gives 添加好友.
        boolean isFriend = data != null && "1".equals(data.getIsFriend());
        TextView tvAddFriend = findViewById(R.id.tv_add_friend);
        // The button is made visible here, once the friend state is known.
        tvAddFriend.setVisibility(View.VISIBLE);
        tvAddFriend.setText(isFriend ? "发消息" : "添加好友");
        // The IM account of a user is their user id.
        tvAddFriend.setOnClickListener(v -> {
            // isFriend is captured when the answer arrives, so the button's target does not change
            // while the screen stays open.
            if (isFriend) {
                YxUtils.startYxP2PSession(this, userId);
            } else {
                FriendRequestActivity.startFriendRequestActivity(this, userId);
            }
        });
    }

    @Override
    public void loadDataFail(ApiException e) {
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public AddFriendDetailPresenter onCreatePresenter() {
        return new AddFriendDetailPresenter(this);
    }
}
