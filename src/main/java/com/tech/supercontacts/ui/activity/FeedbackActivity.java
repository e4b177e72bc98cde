/*
 * Gathers a written problem and one or more picked images, then sends both through the presenter.
 * Picked image paths come back in onActivityResult and are appended to mImagePaths, which is
 * handed to the adapter each time so the grid shows the current list. The submit click checks the
 * list and the text before calling the presenter with showLoading. The presenter's success or
 * failure callback then hides the loading indicator, and success also closes the screen.
 */
package com.tech.supercontacts.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.PublishDynamicPhotoAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.presenter.FeedbackPresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.FeedbackView;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_input)
    EditText mEditText;
    private PublishDynamicPhotoAdapter mPublishDynamicPhotoAdapter;
    private List<String> mImagePaths = new ArrayList<>();

    @Override
    protected void initData() {
        // Lays the picked images out in a three-column grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mPublishDynamicPhotoAdapter = new PublishDynamicPhotoAdapter(this, 1, 3);
        mRecyclerView.setAdapter(mPublishDynamicPhotoAdapter);
    }

    @Override
    public FeedbackPresenter onCreatePresenter() {
        return new FeedbackPresenter(this);
    }

    /**
     * Wired by the generated binding through a debouncing listener, so rapid repeated taps do not
     * submit twice.
     */
    @OnClick(R.id.txt_submit)
    void onClickView(View view) {
        if (view.getId() == R.id.txt_submit) {
            // Images are checked before text, so a fully empty form shows only the image message.
            if (mImagePaths == null || mImagePaths.size() == 0) {
                ToastUtils.showShortToast(this, "反馈图片不能为空");
                return;
            }
            Editable editable = mEditText.getText();
            if (TextUtils.isEmpty(editable)) {
                ToastUtils.showShortToast(this, "反馈问题内容不能为空");
            } else {
                // Both feedback callbacks call hideLoading, so the indicator ends on either
                // outcome.
                showLoading();
                getPresenter().feedBackData(this, mImagePaths, editable.toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results with request code 1, RESULT_OK and data are handled; anything else leaves
        // the list unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null) {
            List<String> strings = Matisse.obtainPathResult(intent);
            // Paths accumulate across picks: picking 2 images and then 1 leaves 3 paths, and a
            // null result adds nothing.
            if (mImagePaths != null) {
                if (strings != null) {
                    mImagePaths.addAll(strings);
                }
            } else {
                mImagePaths = strings;
            }
            if (mPublishDynamicPhotoAdapter != null) {
                // The whole accumulated list is passed each time, not just the new paths.
                mPublishDynamicPhotoAdapter.setImagePaths(mImagePaths);
            }
        }
    }

    @Override
    public void onFeedBackSuccess() {
        hideLoading();
        finish();
        ToastUtils.showShortToast(this, "反馈成功");
    }

    @Override
    public void onFeedBackFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "反馈失败");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}
