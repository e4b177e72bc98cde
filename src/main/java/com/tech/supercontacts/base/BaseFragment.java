/*
 * Base for fragments. onCreateView inflates getLayoutId into mView, and onViewCreated binds it
 * with ButterKnife before calling initData. getPresenter builds the presenter lazily from
 * onCreatePresenter. onDestroyView releases the presenter along with the binding and the kept
 * view, so a fragment whose view is recreated gets a fresh presenter on its next getPresenter
 * call. showLoading and hideLoading share one dialog built on the fragment's activity.
 */
package com.tech.supercontacts.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tech.supercontacts.ui.widget.GwsLoadingDialog;
import com.tech.supercontacts.utils.UiUtils;

/**
 * Fragment基类
 * @param <T>
 */
public abstract class BaseFragment<T extends BasePresenter>
        extends Fragment {

    /**
     * fragment对应view
     */
    private View mView;
    private Unbinder mUnbinder;
    /**
     * fragment对应的P层
     */
    protected T mBasePresenter;

    private GwsLoadingDialog loadingDialog;

    /**
     * 重写获取view
     * @return
     */
    @Override
    public View getView() {
        // Returns the view kept from onCreateView. onDestroyView clears it.
        return mView;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // to the container itself. There is no zero check here, so getLayoutId must name a real
        // layout.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            // Binding happens before initData, so the bound fields are ready when initData runs.
            mUnbinder = ButterKnife.bind(this, view);
        }
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示加载dialog
     */
    public void showLoading() {
        if (loadingDialog == null) {
            // Built from getActivity() on the first call, so the fragment must be attached at that
            // moment.
            loadingDialog = new GwsLoadingDialog(getActivity());
        }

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
            // A hide before any show finds a null dialog and does nothing.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取xml布局文件id
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 这个必须要这样写,不然创建出来的p层不知道是哪一个activity的
     * @return
     */
    public abstract T onCreatePresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mView = null;
        // fragment销毁的时候会走这里
        // 防止内存泄漏
        if (mBasePresenter != null) {
            // After this, the presenter's getView returns null; the next getPresenter call creates
            // a new presenter.
            mBasePresenter.clearBaseView();
            mBasePresenter = null;
        }
    }

    public T getPresenter(){
        if (mBasePresenter == null) {
            mBasePresenter = onCreatePresenter();
        }
        return mBasePresenter;
    }
}
