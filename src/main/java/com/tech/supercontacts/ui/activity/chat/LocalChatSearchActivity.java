/*
 * Searches locally stored contacts and teams as the user types and lists matches with the typed
 * keyword coloured. Each row either opens a chat or, in select mode, toggles the row into a pick
 * list that is capped at a maximum. The caller's launcher puts the mode, cap and preselected picks
 * into the Intent, and `initData` reads them and builds the two adapters. `onTextChanged` stores
 * the keyword and asks the presenter to search. The presenter answers through the two
 * `on…SearchResult` callbacks, which drop answers for a keyword that is no longer current. Rows
 * read the shared `mKeyWord`, `mSelectedContactsBeans` and `mTeamMembers` when bound. The operate
 * button returns the picks with `setResult`, and the caller reads them back with `obtainResult`.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BaseRecyclerViewHolder;
import com.tech.supercontacts.base.SimpleRecyclerAdapter;
import com.tech.supercontacts.model.SelectedContactsBean;
import com.tech.supercontacts.presenter.chat.LocalChatSearchPresenter;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.YxUtils;
import com.tech.supercontacts.views.chat.LocalChatSearchView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.raphets.roundimageview.RoundImageView;

public class LocalChatSearchActivity extends BaseActivity<LocalChatSearchPresenter> implements LocalChatSearchView {
    @BindView(R.id.contact_recycler_view)
    RecyclerView mContactRecyclerView;
    @BindView(R.id.group_recycler_view)
    RecyclerView mGroupRecyclerView;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    /**
     * 没有好友或者工作圈数据
     */
    @BindView(R.id.txt_contacts_not_data)
    TextView mTxtContactsNotData;
    /**
     * 没有群数据
     */
    @BindView(R.id.txt_group_not_data)
    TextView mTxtGroupNotData;
    @BindView(R.id.layout_group)
    LinearLayout mLayoutGroup;
    //是否显示群聊
    private boolean isShowGroup = true;
    //是否为选择模式,如果为当前模式，点击事件不同
    boolean isSelectMode;
    //最大可选择的数量
    int mMaxSelectedCount;

    /**
     * Current picks, holding people and teams together in the order chosen; it starts with the
     * caller's preselected beans, is searched by `yxAccount` through `indexOfSelectedContacts`,
     * and is what `onClickView` returns.
     */
    List<SelectedContactsBean> mSelectedContactsBeans = new ArrayList<>();

    /**
     * 群成员账号；这些联系人显示为已选中，且不能取消选择
     */
    List<String> mTeamMembers;
    /**
     * Hands out the field itself; it is null unless the launcher that takes `teamMembers` was used
     * with a non-null list.
     */
    public List<String> getTeamMembers() {
        return mTeamMembers;
    }

    /**
     * Both adapters are created in `initData`; `onTextChanged` calls `clearRecyclerView` on them
     * without a null check, so `initData` has to run before any text change is delivered.
     */
    private SimpleRecyclerAdapter<NimUserInfo> mNimUserInfoSimpleRecyclerAdapter;
    private SimpleRecyclerAdapter<Team> mTeamSimpleRecyclerAdapter;
    /**
     * 模糊关键字
     */
    String mKeyWord;

    @BindView(R.id.txt_operate)
    TextView mTxtOperate;

    /**
     * 跳转本地搜索界面
     */
    public static void intentLocalChatSearch(Context context) {
        // Starts browse mode: with no extras, `initData` leaves select mode off and shows the
        // group section.
        context.startActivity(new Intent(context, LocalChatSearchActivity.class));
    }

    /**
     * 选择模式下跳转
     *
     * @param isShowGroup            是否显示群
     * @param maxSelectedCount       最大可以选择的数量
     * @param selectedContactsBeans  已经选择好的联系人
     */
    public static void intentLocalChatSearchToSelectMode(Activity activity, boolean isShowGroup,
                                                         int maxSelectedCount,
                                                         List<SelectedContactsBean> selectedContactsBeans) {
        Intent intent = new Intent(activity, LocalChatSearchActivity.class);
        intent.putExtra("key_select_mode", true);
        intent.putExtra("key_show_group", isShowGroup);
        intent.putExtra("key_max_selected_count", maxSelectedCount);
        intent.putExtra("key_selected_contacts_beans", (Serializable) selectedContactsBeans);
        // Request code 16 marks this result; the caller should match it in `onActivityResult` and
        // read the picks with `obtainResult`. The cast means the list passed in must itself be
        // `Serializable`, such as an `ArrayList`, or a `ClassCastException` is thrown here.
        activity.startActivityForResult(intent, 16);
    }

    /**
     * 选择模式下跳转(组里面点击搜索群成员跳转)
     *
     * @param isShowGroup            是否显示群
     * @param maxSelectedCount       最大可以选择的数量
     * @param selectedContactsBeans  已经选择好的联系人
     * @param teamMembers  群成员,不能选择的联系人
     */
    public static void intentLocalChatSearchToSelectMode(Activity activity, boolean isShowGroup,
                                                         int maxSelectedCount,
                                                         List<SelectedContactsBean> selectedContactsBeans,
                                                         List<String> teamMembers
                                                         ) {
        Intent intent = new Intent(activity, LocalChatSearchActivity.class);
        intent.putExtra("key_select_mode", true);
        intent.putExtra("key_show_group", isShowGroup);
        // Copied into an `ArrayList` so it is stored as a list that `getStringArrayListExtra` can
        // read back; a null argument stays null, which turns the team-member checks off.
        intent.putExtra("key_team_members", teamMembers == null ? null : new ArrayList<String>(teamMembers));
        intent.putExtra("key_max_selected_count", maxSelectedCount);
        intent.putExtra("key_selected_contacts_beans", (Serializable) selectedContactsBeans);
        activity.startActivityForResult(intent, 16);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Defaults apply when an extra is absent: groups shown, select mode off, and a cap of
            // 0, which makes every new pick fail the size check.
            isShowGroup = getIntent().getBooleanExtra("key_show_group", true);
            isSelectMode = getIntent().getBooleanExtra("key_select_mode", false);
            //最大可选择的
            mMaxSelectedCount = getIntent().getIntExtra("key_max_selected_count", 0);
            // Null when launched by the other entry points, so every use below checks for null
            // first.
            mTeamMembers = getIntent().getStringArrayListExtra("key_team_members");
            List<SelectedContactsBean> temp = (List<SelectedContactsBean>) getIntent()
                    .getSerializableExtra("key_selected_contacts_beans");
            if (temp != null) {
                // Preselected beans count against `mMaxSelectedCount`, so a caller that passes 2
                // beans with a cap of 3 leaves room for one more pick.
                mSelectedContactsBeans.addAll(temp);
                if (isSelectMode) {
                    mTxtOperate.setText("确定");
                } else {
                    mTxtOperate.setText("取消");
                }
            }
        }
        // Hides the whole group section, including its no-data text, when groups are not wanted.
        mLayoutGroup.setVisibility(isShowGroup ? View.VISIBLE : View.GONE);
        mContactRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGroupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Contact rows: the name, company and position are each coloured around the current
        // keyword, and a tick shows only in select mode.
        mContactRecyclerView.setAdapter(mNimUserInfoSimpleRecyclerAdapter = new SimpleRecyclerAdapter<NimUserInfo>(this, R.layout.item_list_friend_and_work_contacts_view) {
            @Override
            public void bindData(@NonNull BaseRecyclerViewHolder holder, final NimUserInfo nimUserInfo, int position) {
                holder.showCircleImage(mContext, R.id.img_avatar, nimUserInfo.getAvatar());
                TextView userNameTextView = holder.findViewById(R.id.txt_user_name);
                TextView companyTextView = holder.findViewById(R.id.txt_company);
                TextView positionTextView = holder.findViewById(R.id.txt_position);
                userNameTextView.setText(createSpannableStringBuilder(nimUserInfo.getName(), mKeyWord));
                // Company and position come from the user's extension map under "company" and
                // "position"; a missing or empty value gives null from
                // `createSpannableStringBuilder`, so the TextView shows nothing.
                companyTextView.setText(createSpannableStringBuilder((String) nimUserInfo.getExtensionMap().get("company"), mKeyWord));
                positionTextView.setText(createSpannableStringBuilder((String) nimUserInfo.getExtensionMap().get("position"), mKeyWord));
                final ImageView imgSelect = holder.findViewById(R.id.img_select);
                imgSelect.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
                // A row shows ticked if its account is already picked or if it belongs to an
                // existing team member. This keeps the tick correct when a recycled holder is
                // rebound.
                imgSelect.setSelected(indexOfSelectedContacts(nimUserInfo.getAccount()) >= 0 || (mTeamMembers != null && mTeamMembers.contains(nimUserInfo.getAccount())));
                holder.itemView.setOnClickListener(v -> {
                    if (isSelectMode) {   //选择模式
                        //已经是群成员，不能更改选择状态
                        if (mTeamMembers != null && mTeamMembers.contains(nimUserInfo.getAccount())) {
                            // Team members stay ticked and are never added to or removed from the
                            // pick list.
                            return;
                        }
                        // The tick state decides the direction of the toggle. Unticking removes
                        // the bean found by account, and the index check covers a tick that came
                        // only from a team-member match.
                        if (imgSelect.isSelected()) {     //已经选中
                            imgSelect.setSelected(false);
                            int index = indexOfSelectedContacts(nimUserInfo.getAccount());
                            if (index >= 0) {
                                mSelectedContactsBeans.remove(index);
                            }
                        } else {
                            // The cap is checked before adding. With a cap of 3 and 3 picks, a
                            // fourth tap shows the toast and leaves the tick off; unticking one
                            // frees a slot.
                            if (mSelectedContactsBeans.size() >= mMaxSelectedCount) {
                                ToastUtils.showShortToast(mContext, String.format(Locale.CHINA, "最多只能选择%d个",
                                        mMaxSelectedCount));
                                return;
                            }
                            // Builds the pick from the user info. `userid`, `position` and
                            // `company` come from the extension map, and the session type is P2P
                            // so the caller can tell people from teams.
                            SelectedContactsBean selectedContactsBean = new SelectedContactsBean();
                            selectedContactsBean.setYxAccount(nimUserInfo.getAccount());
                            selectedContactsBean.setHeadImage(nimUserInfo.getAvatar());
                            selectedContactsBean.setUserName(nimUserInfo.getName());
                            selectedContactsBean.setSessionType(SessionTypeEnum.P2P);
                            selectedContactsBean.setPosition((String) nimUserInfo.getExtensionMap().get("position"));
                            selectedContactsBean.setUserId((String) nimUserInfo.getExtensionMap().get("userid"));
                            selectedContactsBean.setCompany((String) nimUserInfo.getExtensionMap().get("company"));
                            mSelectedContactsBeans.add(selectedContactsBean);
                            imgSelect.setSelected(true);
                        }
                    } else {
                        // Outside select mode a tap opens a one-to-one chat with this account.
                        YxUtils.startYxP2PSession(mContext, nimUserInfo.getAccount());
                    }
                });
            }
        });
        // Team rows use a fixed group avatar and colour only the team name. Their picks share
        // `mSelectedContactsBeans` with people, keyed by team id.
        mGroupRecyclerView.setAdapter(mTeamSimpleRecyclerAdapter = new SimpleRecyclerAdapter<Team>(this, R.layout.item_recycler_group_chat) {
            @Override
            public void bindData(@NonNull BaseRecyclerViewHolder holder, Team team, int position) {
                TextView textView = holder.findViewById(R.id.tv_group_name);
                textView.setText(createSpannableStringBuilder(team.getName(), mKeyWord));
                RoundImageView teamLogoView = holder.findViewById(R.id.image_group);
                teamLogoView.setImageResource(R.drawable.nim_avatar_group);
                final ImageView imgSelect = holder.findViewById(R.id.img_select);
                // Team rows do not consult `mTeamMembers`, so every team can be ticked and
                // unticked freely.
                imgSelect.setSelected(indexOfSelectedContacts(team.getId()) >= 0);
                imgSelect.setVisibility(!isSelectMode ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(v -> {
                    if (isSelectMode) { //选择模式
                        if (imgSelect.isSelected()) {
                            imgSelect.setSelected(false);
                            int index = indexOfSelectedContacts(team.getId());
                            if (index >= 0) {
                                mSelectedContactsBeans.remove(index);
                            }
                        } else {
                            if (mSelectedContactsBeans.size() >= mMaxSelectedCount) {
                                ToastUtils.showShortToast(mContext, String.format(Locale.CHINA, "最多只能选择%d个", mMaxSelectedCount));
                                return;
                            }
                            SelectedContactsBean selectedContactsBean = new SelectedContactsBean();
                            selectedContactsBean.setYxAccount(team.getId());
                            selectedContactsBean.setUserName(team.getName());
                            selectedContactsBean.setSessionType(SessionTypeEnum.Team);
                            mSelectedContactsBeans.add(selectedContactsBean);
                            imgSelect.setSelected(true);
                        }
                    } else {
                        // Outside select mode a tap opens the team chat by team id.
                        NimUIKit.startTeamSession(mContext, team.getId());
                    }
                });
            }
        });
    }

    /**
     * Reads the list stored under the same key that `onClickView` writes. It returns null when the
     * extra is absent, and `data` itself must not be null.
     */
    public static List<SelectedContactsBean> obtainResult(Intent data) {
        return (List<SelectedContactsBean>) data.getSerializableExtra("key_selected_contacts_beans");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_chat_search;
    }

    @OnClick(R.id.txt_operate)
    void onClickView(View v) {
        if (v.getId() == R.id.txt_operate) {
            // Hides the keyboard of the search box before the screen closes.
            CommonUtils.hideSoftKey(this, findViewById(R.id.edt_input));
            if (isSelectMode) {
                // Only select mode sets a result. In browse mode `finish` runs with no result, so
                // a caller sees the default cancel code.
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("key_selected_contacts_beans", (Serializable) mSelectedContactsBeans));
            }
            finish();
        }
    }

    @SuppressLint("CheckResult")
    @OnTextChanged(value = R.id.edt_input, // view to bind to
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence text) {
        // Clearing the box hides the results area and empties both lists instead of searching.
        if (TextUtils.isEmpty(text)) {     //内容为空
            // A null keyword never equals a returned keyword, so searches still in flight are
            // discarded when they return.
            mKeyWord = null;
            mLayoutContent.setVisibility(View.INVISIBLE);
            mNimUserInfoSimpleRecyclerAdapter.clearRecyclerView();
            mTeamSimpleRecyclerAdapter.clearRecyclerView();
        } else {
            mLayoutContent.setVisibility(View.VISIBLE);
            mKeyWord = text.toString();
            // The subscriber reads the `mKeyWord` field rather than `s`, so it searches whatever
            // text is current when it runs. Each callback compares its keyword with `mKeyWord` to
            // drop answers for older text.
            Flowable.just(mKeyWord).debounce(400, TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()).subscribe(s -> {
                //每次触发只会搜索最后输入的值
                getPresenter().localSearchContacts(mKeyWord);
                // Team search is skipped when groups are hidden, so the group list is never filled
                // in that case.
                if (isShowGroup) { //是否显示群组
                    getPresenter().localSearchTeam(mKeyWord);
                }
            });
        }
    }

    /**
     * 在选中列表里面查找指定元素
     */
    final int indexOfSelectedContacts(String account) {
        // Starts at -1 so a missing account reports not found. The loop stops at the first bean
        // whose `yxAccount` matches.
        int index = -1;
        for (int i = 0; i < mSelectedContactsBeans.size(); i++) {
            SelectedContactsBean temp = mSelectedContactsBeans.get(i);
            // A null or empty account never matches, so it always yields -1 even if a bean has an
            // empty account.
            if (!TextUtils.isEmpty(account) && account.equals(temp.getYxAccount())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 根据关键字 创建对应的spannablestring s
     */
    final SpannableStringBuilder createSpannableStringBuilder(String text, String keyWord) {
        // Null is returned for empty text, and `setText(null)` shows an empty field.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (TextUtils.isEmpty(keyWord)) {
            return new SpannableStringBuilder(text);
        }
        // Matching is case-sensitive and colours only the first occurrence. For example, "Zhang"
        // with the keyword "an" gives index 2 and last 4, so characters 2 and 3 take `main_color`.
        if (text.contains(keyWord)) {
            SpannableStringBuilder temp = new SpannableStringBuilder(text);
            int index = text.indexOf(keyWord);
            int last = index + keyWord.length();
            temp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color)),
                    index, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return temp;
        } else {
            return new SpannableStringBuilder(text);
        }
    }

    @Override
    public LocalChatSearchPresenter onCreatePresenter() {
        return new LocalChatSearchPresenter(this);
    }

    /**
     * Applies contact results only when they belong to the keyword now in the box. An answer for
     * "ab" that arrives after the user typed "abc" is ignored.
     */
    @Override
    public void onLocalContactsSearchResult(String keyWord, List<NimUserInfo> nimUserInfos) {
        //过滤老的数据
        if (!TextUtils.isEmpty(keyWord) && keyWord.equals(mKeyWord)) {
            // A non-empty list replaces the adapter's rows. An empty or null list shows the
            // no-data text instead.
            if (nimUserInfos != null && nimUserInfos.size() > 0) {
                mContactRecyclerView.setVisibility(View.VISIBLE);
                mTxtContactsNotData.setVisibility(View.GONE);
                if (null != mNimUserInfoSimpleRecyclerAdapter) {
                    mNimUserInfoSimpleRecyclerAdapter.showRefreshData(nimUserInfos);
                }
            } else {
                // In this branch the adapter keeps its previous rows and the list is only hidden,
                // so the old rows return if the list is shown again.
                mContactRecyclerView.setVisibility(View.GONE);
                mTxtContactsNotData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same filtering as the contact callback, applied to team results and the group no-data text.
     */
    @Override
    public void onLocalTeamSearchResult(String keyWord, List<Team> teams) {
        if (!TextUtils.isEmpty(keyWord) && keyWord.equals(mKeyWord)) {
            if (teams != null && teams.size() > 0) {
                mGroupRecyclerView.setVisibility(View.VISIBLE);
                mTxtGroupNotData.setVisibility(View.GONE);
                if (mTeamSimpleRecyclerAdapter != null) {
                    mTeamSimpleRecyclerAdapter.showRefreshData(teams);
                }
            } else {
                mGroupRecyclerView.setVisibility(View.GONE);
                mTxtGroupNotData.setVisibility(View.VISIBLE);
            }
        }
    }
}
