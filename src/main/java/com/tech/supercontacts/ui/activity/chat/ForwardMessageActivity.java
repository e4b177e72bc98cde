/*
 * Lets the user forward one chat message to a recent conversation or to a newly picked contact.
 * The message arrives serialized in the launch intent and is read in onCreate; the presenter's
 * queryRecentContacts result reaches onRectContacts and fills the list. Tapping a row, or
 * returning from the contact picker, builds a forward copy of the stored message for that account
 * and session type and hands it to ForwardMessageDialog with the target's name.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BaseRecyclerViewHolder;
import com.tech.supercontacts.base.SimpleRecyclerAdapter;
import com.tech.supercontacts.model.SelectedContactsBean;
import com.tech.supercontacts.presenter.chat.ForwardMessagePresenter;
import com.tech.supercontacts.ui.widget.dialogs.ForwardMessageDialog;
import com.tech.supercontacts.views.chat.ForwardMessageView;

import java.util.List;

public class ForwardMessageActivity extends BaseActivity<ForwardMessagePresenter> implements ForwardMessageView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Read from the key_message extra; stays null when the intent has no such extra, and is only
     * used once a target is chosen.
     */
    IMMessage mIMMessage;

    private SimpleRecyclerAdapter<RecentContact> mSimpleRecyclerAdapter;

    @OnClick(R.id.layout_new_message)
    void onClickView(View view) {
        int resId = view.getId();
        if (resId == R.id.layout_new_message) {
            // The last argument, 9, is the same value onActivityResult switches on to handle the
            // picked contacts.
            SelectContactsActivity.startSelectContactsForResult(this, 1, true, 9);
        }
    }

    /**
     * 启动转发消息界面
     */
    public static void startForwardMessage(Context context, IMMessage message) {
        Intent intent = new Intent(context, ForwardMessageActivity.class);
        // Stored under key_message, the key onCreate reads back with getSerializableExtra.
        intent.putExtra("key_message", message);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9 is handled; a null or empty selection shows nothing.
        switch (requestCode) {
            case 9:
                List<SelectedContactsBean> dataList = SelectContactsActivity.obtainResult(data);
                if (dataList != null && dataList.size() > 0) {
                    // Only the first picked contact receives the forward, even if several are
                    // returned.
                    SelectedContactsBean contactsBean = dataList.get(0);
                    IMMessage message = MessageBuilder.createForwardMessage(mIMMessage, contactsBean.getYxAccount(), contactsBean.getSessionType());
                    new ForwardMessageDialog(this)
                            .setForwardName(contactsBean.getUserName())
                            .setIMMessage(message).show();
                }
                break;
        }
    }

    @Override
    protected void initData() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSimpleRecyclerAdapter = new SimpleRecyclerAdapter<RecentContact>(this, R.layout.item_recycler_forward_message_view) {
            @Override
            public void bindData(@NonNull BaseRecyclerViewHolder holder, RecentContact item, int position) {
                // The title comes from the helper for every session type, while user info is
                // fetched only for the avatar of a P2P chat.
                String userName = UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType());
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(item.getContactId());
                holder.setText(R.id.txt_user_name, userName);
                if (item.getSessionType() == SessionTypeEnum.P2P) {
                    // The avatar is loaded only when user info is available; otherwise the image
                    // view is left as it was.
                    if (userInfo != null) {
                        holder.showCircleImage(mContext, R.id.img_avatar, userInfo.getAvatar());
                    }
                } else {
                    // Every session that is not P2P gets the fixed group avatar.
                    ImageView imageView = holder.getImageView(R.id.img_avatar);
                    imageView.setImageResource(R.drawable.nim_avatar_group);
                }
                holder.itemView.setOnClickListener((v) -> {
                    // Built at tap time, so it uses mIMMessage as set by then, addressed to this
                    // row's contact id and session type.
                    IMMessage message = MessageBuilder.createForwardMessage(mIMMessage, item.getContactId(), item.getSessionType());
                    new ForwardMessageDialog(ForwardMessageActivity.this)
                            .setForwardName(userName)
                            .setIMMessage(message).show();
                });
            }
        });

        getPresenter().queryRecentContacts();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIMMessage is assigned only after super.onCreate returns, so code run during
        // super.onCreate still sees it as null.
        if (getIntent() != null) {
            mIMMessage = (IMMessage) getIntent().getSerializableExtra("key_message");
        }
    }

    @Override
    public ForwardMessagePresenter onCreatePresenter() {
        return new ForwardMessagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forward_message;
    }

    @Override
    public void onRectContacts(List<RecentContact> resultList) {
        mSimpleRecyclerAdapter.showRefreshData(resultList);
    }
}
