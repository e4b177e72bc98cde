/*
 * Shows, in a vertical list, the visibility scopes for a dynamic type and returns the one the user
 * taps. The launch extras give the dynamic type and the caller's current scope, and both go to
 * SelectDynamicScopeAdapter. The adapter reports a tap through onClickSelectScope, which sends
 * ScopeName and ScopeType back with RESULT_OK under request code 3.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SelectDynamicScopeAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ui.widget.TitleBar;

/**
 * 选择可见范围
 */

public class SelectDynamicScopeActivity extends BaseActivity implements
        SelectDynamicScopeAdapter.OnClickSelectScopeListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    /**
     * Request code 3 is the code PublishDynamicActivity.onActivityResult reads the scope from.
     */
    public static void intentSelectDynamicScope(Activity activity, int dynamicType, int targetScopeType) {
        Intent intent = new Intent(activity, SelectDynamicScopeActivity.class);
        intent.putExtra("key_dynamic_type", dynamicType);
        intent.putExtra("key_target_scope_type", targetScopeType);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_dynamic_scope;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // This screen has no presenter, so the base class receives null.
        return null;
    }

    @Override
    protected void initData() {
        // These defaults apply when there is no Intent: nearby type and scope 1.
        int dynamicType = PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_NEAR_BY;
        int targetScopeType = 1;

        if (getIntent() != null) {
            dynamicType = getIntent().getIntExtra("key_dynamic_type", PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_NEAR_BY);
            targetScopeType = getIntent().getIntExtra("key_target_scope_type", 1);
        }

        SelectDynamicScopeAdapter adapter = new SelectDynamicScopeAdapter(this, dynamicType, targetScopeType);

        // Going back finishes without setting a result, so the caller's RESULT_OK check fails and
        // it keeps its scope.
        mTitleBar.setOnBackClickListener(v -> finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickSelectScope(String scopeName, int scopeType) {
        // These keys must match the ones read in PublishDynamicActivity.onActivityResult.
        setResult(RESULT_OK, new Intent()
                .putExtra("ScopeName", scopeName)
                .putExtra("ScopeType", scopeType));
        finish();
    }
}
