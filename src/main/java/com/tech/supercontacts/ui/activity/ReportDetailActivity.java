/*
 * Second step of reporting content: shows the reason chosen on the previous screen, lets the user
 * attach photos and type an explanation, then sends everything through the presenter. The
 * ReportInfoBean arrives as a serializable extra and goes unchanged into the report request
 * together with the collected image paths. Photo picks come back through onActivityResult and are
 * appended to mImagePaths, which the adapter is then given again. Touches outside a focused
 * EditText hide the soft keyboard.
 */
package com.tech.supercontacts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.PublishDynamicPhotoAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.ReportInfoBean;
import com.tech.supercontacts.presenter.ReportDetailPresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.ReportDetailView;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivity extends BaseActivity<ReportDetailPresenter> implements ReportDetailView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_report_type)
    TextView mTxtReportText;
    @BindView(R.id.edt_input)
    EditText mEditText;

    private PublishDynamicPhotoAdapter mPublishDynamicPhotoAdapter;
    /**
     * Created in the constructor so onActivityResult can append to it before any photo is chosen.
     */
    private List<String> mImagePaths;

    private ReportInfoBean mReportInfoBean;

    public ReportDetailActivity() {
        mImagePaths = new ArrayList<>();
    }

    /**
     * Entry point used by the options screen; the bean must be Serializable because it travels as
     * an intent extra.
     */
    public static void intentReportDetail(Context context, ReportInfoBean reportInfoBean) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("key_report_info", reportInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // If the extra is missing, mReportInfoBean stays null and the reason label keeps its
            // layout text.
            mReportInfoBean = (ReportInfoBean) getIntent().getSerializableExtra("key_report_info");
            if (mReportInfoBean != null) {
                mTxtReportText.setText(mReportInfoBean.getReportText());
            }
        }
        // Photos are laid out in a grid three columns wide.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mPublishDynamicPhotoAdapter = new PublishDynamicPhotoAdapter(this, 1, 3);
        mRecyclerView.setAdapter(mPublishDynamicPhotoAdapter);
    }

    @OnClick({R.id.txt_submit})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                Editable editable = mEditText.getText();
                // An empty or null text blocks submission with a toast; any non-empty text, even
                // whitespace, is sent.
                if (!TextUtils.isEmpty(editable)) {
                    // The loading indicator stays up until onReportSuccess or onReportFailure
                    // hides it.
                    showLoading();
                    getPresenter().reportData(this, mImagePaths, editable.toString(), mReportInfoBean);
                } else {
                    ToastUtils.showShortToast(this, "请输入文字说明");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 that finished with RESULT_OK are handled; a cancelled
        // pick changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                // Matisse turns the result intent into file paths; they are added after earlier
                // picks, so several picks add up.
                List<String> images = Matisse.obtainPathResult(data);
                if (mImagePaths != null) {
                    if (images != null) {
                        mImagePaths.addAll(images);
                    }
                } else {
                    mImagePaths = images;
                }
                if (mPublishDynamicPhotoAdapter != null) {
                    // The adapter receives the same list object each time, so it shows everything
                    // picked so far.
                    mPublishDynamicPhotoAdapter.setImagePaths(mImagePaths);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    @Override
    public ReportDetailPresenter onCreatePresenter() {
        return new ReportDetailPresenter(this);
    }

    @Override
    public void onReportSuccess() {
        hideLoading();
        // The success toast is shown after finish(); the activity's context is still usable at
        // that point.
        finish();
        ToastUtils.showShortToast(this, "举报成功");
    }

    @Override
    public void onReportFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "举报失败");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can hide the keyboard; the normal dispatch still follows, so the
        // touched view gets the event as well.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (im != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // Focus on anything other than an EditText, or no focus, never hides the keyboard.
        return false;
    }
}
