/*
 * Base for the app's screens. onCreate fixes portrait orientation, inflates and binds the layout
 * from getLayoutId, then calls initData, so subclass setup runs after the views are bound. A
 * subclass gets its presenter through getPresenter. onDestroy clears the shared disposable
 * manager, detaches that presenter and unbinds the views. showLoading and hideLoading share one
 * lazily built loading dialog.
 */
package com.tech.supercontacts.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tech.supercontacts.net.CompositeDisposableManager;
import com.tech.supercontacts.ui.widget.GwsLoadingDialog;
import com.tech.supercontacts.utils.UiUtils;

/**
 * Activity基类
 * @param <T>
 */
public abstract class BaseActivity<T extends BasePresenter>
        extends AppCompatActivity {

    /**
     * 使用ButterKnife来进行适配
     */
    private Unbinder mUnbinder;

    /**
     * activity对应的P层
     */
    protected T mBasePresenter;

    /**
     * Built on the first showLoading call and reused after that; hideLoading does nothing while it
     * is still null.
     */
    protected GwsLoadingDialog loadingDialog = null;

    /**
     * Cleared in onDestroy, so subscriptions added here end with the activity.
     */
    public final CompositeDisposableManager mCompositeDisposableManager = new CompositeDisposableManager();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 判断当前是否设置有布局，如果有就直接填充
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // ButterKnife needs the content view in place, so binding follows setContentView and
            // happens only when the layout id is non-zero; otherwise mUnbinder stays null and
            // onDestroy skips unbinding.
            mUnbinder = ButterKnife.bind(this);
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposableManager.clearDisposable();
        if (mBasePresenter != null) {
            // After this, the presenter's getView returns null, so it can no longer reach this
            // destroyed activity.
            mBasePresenter.clearBaseView();
            mBasePresenter = null;
        }
        if (mUnbinder != null)
            //解绑
            mUnbinder.unbind();
    }

    /**
     * 获取xml布局文件
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 这个必须要这样写,不然创建出来的p层不知道是哪一个activity的
     * @return
     */
    public abstract T onCreatePresenter();

    public T getPresenter(){
        // The first call builds the presenter from onCreatePresenter; later calls return that same
        // instance until onDestroy sets it to null.
        if (mBasePresenter == null) {
            mBasePresenter = onCreatePresenter();
        }
        return mBasePresenter;
    }

    /**
     * 显示加载dialog
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new GwsLoadingDialog(this);
        }

        // The dialog is built on the calling thread, but the show step goes through
        // UiUtils.runOnUiThread. The isShowing check skips show on a dialog that is already open.
        UiUtils.runOnUiThread(() -> {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    /**
     * 关闭加载dialog
     */
    public void hideLoading() {
        UiUtils.runOnUiThread(()-> {
            // The null check runs inside the Runnable, so calling hide before any showLoading does
            // nothing.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its window rectangle.
     * Example: a field at (100, 200) sized 300x50 spans x 100..400 and y 200..250. A touch at (50,
     * 220) gives true, and one at (150, 220) gives false. The bounds are exclusive, so a touch
     * exactly on an edge counts as outside. A null view or a non-EditText view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
