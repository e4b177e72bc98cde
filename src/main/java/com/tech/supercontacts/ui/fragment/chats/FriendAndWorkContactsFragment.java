/*
 * Shows one contacts list, friends (type 1) or work contacts (type 2), loaded through the
 * presenter into a ListView adapter, with an optional selection mode that leaves out the
 * new-friend header. Type and mode come from the arguments bundle read in onCreate, and initData
 * uses both to decide whether to add the header with its badge. A NIM system-message observer and
 * a friend-change observer are registered in initData and removed in onDestroy; the first updates
 * the new-friend badge, the second reloads the list. The unread new-friend count is shared through
 * the preference key key_new_friend_add, written by the observer and onNewFriendMessageCount and
 * read back in onResume and setUserVisibleHint. Moving a contact posts an UpdateContactsType event
 * that reaches every registered instance, so the friends list and the work list each update their
 * own adapter data.
 */
package com.tech.supercontacts.ui.fragment.chats;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.FriendAndWorkContactsAdapter;
import com.tech.supercontacts.base.BaseLazyFragment;
import com.tech.supercontacts.events.NewFriendAddMsgEvent;
import com.tech.supercontacts.events.UpdateContactsType;
import com.tech.supercontacts.model.SelectedContactsBean;
import com.tech.supercontacts.presenter.chat.FriendAndWorkContactsPresenter;
import com.tech.supercontacts.ui.activity.chat.ForwardMessageActivity;
import com.tech.supercontacts.ui.activity.chat.NewFriendsRecordActivity;
import com.tech.supercontacts.ui.widget.BadgeView;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.customMessage.CardMessageAttachment;
import com.tech.supercontacts.views.chat.FriendAndWorkContactsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * Description 通讯录
 */

