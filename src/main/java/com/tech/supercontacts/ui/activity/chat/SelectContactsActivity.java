/*
 * Lets the user pick contacts across swipeable pages and returns them to the caller as a
 * serializable list under the "SelectedContactsResult" extra. Callers start it through one of the
 * two startSelectContactsForResult overloads. These pass the selection limit, whether a group-chat
 * page is shown and, in member mode, a list of IDs. initData reads those extras, builds the tab
 * indicator and page fragments, and sets up a horizontal strip of the chosen avatars. Picks arrive
 * as SelectedContactsEvent posts on the EventBus and change mSelectedContacts, which the strip
 * renders. The search button hands the current selection to LocalChatSearchActivity, and a
 * RESULT_OK reply for request code 16 replaces the selection and redraws every page.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.IconPagerNavigatorAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BaseRecyclerViewHolder;
import com.tech.supercontacts.base.SimpleRecyclerAdapter;
import com.tech.supercontacts.events.SelectedContactsEvent;
import com.tech.supercontacts.model.SelectedContactsBean;
import com.tech.supercontacts.presenter.chat.SelectContactsPresenter;
import com.tech.supercontacts.ui.fragment.chats.FriendAndWorkContactsFragment;
import com.tech.supercontacts.ui.fragment.chats.GroupChatFragment;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.SelectContactsView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectContactsActivity extends BaseActivity<SelectContactsPresenter> implements SelectContactsView {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * 选中的最大值
     */
    private int mMaxSelectedCount = Integer.MAX_VALUE;

    /**
     * 是否显示群列表
     */
    public boolean isShowTeamChatRoom;

    /**
     * Pages in tab order: two contact-list pages, then the group-chat page only when
     * isShowTeamChatRoom is set. SelectContactsAdapter reads this list and overwrites its entries
     * with the fragments the FragmentManager actually attaches.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Current selection in the order items were picked. It is what the confirm button returns,
     * what the search screen receives and what the avatar strip draws. Removals find entries by yx
     * account through indexOfSelectedContacts.
     */
    private List<SelectedContactsBean> mSelectedContacts = new ArrayList<>();

    /**
     * 选择群成员时，群成员ID
     */
    private List<String> mTeamMembers = new ArrayList<>();

    private SelectedContactsAdapter mSelectedContactsAdapter;

    /**
     * Limit read from key_max_selected_count in initData; it is Integer.MAX_VALUE when the extra
     * is absent, and the member-picking overload always passes that value.
     */
    public int getMaxSelectedCount() {
        return mMaxSelectedCount;
    }

    /**
     * @return 当前已选择的联系人个数
     */
    public int getSelectedContactsSize() {
        return mSelectedContacts.size();
    }

    /**
     * @return 当前已选择的联系人
     */
    public static List<SelectedContactsBean> obtainResult(Intent data) {
        // A null intent gives null; otherwise the list stored by the confirm branch of onClickView
        // is returned, or null if that extra is missing.
        if (null != data) {
            return (List<SelectedContactsBean>)
                    data.getSerializableExtra("SelectedContactsResult");
        }
        return null;
    }

    /**
     * 启动选择联系人
     */
    public static void startSelectContactsForResult(Activity activity,
                                                    int maxSelectedCount,
                                                    boolean isShowTeamChatRoom,
                                                    int requestCode) {
        Intent intent = new Intent(activity, SelectContactsActivity.class);
        intent.putExtra("key_max_selected_count", maxSelectedCount);
        // This flag decides both the tab titles and whether initData adds the third, group-chat
        // page.
        intent.putExtra("key_show_chat_room", isShowTeamChatRoom);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @return 群成员ID
     */
    public List<String> getTeamMembers() {
        return mTeamMembers;
    }

    /**
     * 启动选择群成员
     */
    public static void startSelectContactsForResult(Activity activity,
                                                    List<String> yxIds,
                                                    int requestCode) {
        // Member-picking mode: no limit and no group-chat page. yxIds must be non-null, because it
        // is copied into a new ArrayList; that list is what initData reads back with
        // getStringArrayListExtra.
        Intent intent = new Intent(activity, SelectContactsActivity.class);
        intent.putExtra("key_max_selected_count", Integer.MAX_VALUE);
        intent.putExtra("key_show_chat_room", false);
        intent.putExtra("key_team_members", new ArrayList<>(yxIds));
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.layout_search, R.id.txt_determine})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                // Passes the live selection and settings so the search screen starts from the
                // current state; its reply is handled in onActivityResult.
                LocalChatSearchActivity.intentLocalChatSearchToSelectMode(this,
                        isShowTeamChatRoom,
                        mMaxSelectedCount,
                        mSelectedContacts,
                        mTeamMembers);
                break;
            case R.id.txt_determine:
                // Confirming needs at least one pick; with an empty selection a toast is shown and
                // the screen stays open.
                if (mSelectedContacts.size() > 0) {
                    // The ArrayList is stored as a Serializable extra, so the beans are serialized
                    // along with it and read back by obtainResult.
                    setResult(RESULT_OK, new Intent().putExtra("SelectedContactsResult", (Serializable) mSelectedContacts));
                    finish();
                } else {
                    ToastUtils.showShortToast(this, "请至少选择一个联系人");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_contacts;
    }

    @Override
    public SelectContactsPresenter onCreatePresenter() {
        // No presenter is created; all selection state is held in this activity.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole lifetime so SelectedContactsEvent posts reach
        // onSelectedContactsEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

        if (null != getIntent()) {
            // Missing extras fall back to no limit and no group-chat page.
            mMaxSelectedCount = getIntent().getIntExtra("key_max_selected_count", Integer.MAX_VALUE);
            isShowTeamChatRoom = getIntent().getBooleanExtra("key_show_chat_room", false);
            // Stays null when the extra is absent, as with the first overload, so getTeamMembers
            // then returns null.
            mTeamMembers = getIntent().getStringArrayListExtra("key_team_members");
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Titles are three (life, work, group chat) or two (friends, work), while all three icons
        // are always passed in.
        commonNavigator.setAdapter(new IconPagerNavigatorAdapter(mViewPager,
                Arrays.asList(isShowTeamChatRoom ? new String[]{"生活", "工作", "群聊"} : new String[]{"好友", "工作"}),
                Arrays.asList(
                        R.drawable.selector_icon_pager_title_friend,
                        R.drawable.selector_icon_pager_title_work,
                        R.drawable.selector_icon_pager_title_chat
                )));

        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager's scrolling.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Page order must match the title order above: the two contact pages first, group chat
        // last.
        mFragments.add(FriendAndWorkContactsFragment.instance(1, true));
        mFragments.add(FriendAndWorkContactsFragment.instance(2, true));

        if (isShowTeamChatRoom) {
            mFragments.add(GroupChatFragment.instance(true));
        }

        mViewPager.setAdapter(new SelectContactsAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps up to two pages on each side alive. With at most three pages, every
        // page stays created from any position and keeps its state.
        mViewPager.setOffscreenPageLimit(2);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Strip that shows one avatar per picked contact, scrolling sideways.
        mSelectedContactsAdapter = new SelectedContactsAdapter(this, R.layout.item_recycler_selected_contacts_view);
        mRecyclerView.setAdapter(mSelectedContactsAdapter);

    }

    /**
     * Delivered on the main thread because the handler updates the strip's adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedContactsEvent(SelectedContactsEvent event) {
        if (event != null) {
            SelectedContactsBean selectedContactsBean = event.getSelectedContactsBean();
            if (event.isSelected()) {
                // New picks go to the end, so the strip shows them in picking order.
                mSelectedContacts.add(selectedContactsBean);
                mSelectedContactsAdapter.showRefreshData(mSelectedContacts);
            } else {
                // Deselection matches by yx account rather than object identity, so a bean rebuilt
                // elsewhere still removes the right entry; an account that is not found is
                // ignored.
                int index = indexOfSelectedContacts(selectedContactsBean.getYxAccount());
                if (index >= 0) {
                    mSelectedContacts.remove(index);
                    mSelectedContactsAdapter.showRefreshData(mSelectedContacts);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Reply from the search screen; the returned list replaces the selection as a
                // whole instead of being merged.
                case 16:
                    if (null != data) {
                        List<SelectedContactsBean> result = LocalChatSearchActivity.obtainResult(data);
                        if (null != result) {
                            mSelectedContacts.clear();
                            mSelectedContacts.addAll(result);
                            mSelectedContactsAdapter.showRefreshData(mSelectedContacts);
                        }

                        // Each page is told to redraw after the selection changes; other fragment
                        // types in the list are skipped.
                        if (null != mFragments && mFragments.size() > 0) {
                            for (int i = 0; i < mFragments.size(); i++) {
                                Fragment fragment = mFragments.get(i);
                                if (fragment instanceof FriendAndWorkContactsFragment) {
                                    FriendAndWorkContactsFragment friendAndWorkContactsFragment = (FriendAndWorkContactsFragment) fragment;
                                    friendAndWorkContactsFragment.notifyDataSetChanged();
                                } else if (fragment instanceof GroupChatFragment) {
                                    GroupChatFragment groupChatFragment = (GroupChatFragment) fragment;
                                    groupChatFragment.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Linear scan that returns the first matching index. It returns -1 for a null or empty ID or
     * when nothing matches; e.g. with accounts [a, b], "b" gives 1 and "c" gives -1.
     */
    public int indexOfSelectedContacts(String friendYxId) {
        for (int i = 0; i < mSelectedContacts.size(); i++) {
            SelectedContactsBean selectedContactsBean = mSelectedContacts.get(i);
            if (!TextUtils.isEmpty(friendYxId) && friendYxId.equals(selectedContactsBean.getYxAccount())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pager adapter that serves the pages from mFragments in list order.
     */
    final class SelectContactsAdapter extends FragmentPagerAdapter {

        private SelectContactsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // After a configuration change the FragmentManager restores existing fragments instead
            // of calling getItem. This line stores the attached instance, so the
            // notifyDataSetChanged calls in onActivityResult reach the fragment on screen.
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return null == mFragments ? 0 : mFragments.size();
        }
    }

    /**
     * Adapter for the avatar strip; mSelectedContacts is passed to it through showRefreshData.
     */
    final class SelectedContactsAdapter extends SimpleRecyclerAdapter<SelectedContactsBean> {

        private SelectedContactsAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void bindData(@NonNull BaseRecyclerViewHolder holder, SelectedContactsBean selectedContactsBean, int position) {
            ImageView imgAvatar = holder.findViewById(R.id.img_avatar);
            // Single-chat contacts load their head image circle-cropped with a cross-fade; every
            // other session type gets the fixed group avatar.
            if (selectedContactsBean.getSessionType() == SessionTypeEnum.P2P) {
                Glide.with(mContext)
                        .load(selectedContactsBean.getHeadImage())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.circleCropTransform())
                        .into(imgAvatar);
            } else {
                imgAvatar.setImageResource(R.drawable.nim_avatar_group);
            }
        }
    }
}
