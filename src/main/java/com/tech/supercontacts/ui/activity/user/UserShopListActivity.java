/*
 * Shows the current user's items in a pull-to-refresh list that the presenter loads, and offers an
 * edit mode for selecting, editing or deleting items. The adapter holds the item beans and the
 * selection; this activity reads both and flips each bean's editor and select flags. Delete runs
 * as: delete button, then confirm dialog, then onPositive, then deleteIds, then presenter.delete,
 * then onDeleteSuccess, then a reload. Every successful load ends in restoreView, so any reload
 * leaves edit mode. The EventBus registration made in initData is undone in onDestroy, and each
 * UpdateGosEvents triggers a reload.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.UserShopListAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.UpdateGosEvents;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.UserShopListBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.UserShopListPresenter;
import com.tech.supercontacts.ui.widget.CommonMsgDialog;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.LogUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.user.UserShopListView;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的商品列表界面
 */
public class UserShopListActivity extends BaseActivity<UserShopListPresenter> implements UserShopListView, OnRefreshListener, CommonMsgDialog.IDialogListener {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ck_all_select)
    CheckBox ckAllSelect;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.ll_select_state)
    LinearLayout llSelectState;
    @BindView(R.id.tv_shop_editor)
    TextView tvShopEditor;
    @BindView(R.id.tv_shop_delete)
    TextView tvShopDelete;
    @BindView(R.id.rl_shop_editor)
    RelativeLayout rlShopEditor;
    @BindView(R.id.tv_post_gods)
    TextView tvPostGods;

    /**
     * Owns the item list and the selection. getShopListBeans supplies the counts, and
     * getSelectedShops feeds the edit and delete actions.
     */
    private UserShopListAdapter shopListAdapter;
    /**
     * onViewClicked, setSelectNum and restoreView each keep this flag in step with ckAllSelect's
     * checked state.
     */
    private boolean isSelectAll;//是否全选
    /**
     * Decides whether back and both title-bar buttons leave edit mode or act normally.
     */
    private boolean isEditMode;//是否处于编辑状态
    /**
     * Read once here. Every later load and reload uses this value.
     */
    private String mUserId;

    @Override
    public void onBackPressed() {
        if (isEditMode) {
            cancelPageEditor();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        mUserId = UserHelper.getUserId();

        // The left title button leaves edit mode first, and only outside edit mode does it close
        // the screen.
        mTitleBar.setOnBackClickListener(view -> {
            if (isEditMode) {
                cancelPageEditor();
            } else {
                finish();
            }
        });
        // The right title button toggles edit mode. Its text switches between "编辑" and "取消" to
        // match.
        mTitleBar.setOnRightClickListener(view -> {
            if (isEditMode) {
                cancelPageEditor();
            } else {
                setPageEditor();
            }
        });

        // The screen starts out of edit mode: the post button shows and the edit bar is hidden.
        rlShopEditor.setVisibility(View.GONE);
        tvPostGods.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopListAdapter = new UserShopListAdapter(this);
        mRecyclerView.setAdapter(shopListAdapter);

        mSmartRefreshLayout.setOnRefreshListener(this);
        // Load-more is off because loadShopListData takes only the user id, with no page argument.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // autoRefresh calls onRefresh, which starts the first load.
        mSmartRefreshLayout.autoRefresh();

        // Registering lets onUpdateShopGods receive update events; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_shop_list;
    }

    @Override
    public UserShopListPresenter onCreatePresenter() {
        return new UserShopListPresenter(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Runs both for a pull gesture and for the autoRefresh in initData.
        getPresenter().loadShopListData(mUserId);
    }

    @Override
    public void onShopListSuccess(BaseResArrayBean<UserShopListBean> shopListBeans) {
        // Marks the refresh as successful. A null response leaves the current list in place, but
        // restoreView still runs.
        mSmartRefreshLayout.finishRefresh(true);
        if (shopListAdapter != null && shopListBeans != null) {
            shopListAdapter.setShopListBeans(shopListBeans.getData());
        }
        restoreView();
    }

    //重新加载数据之后恢复view状态为未编输状态
    private void restoreView() {
        tvPostGods.setVisibility(View.VISIBLE);
        rlShopEditor.setVisibility(View.GONE);
        this.isSelectAll = false;
        ckAllSelect.setChecked(false);
        tvShopEditor.setBackgroundResource(R.drawable.shape_btn_bg);//编辑按钮可用
        tvShopEditor.setClickable(true);
        mTitleBar.getTvRight().setText("编辑");
        isEditMode = false;
    }

    @Override
    public void onShopListFailure() {
        // Stops the refresh indicator as failed and keeps the list that was already shown.
        mSmartRefreshLayout.finishRefresh(false);
    }

    @OnClick({R.id.ck_all_select, R.id.tv_shop_editor, R.id.tv_shop_delete, R.id.tv_post_gods})
    public void onViewClicked(View view) {
        // The checkbox toggles itself on click, so the code sets its state explicitly from
        // isSelectAll to keep the two in agreement.
        switch (view.getId()) {
            case R.id.ck_all_select://全选按钮
                if (isSelectAll) {//再次点击全选按钮-取消全选
                    ckAllSelect.setChecked(false);
                    isSelectAll = false;
                    if (shopListAdapter.getShopListBeans() != null && shopListAdapter.getShopListBeans().size() > 0) {
                        for (int i = 0; i < shopListAdapter.getShopListBeans().size(); i++) {
                            shopListAdapter.getShopListBeans().get(i).setSelect(false);
                        }
                        shopListAdapter.notifyDataSetChanged();
                    }
                    tvSelectNum.setText("0" + "/" + shopListAdapter.getShopListBeans().size());
                    tvShopEditor.setClickable(true);
                    tvShopEditor.setBackgroundResource(R.drawable.shape_btn_bg);//编辑按钮可用
                } else {//点击全选按钮-全选
                    // Example with 3 items: every bean is marked selected, the text becomes "3/3",
                    // and edit is greyed out because it opens only one item. With 1 item the text
                    // is "1/1" and edit stays enabled.
                    ckAllSelect.setChecked(true);
                    isSelectAll = true;
                    if (shopListAdapter.getShopListBeans() != null && shopListAdapter.getShopListBeans().size() > 0) {
                        for (int i = 0; i < shopListAdapter.getShopListBeans().size(); i++) {
                            shopListAdapter.getShopListBeans().get(i).setSelect(true);
                        }
                        shopListAdapter.notifyDataSetChanged();
                        tvSelectNum.setText(String.format("%d/%d", shopListAdapter.getShopListBeans().size(), shopListAdapter.getShopListBeans().size()));
                        if (shopListAdapter.getShopListBeans().size() > 1) {
                            tvShopEditor.setClickable(false);
                            tvShopEditor.setBackgroundResource(R.drawable.shape_gray_btn_bg);//编辑按钮不可点击
                        } else {
                            tvShopEditor.setClickable(true);
                            tvShopEditor.setBackgroundResource(R.drawable.shape_btn_bg);//编辑按钮可用
                        }
                    }
                }
                break;
            case R.id.tv_shop_editor:
                // Only element [0] of the adapter's selectedShops goes to the edit screen, under
                // extra "data". UserUpdateGodsActivity has to read it back as that same type.
                if (shopListAdapter.getSelectedShops().length == 0) {
                    ToastUtils.showShortToast(this, "请选择需要编辑的商品");
                    return;
                }
                Intent intentEditor = new Intent();
                intentEditor.putExtra("data", (Serializable) shopListAdapter.getSelectedShops()[0]);
                intentEditor.setClass(UserShopListActivity.this, UserUpdateGodsActivity.class);
                startActivity(intentEditor);
                break;
            case R.id.tv_shop_delete:
                if (shopListAdapter.getSelectedShops().length == 0) {
                    ToastUtils.showShortToast(this, "请选择需要删除的商品");
                    return;
                }
                // The count in the dialog is the selectedShops length; nothing is deleted until
                // onPositive.
                showDeleteDlg(shopListAdapter.getSelectedShops().length);
                break;
            case R.id.tv_post_gods://发布新的商品
                // Opens the post screen without waiting for a result.
                Intent intent = new Intent(this, UserPostGodsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Dismisses the loading shown by deleteIds.
        hideLoading();
        // selectedShops is cleared before the reload so old selections do not carry into the new
        // list.
        shopListAdapter.clearSelection();
        getPresenter().loadShopListData(mUserId);
    }

    @Override
    public void onDeleteFail(ApiException e) {
        // Edit mode and the current selection stay as they were, so the user can try the delete
        // again.
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }


    /**
     * 页面编辑
     */
    private void setPageEditor() {
        // With no adapter or an empty list, edit mode is not entered; the empty case shows a
        // toast.
        if (shopListAdapter == null) {
            return;
        }
        if (shopListAdapter.getShopListBeans() == null || shopListAdapter.getShopListBeans().size() <= 0) {
            ToastUtils.showShortToast(this, "抱歉，暂无可编辑商品哦");
            return;
        }
        this.isEditMode = true;
        mTitleBar.getTvRight().setText("取消");
        tvPostGods.setVisibility(View.GONE);
        rlShopEditor.setVisibility(View.VISIBLE);
        // Turns on each item's editor state so the adapter can draw its selection control. The
        // count starts at "0/n".
        for (int i = 0; i < shopListAdapter.getShopListBeans().size(); i++) {
            shopListAdapter.getShopListBeans().get(i).setEditorState(true);
        }
        shopListAdapter.notifyDataSetChanged();
        tvSelectNum.setText("0" + "/" + shopListAdapter.getShopListBeans().size());
        tvShopEditor.setClickable(true);
        tvShopEditor.setBackgroundResource(R.drawable.shape_btn_bg);
    }


    /**
     * 取消此界面编辑状态
     */
    private void cancelPageEditor() {
        // Returns without changes when there are no items.
        if (shopListAdapter == null || shopListAdapter.getShopListBeans() == null || shopListAdapter.getShopListBeans().size() <= 0) {
            return;
        }
        isEditMode = false;
        mTitleBar.getTvRight().setText("编辑");
        // Clears both the editor and select flags on each bean before the bar is reset, so no
        // selection survives leaving edit mode.
        for (int i = 0; i < shopListAdapter.getShopListBeans().size(); i++) {
            shopListAdapter.getShopListBeans().get(i).setEditorState(false);
            shopListAdapter.getShopListBeans().get(i).setSelect(false);
        }
        shopListAdapter.notifyDataSetChanged();
        restoreView();
    }

    /**
     * 选择监听set被选中商品数量
     *
     * @param selectNum 选择的商品数量
     */
    public void setSelectNum(int selectNum) {
        if (selectNum > 1) {
            tvShopEditor.setBackgroundResource(R.drawable.shape_gray_btn_bg);//编辑按钮不可点击
            tvShopEditor.setClickable(false);
        } else {
            tvShopEditor.setBackgroundResource(R.drawable.shape_btn_bg);//编辑按钮可用
            tvShopEditor.setClickable(true);
        }
        if (selectNum == shopListAdapter.getShopListBeans().size()) {
            ckAllSelect.setChecked(true);
            isSelectAll = true;
        } else {
            ckAllSelect.setChecked(false);
            isSelectAll = false;
        }
        tvSelectNum.setText(selectNum + "/" + shopListAdapter.getShopListBeans().size());
    }


    /**
     * 显示删除提示框
     */
    private void showDeleteDlg(int selectNum) {
        // The dialog passes "DELETE" back as the callback type, but onPositive does not check it.
        CommonMsgDialog msgDialog = new CommonMsgDialog.Builder(UserShopListActivity.this).setMethodType("DELETE")
                .setMsgContent("确认删除所选的" + selectNum + "件商品？")
                .setTextPositive("确认").setTextNegative("取消").setCancel(true)
                .setDialogListener(UserShopListActivity.this)
                .build();
        msgDialog.show();
    }


    /**
     * Any positive answer starts the delete, whatever the type.
     */
    @Override
    public void onPositive(String type, Object data) {
        deleteIds();
    }

    @Override
    public void onNegative(String type, Object data) {

    }

    @Override
    public void onConfirm(String type, Object data) {

    }

    /**
     * 删除操作
     */
    private void deleteIds() {
        // Joins the selected shop ids with commas, then drops the trailing comma. For example, ids
        // 12 and 15 give "12,15," and then "12,15". Each selected element is cast to
        // UserShopListBean, so the adapter must hold only that type.
        StringBuffer idsBuilder = new StringBuffer();
        for (int i = 0; i < shopListAdapter.getSelectedShops().length; i++) {
            idsBuilder.append(((UserShopListBean) shopListAdapter.getSelectedShops()[i]).getShopid()).append(",");
        }
        String joinedIds = idsBuilder.toString();
        // An empty selection yields an empty string, so no request is sent and no loading is
        // shown.
        if (!TextUtils.isEmpty(joinedIds)) {
            LogUtils.d("WYY", "删除的的ids: " + joinedIds);
            String ids = joinedIds.substring(0, joinedIds.length() - 1);
            LogUtils.d("WYY", "删除的的ids" + ids);
            getPresenter().delete(ids);
            showLoading();
        }
    }


    /**
     * Delivered on the main thread because it calls the presenter, whose result updates views. The
     * reload that follows also ends edit mode through restoreView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShopGods(UpdateGosEvents event) {
        getPresenter().loadShopListData(mUserId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initData, so the destroyed activity
        // receives no more events.
        EventBus.getDefault().unregister(this);
    }
}
