/*
 * Searches for users by a typed key and shows how many more people may be added today. The search
 * button trims the key, rejects an empty one, shows the loading indicator and hands the key to the
 * presenter. The presenter answers through onSearchSuccess or onSearchError, and both hide the
 * indicator again. The allowance request is sent once from initData, independently of any search,
 * and its count or error text fills the allowance label.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.SearchUserAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.SearchUserInfoBean;
import com.tech.supercontacts.model.UserAlloAddCountsBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.chat.SearchAddFriendPresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.SearchAddFriendView;

import java.util.ArrayList;

/**
 * 添加好友: finds a user by ID or phone; the rows open the user's card or a friend request.
 * The day's remaining add allowance is shown above the results.
 */
public class SearchAddFriendActivity extends BaseActivity<SearchAddFriendPresenter> implements SearchAddFriendView {
    private EditText edtSearch;
    private TextView tvAllowCount;
    private SearchUserAdapter mSearchUserAdapter;

    public static void intentSearchAddFriendAty(Context context) {
        context.startActivity(new Intent(context, SearchAddFriendActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_add_friend;
    }

    @Override
    protected void initData() {
        edtSearch = findViewById(R.id.edt_search);
        tvAllowCount = findViewById(R.id.tv_allow_count);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchUserAdapter = new SearchUserAdapter(this);
        recyclerView.setAdapter(mSearchUserAdapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            // Trimming makes a key of only spaces count as empty: "  " becomes "" and shows the
            // prompt instead of sending a request.
            String key = edtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                ToastUtils.showShortToast(this, "请输入对方ID或手机号");
                return;
            }
            // Both presenter callbacks call hideLoading, so the indicator shown here is closed by
            // whichever one arrives.
            showLoading();
            getPresenter().searchUser(key);
        });
        getPresenter().getUserAllowAdd();
    }

    @Override
    public void onSearchSuccess(BaseResArrayBean<SearchUserInfoBean> response, int keyWordType) {
        hideLoading();
        // A null or empty result replaces the adapter's data with an empty list, so the previous
        // search's rows do not stay on screen.
        if (response.getData() == null || response.getData().isEmpty()) {
            ToastUtils.showShortToast(this, "没有找到该用户");
            mSearchUserAdapter.setData(new ArrayList<>());
        } else {
            mSearchUserAdapter.setData(response.getData());
        }
    }

    @Override
    public void onSearchError(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public void onUserAllowAddSuccess(BaseResObjBean<UserAlloAddCountsBean> response) {
        if (response.getData() != null) {
            // With null data the label keeps its previous text. A count of 5 shows 今日还可添加5人.
            tvAllowCount.setText("今日还可添加" + response.getData().getCount() + "人");
        }
    }

    @Override
    public void onUserAllowAddFail(ApiException e) {
        // On failure the server's error message takes the place of the count.
        tvAllowCount.setText(e.getMessage());
    }

    @Override
    public SearchAddFriendPresenter onCreatePresenter() {
        return new SearchAddFriendPresenter(this);
    }
}