public class FriendAndWorkContactsFragment extends BaseLazyFragment<FriendAndWorkContactsPresenter> implements FriendAndWorkContactsView,
        OnRefreshListener, FriendAndWorkContactsAdapter.OnMenuItemClickListener {

    private static final String TAG = "FriendAndWorkContactsFr";

    @BindView(R.id.list_view)
    ListView mListView;

    //好友 1  同事 2
    private int mFriendType = 1;

    private FriendAndWorkContactsAdapter mFriendAndWorkContactsAdapter;

    /**
     * Badge in the friends header; it stays null when no header is added (work list or selection
     * mode), so every badge update checks for null first.
     */
    BadgeView mBadgeView;

    /**
     * When true, no header is added and the new-friend count is not requested; the flag is also
     * handed to the adapter.
     */
    private boolean mSelectedMode;

    //新的好友申请
    private int mNewFriendAdd;
    /**
     * Both observers are kept as fields so onDestroy can pass the same instances back to the SDK
     * with false to unregister them.
     */
    private Observer<SystemMessage> mSystemMessageObserver;

    private Observer<FriendChangedNotify> mFriendChangedNotifyObserver;

    /**
     * Builds a fragment in normal mode: no select-mode argument is stored, so onCreate reads false
     * for it.
     */
    public static FriendAndWorkContactsFragment instance(int index) {
        FriendAndWorkContactsFragment fragment = new FriendAndWorkContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_friend_type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 刷新适配器
     */
    public void notifyDataSetChanged() {
        if (mFriendAndWorkContactsAdapter != null) {
            mFriendAndWorkContactsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as instance(int), but also stores whether the list is in selection mode.
     */
    public static FriendAndWorkContactsFragment instance(int index, boolean mode) {
        FriendAndWorkContactsFragment fragment = new FriendAndWorkContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_friend_type", index);
        bundle.putBoolean("key_select_mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so UpdateContactsType events arrive for
        // the fragment's whole life, including while its view is not shown.
        EventBus.getDefault().register(this);
        // Without arguments the defaults stay in place: friends list, normal mode.
        if (getArguments() != null) {
            mSelectedMode = getArguments().getBoolean("key_select_mode", false);
            mFriendType = getArguments().getInt("key_friend_type", 1);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLazyData() {
        Log.d(TAG, "onLazyData: ");
        // Results arrive in onChatContactsSuccess or onChatContactsFailure.
        getPresenter().chatContacts(mFriendType);
        // The header shows the requests that came before this list existed.
        if (mFriendType == 1 && !mSelectedMode) {
            getPresenter().getNewFriendMessageCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the friends list has a badge. The count is stored as a string by the system message
        // observer and by onNewFriendMessageCount. If the value is not numeric, the previous count is kept.
        if (mFriendType == 1) {
            try {
                mNewFriendAdd = Integer.parseInt((String) PreferenceUtils.INSTANCE.getSharedPreferenceData(
                    "key_new_friend_add", "0"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (mBadgeView != null) {
                if (mNewFriendAdd > 0) {
                    mBadgeView.setVisibility(View.VISIBLE);
                    mBadgeView.setNumber(mNewFriendAdd);
                } else {
                    mBadgeView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: mFriendType" + mFriendType + isVisibleToUser);
        // Repeats the badge update of onResume each time this page becomes visible; this can run
        // before the view exists, when mBadgeView is still null and only the stored count is read.
        if (isVisibleToUser) {
            if (mFriendType == 1) {
                try {
                    mNewFriendAdd = Integer.parseInt((String) PreferenceUtils.INSTANCE.getSharedPreferenceData(
                        "key_new_friend_add", "0"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (mBadgeView != null) {
                    if (mNewFriendAdd > 0) {
                        mBadgeView.setVisibility(View.VISIBLE);
                        mBadgeView.setNumber(mNewFriendAdd);
                    } else {
                        mBadgeView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        //只显示好友  && 不能选择
        if (mFriendType == 1 && !mSelectedMode) {
            View contactsHeaderLayout = LayoutInflater.from(getContext())
                    .inflate(R.layout.header_friend_and_work_contacts_new_friend_view, mListView, false);
            contactsHeaderLayout.findViewById(R.id.layout_new_friend).setOnClickListener(v ->
                    startActivity(new Intent(getContext(), NewFriendsRecordActivity.class)));
            mBadgeView = contactsHeaderLayout.findViewById(R.id.badge_view);
            mListView.addHeaderView(contactsHeaderLayout);
        }

        mFriendAndWorkContactsAdapter = new FriendAndWorkContactsAdapter(getContext(), this, mSelectedMode, mFriendType);
        mListView.setAdapter(mFriendAndWorkContactsAdapter);
        // Reacts only to add-friend system messages that carry a received verification request,
        // then asks the SDK for the unread count of all add-friend messages instead of counting up
        // itself. A positive count shows the badge, stores the count and posts
        // NewFriendAddMsgEvent; zero hides the badge and stores and posts 0. The whole body is
        // skipped when mBadgeView is null, so the work list and selection mode never write the
        // stored count.
        mSystemMessageObserver = message -> {
            if (message.getType() == SystemMessageType.AddFriend) {
                AddFriendNotify attachObject = (AddFriendNotify) message.getAttachObject();
                if (attachObject != null && attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                    List<SystemMessageType> types = new ArrayList<>();
                    types.add(SystemMessageType.AddFriend);
                    int count = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountByType(types);
                    if (mBadgeView != null) {
                        if (count > 0) {
                            mBadgeView.setVisibility(View.VISIBLE);
                            mBadgeView.setNumber(count);
                            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_new_friend_add", count + "");
                            EventBus.getDefault().post(new NewFriendAddMsgEvent(count));
                        } else if (count == 0) {
                            mBadgeView.setVisibility(View.GONE);
                            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_new_friend_add", "0");
                            EventBus.getDefault().post(new NewFriendAddMsgEvent(0));
                        } else {
                            mBadgeView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        // Passing true registers the observer; onDestroy passes the same observer with false.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(mSystemMessageObserver, true);

        // Any friend change reloads the whole list for this type instead of patching the adapter.
        mFriendChangedNotifyObserver = friendChangedNotify -> getPresenter().chatContacts(mFriendType);

        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendChangedNotifyObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除EventBus绑定
        EventBus.getDefault().unregister(this);
        // Passing the stored observers with false undoes the two registrations made in initData.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(mSystemMessageObserver, false);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendChangedNotifyObserver, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_and_work_contacts;
    }

    @Override
    public FriendAndWorkContactsPresenter onCreatePresenter() {
        return new FriendAndWorkContactsPresenter(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads this type's contacts through the same presenter call as onLazyData.
        getPresenter().chatContacts(mFriendType);
    }


    @Override
    public void onChatContactsSuccess(List<NimUserInfo> friendContacts) {
        hideLoading();
        mFriendAndWorkContactsAdapter.showRefreshData(friendContacts);
    }

    @Override
    public void onChatContactsFailure() {
        hideLoading();
        ToastUtils.showShortToast(getActivity(), "操作失败");
    }

    /**
     * The count is stored before the view is touched, so onResume and setUserVisibleHint read the
     * same value even when no badge exists; unlike the system-message observer, no
     * NewFriendAddMsgEvent is posted here.
     */
    @Override
    public void onNewFriendMessageCount(int count) {
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_new_friend_add", count + "");
        if (mBadgeView != null) {
            if (count > 0) {
                mBadgeView.setVisibility(View.VISIBLE);
                mBadgeView.setNumber(count);
            } else {
                mBadgeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDeleteContactsFailure() {
        hideLoading();
        ToastUtils.showShortToast(getActivity(), "操作失败");
    }

    /**
     * Runs on the main thread because it changes adapter data and calls notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateContactsType(UpdateContactsType contactsType) {
        int adapterPosition = contactsType.getAdapterPosition();
        boolean formLifeToWork = contactsType.isFormLifeToWork();
        // For a move from life to work, the friends list removes the entry at the event's position
        // and the work list appends the contact. A move back does the opposite. Only the list that
        // removes needs the position to be below its size.
        if (mFriendAndWorkContactsAdapter.mArrayData != null) {
            // formLifeToWork != (mFriendType == 1) is true exactly for the list that appends, so
            // the bounds test applies only to the list that removes; e.g. a life-to-work move with
            // position 4 in a friends list of 5 passes (4 < 5) and removes index 4, while the work
            // list appends without the test.
            if (formLifeToWork != (mFriendType == 1) || adapterPosition < mFriendAndWorkContactsAdapter.mArrayData.size()) {
                if (formLifeToWork) {
                    if (mFriendType == 1) {
                        // adapterPosition is an int, so List.remove(int) removes by index rather
                        // than by object.
                        mFriendAndWorkContactsAdapter.mArrayData.remove(adapterPosition);
                    } else {
                        mFriendAndWorkContactsAdapter.mArrayData.add(contactsType.getNimUserInfo());
                    }
                } else {
                    if (mFriendType == 1) {
                        mFriendAndWorkContactsAdapter.mArrayData.add(contactsType.getNimUserInfo());
                    } else {
                        mFriendAndWorkContactsAdapter.mArrayData.remove(adapterPosition);
                    }
                }
                mFriendAndWorkContactsAdapter.notifyDataSetChanged();
            }
        }

    }

    //变更好友类型成功
    @Override
    public void onChangeContactsTypeSuccess(boolean formLifeToWork, int position) {
        // Reads the contact from this adapter before posting, so the event carries the object the
        // other list appends; position must still point at the entry chosen from the menu.
        NimUserInfo info = mFriendAndWorkContactsAdapter.mArrayData.get(position);
        // The event also reaches this fragment, which removes the entry while the other list's
        // instance adds it.
        EventBus.getDefault().post(new UpdateContactsType(position, formLifeToWork, info));
        hideLoading();
    }

    @Override
    public void onChangeContactsTypeFailure() {
        hideLoading();
        ToastUtils.showShortToast(getActivity(), "操作失败");
    }

    @Override
    public void onDeleteContactsSuccess() {

    }

    @Override
    public void onMenuItemClick(int type, SelectedContactsBean bean, int position) {
        // Menu type 0 moves the contact to the other list, 1 forwards it as a card message and 2
        // deletes it; other values do nothing. Both confirm dialogs act only when item 1 is
        // reported.
        switch (type) {
            case 0: //转移好友
                CommonMessageDialog dialog = new CommonMessageDialog(getActivity());
                dialog.setMessage("确定将该好友移至" + (mFriendType == 1 ? "工作列表" : "生活列表"))
                        .setOnDialogItemClickListener((pos, label) -> {
                            if (pos == 1) {
                                showLoading();
                                // The third argument is true when the move starts from the friends
                                // list, and position goes with the request.
                                getPresenter().changeContactsType(bean.getUserId(), mFriendType, mFriendType == 1, position);
                            }
                        }).show();
                break;
            case 1://转发名片
                CardMessageAttachment cardMsg = new CardMessageAttachment();
                cardMsg.setName(bean.getUserName());
                cardMsg.setHeadImage(bean.getHeadImage());
                cardMsg.setCompany(bean.getCompany());
                cardMsg.setPosition(bean.getPosition());
                cardMsg.setCardId(bean.getUserId());
                // Builds a P2P custom message addressed to the contact's yx account holding the
                // card attachment, then hands it to ForwardMessageActivity.
                IMMessage cardMessage = MessageBuilder.createCustomMessage(bean.getYxAccount(), SessionTypeEnum.P2P, cardMsg);
                ForwardMessageActivity.startForwardMessage(getActivity(), cardMessage);
                break;
            case 2://删除好友
                CommonMessageDialog deleteDialog = new CommonMessageDialog(getActivity());
                deleteDialog.setMessage("确定删除该好友？")
                        .setOnDialogItemClickListener((pos, label) -> {
                            if (pos == 1) {
                                showLoading();
                                getPresenter().deleteContacts(bean.getUserId());
                            }
                        }).show();
                break;
        }
    }
}
