/*
 * Shows the profile of the user id returned by UserHelper and lets it be edited. initData
 * registers for refresh events, asks the presenter to load the data and sets up a three-column
 * photo grid; onLoadDataSuccess keeps the bean, and updateView fills the text fields, the avatar,
 * the photo lists and the work and education rows. The grid adapter, updateView, onActivityResult
 * and the save click all share two lists: mImagePaths holds every photo shown, and
 * mOriginalInfoBeans holds key and URL pairs for loaded photos that have not been deleted. A new
 * avatar goes through request code 18, a square UCrop step and a presenter upload, and a
 * successful upload posts RefreshUserInfoEvent, which makes this activity reload.
 */
package com.tech.supercontacts.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BaseRecyclerViewHolder;
import com.tech.supercontacts.base.SimpleRecyclerAdapter;
import com.tech.supercontacts.events.RefreshUserInfoEvent;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.model.OriginalInfoBean;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.UserDetailEditPresenter;
import com.tech.supercontacts.ui.activity.moments.PreviewImageActivity;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.DensityUtil;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.user.UserDetailEditView;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息编辑页面
 */
public class UserInfoDetailEditActivity extends BaseActivity<UserDetailEditPresenter> implements UserDetailEditView {
    private static final String TAG = "UserInfoDetailEditActiv";

    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_influence)
    TextView tvInfluence;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_trades)
    TextView tvTrades;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.tv_school_name)
    TextView tvSchool;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_school)
    LinearLayout layoutSchool;
    @BindView(R.id.img_gallery_0)
    ImageView imgGallery0;
    @BindView(R.id.ll_user_gallery)
    RelativeLayout llUserGallery;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.layout_mobile)
    LinearLayout layoutMobile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_signature_editor)
    TextView tvSignatureEditor;
    @BindView(R.id.ll_work_container)
    LinearLayout llWorkContainer; // 工作经验
    @BindView(R.id.tv_work_editor)
    TextView tvWorkEditor;
    @BindView(R.id.tv_business_editor)
    TextView tvBusinessEditor;
    @BindView(R.id.ll_education_container)
    LinearLayout llEducationContainer; // 教育经历
    @BindView(R.id.tv_education_editor)
    TextView tvEducationEditor;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Key and URL pairs for loaded album photos. Entries are rebuilt in updateView and dropped by
     * the grid's delete button; photos picked in onActivityResult never get an entry here.
     */
    List<OriginalInfoBean> mOriginalInfoBeans = new ArrayList<>();
    /**
     * Every photo the grid shows, in grid order: server URLs from updateView followed by local
     * paths added in onActivityResult. The grid adapter reads its size to decide which cell is the
     * add button.
     */
    List<String> mImagePaths = new ArrayList<>();
    /**
     * Stays empty when UserHelper has no id, and every load request is skipped in that case.
     */
    private String userId = "";
    private SimpleRecyclerAdapter<String> mStringSimpleRecyclerAdapter;
    /**
     * Pixel sizes for grid cells, computed once in initData and applied to each cell in bindData.
     */
    int mItemMargin;
    int mItemHeight;
    int mItemWidth;

    /**
     * Last profile that loaded with a non-empty name. The signature and business editors read it,
     * and it stays null until the first load succeeds.
     */
    private UserInfoDetailBean mDetailBean;

    @Override
    protected void initData() {
        // Must be paired with the unregister in onDestroy; loadUserInfo only receives events while
        // registered.
        EventBus.getDefault().register(this);

        mItemMargin = DensityUtil.dip2px(this, 6);
        // The cell height is half the pixel value of 134dp, so two rows fill that height before
        // margins are added.
        mItemHeight = DensityUtil.dip2px(this, 134) / 2;
        // Screen width minus four 12dp gaps and a 151dp block, shared by three columns with
        // integer division. For example, if the screen is 1080 and dip2px gives 36 and 453, the
        // width is (1080 - 144 - 453) / 3 = 161.
        mItemWidth = (DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 12) * 4 - DensityUtil.dip2px(this, 151)) / 3;

        userId = UserHelper.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            getPresenter().loadUserData(userId);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mStringSimpleRecyclerAdapter = new SimpleRecyclerAdapter<String>(this, R.layout.item_recycler_publish_dynamic_photo_view) {
            // Decides per cell whether to show a photo with a delete button or the add
            // placeholder, using the photo count at bind time. It also sets the cell's size and
            // margins and wires the delete and tap actions.
            @Override
            public void bindData(@NonNull final BaseRecyclerViewHolder holder, final String imagePath, final int position) {
                final ImageView imgPhoto = holder.findViewById(R.id.img_photo);
                ImageView imgDelete = holder.findViewById(R.id.img_delete);
                ImageView imgVideo = holder.findViewById(R.id.img_video);
                imgVideo.setVisibility(View.GONE);

                // This count is captured by the click listeners below. notifyDataSetChanged after
                // a delete rebinds the cells, so the listeners get a fresh value.
                final int count = (mImagePaths == null) ? 0 : mImagePaths.size();
                // With exactly six photos, no cell is treated as the add button and each cell
                // shows a photo.
                if (count == 6) {
                    Glide.with(mContext).load(imagePath).transition(DrawableTransitionOptions.withCrossFade()).into(imgPhoto);
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    if (count == 0) {
                        imgDelete.setVisibility(View.GONE);
                        imgPhoto.setImageResource(R.drawable.icon_default_add_photo);
                    } else if (position == count) {
                        imgDelete.setVisibility(View.GONE);
                        imgPhoto.setImageResource(R.drawable.icon_default_add_photo);
                    } else {
                        imgDelete.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(imagePath).transition(DrawableTransitionOptions.withCrossFade()).into(imgPhoto);
                    }
                }
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(mItemWidth, mItemHeight);
                // Indexes 0 to 2 form the first row and get a bottom margin, and later cells get a
                // top margin. Rows are therefore separated by twice mItemMargin, while the outer
                // edges get none.
                if (position <= 2) {
                    layoutParams.bottomMargin = mItemMargin;
                }
                if (position > 2) {
                    layoutParams.topMargin = mItemMargin;
                }
                layoutParams.leftMargin = mItemMargin;
                layoutParams.rightMargin = mItemMargin;
                holder.itemView.setLayoutParams(layoutParams);
                // Removes the photo by its bound position and drops its original entry by URL, so
                // the two lists stay in step. A newly picked local path has no original entry, so
                // only mImagePaths shrinks.
                imgDelete.setOnClickListener(v -> {
                    mImagePaths.remove(position);
                    removeOriginalImages(imagePath);
                    notifyDataSetChanged();
                });
                holder.itemView.setOnClickListener(v -> {
                    // The add cell opens the picker limited to the free slots out of five. For
                    // example, with 2 photos, tapping cell 2 allows 3 more. Any other cell opens
                    // the preview at that index.
                    if (count == 0 || (count < 5 && position == count)) {
                        CommonUtils.selectPhoto((Activity) mContext, 5 - count);
                    } else {
                        PreviewImageActivity.intentPreviewImage(mContext, mImagePaths, position);
                    }
                });
            }

            // Removes only the first entry whose image URL equals the given one. The loop stops
            // right after the removal because the list has shrunk under the index. A null URL
            // removes nothing.
            private void removeOriginalImages(String uri) {
                if (mOriginalInfoBeans != null) {
                    int size = mOriginalInfoBeans.size();
                    for (int i = 0; i < size; i++) {
                        OriginalInfoBean originalInfoBean = mOriginalInfoBeans.get(i);
                        if (uri != null && uri.equals(originalInfoBean.getImageUrl())) {
                            mOriginalInfoBeans.remove(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public int getItemCount() {
                if (mImagePaths == null) {
                    return 1;
                }
                // Adds one trailing cell for the add button unless exactly five photos are
                // present. For example, 0 photos give 1 cell, 3 give 4 and 5 give 5. A null list
                // still shows the single add cell.
                return mImagePaths.size() == 5 ? 5 : mImagePaths.size() + 1;
            }
        });
    }

    /**
     * Runs on the main thread for each RefreshUserInfoEvent, including the one posted by
     * onUploadAvatarSuccess, and reloads the profile so the page reflects the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(RefreshUserInfoEvent event) {
        Log.e("WYY", "loadUserInfo: detail editor ");
        if (!TextUtils.isEmpty(userId)) {
            getPresenter().loadUserData(userId);
        }
    }

    @Override
    public UserDetailEditPresenter onCreatePresenter() {
        return new UserDetailEditPresenter(this);
    }


    @Override
    public void onLoadDataSuccess(UserInfoDetailBean bean) {
        // A missing bean or an empty name is treated as no data: the views and mDetailBean keep
        // their previous values.
        if (bean == null || TextUtils.isEmpty(bean.getXm())) {
            return;
        }
        tvName.setText(bean.getXm());
        mDetailBean = bean;
        updateView(bean);
    }

    @Override
    public void onLoadDataFail() {
        ToastUtils.showShortToast(this, "获取用户信息出错，请重试");
    }

    /**
     * Each text field is set only when its value is non-empty, so a blank value leaves the
     * previous text in place. The school and mobile rows are hidden instead, and the signature,
     * work and education sections show placeholders.
     */
    private void updateView(UserInfoDetailBean bean) {
        if (bean.getTxurl() != null && !TextUtils.isEmpty(bean.getTxurl())) {
            Glide.with(this).load(bean.getTxurl()).into(imgGallery0);
        }

        // Rebuilds both photo lists side by side and skips null entries. The lists are only
        // replaced when the server returns at least one photo; otherwise the current contents
        // stay.
        if (bean.getYhzp() != null && bean.getYhzp().size() > 0) {
            mImagePaths.clear();
            mOriginalInfoBeans.clear();
            for (int i = 0; i < bean.getYhzp().size(); i++) {
                DynamicBean.YhzpBean yhzpBean = bean.getYhzp().get(i);
                if (yhzpBean != null) {
                    mImagePaths.add(yhzpBean.getTpurl());

                    OriginalInfoBean originalInfoBean = new OriginalInfoBean();
                    originalInfoBean.setImageKey(yhzpBean.getTpid());
                    originalInfoBean.setImageUrl(yhzpBean.getTpurl());
                    mOriginalInfoBeans.add(originalInfoBean);
                }
            }
            mStringSimpleRecyclerAdapter.showRefreshData(mImagePaths);
        }


        if (bean == null) {
            return;
        }

        if (!TextUtils.isEmpty(bean.getXm())) {
            tvRealName.setText(bean.getXm());
        }
        if (!TextUtils.isEmpty(bean.getYxl())) {
            tvInfluence.setText(bean.getYxl());
        }

        if (!TextUtils.isEmpty(bean.getZzgsmc())) {
            tvCompanyName.setText(bean.getZzgsmc());
        }

        // Only the value "1" maps to 男, and any other non-empty value shows 女.
        if (!TextUtils.isEmpty(bean.getXb())) {
            if ("1".equals(bean.getXb())) {
                tvSex.setText("男");
            } else {
                tvSex.setText("女");
            }
        }

        if (!TextUtils.isEmpty(bean.getZy_mc())) {
            tvJob.setText(bean.getZy_mc());
        }

        String mBirthDate = bean.getCsrq();
        if (!TextUtils.isEmpty(mBirthDate)) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Age is the current year minus the first four characters of the value parsed as a
            // year, ignoring month and day. The value must start with four digits for the parse to
            // succeed.
            int age = year - Integer.valueOf(mBirthDate.substring(0, 4));
            tvAge.setText(age + "");
        }

        if (!TextUtils.isEmpty(bean.getHy_mc())) {
            tvTrades.setText(bean.getHy_mc());
        }

        if (!TextUtils.isEmpty(bean.getJxdz_mc())) {
            tvHometown.setText(bean.getJxdz_mc());
        }

        if (!TextUtils.isEmpty(bean.getByxxmc())) {
            layoutSchool.setVisibility(View.VISIBLE);
            tvSchool.setText(bean.getByxxmc());
        } else {
            layoutSchool.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getMobile())) {
            tvPhone.setText(bean.getMobile());
            layoutMobile.setVisibility(View.VISIBLE);
        } else {
            layoutMobile.setVisibility(View.GONE);
        }

        // The editor button reads edit when a signature exists and add otherwise, and 暂无 fills the
        // text when the signature is empty.
        if (bean.getQmnr() != null && !TextUtils.isEmpty(bean.getQmnr())) {
            tvSignature.setText(bean.getQmnr());
            tvSignatureEditor.setText(getString(R.string.user_editor));
        } else {
            tvSignatureEditor.setText(getString(R.string.user_add));
            tvSignature.setText("暂无");
        }


        // A null list leaves the work rows untouched. A non-empty list rebuilds one row per entry,
        // and an empty list shows a single hint row without the arrow.
        if (bean.getGzjl() != null) {
            if (bean.getGzjl().size() > 0) {

                tvWorkEditor.setText(getString(R.string.user_add));

                llWorkContainer.removeAllViews();
                for (int i = 0; i < bean.getGzjl().size(); i++) {
                    View itemWork = LayoutInflater.from(this).inflate(R.layout.item_sub_work_experience, null);
                    itemWork.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    TextView tvWorkUnit = itemWork.findViewById(R.id.tv_item_work);
                    ImageView imgUnit = itemWork.findViewById(R.id.image_reminder);
                    RelativeLayout layoutWork = itemWork.findViewById(R.id.layout_work_item);
                    // Only entries with a company name get text, the arrow and a tap that opens
                    // UpdateWokExperActivity with the entry under "data". Null or nameless entries
                    // still add a bare row.
                    if (bean.getGzjl().get(i) != null) {
                        if (!TextUtils.isEmpty(bean.getGzjl().get(i).getGsmx())) {
                            tvWorkUnit.setText(String.format("单位名称：%s", bean.getGzjl().get(i).getGsmx()));
                            imgUnit.setVisibility(View.VISIBLE);

                            UserInfoDetailBean.GzjlBean gzjlBean = bean.getGzjl().get(i);
                            layoutWork.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(UserInfoDetailEditActivity.this, UpdateWokExperActivity.class);
                                    if (gzjlBean != null) {
                                        intent.putExtra("data", gzjlBean);
                                    }
                                    startActivity(intent);

                                }
                            });
                        }
                    }

                    llWorkContainer.addView(itemWork);
                }

            } else {
                llWorkContainer.removeAllViews();
                View itemWork = LayoutInflater.from(this).inflate(R.layout.item_sub_work_experience, null);
                itemWork.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                TextView tvWorkUnit = itemWork.findViewById(R.id.tv_item_work);
                ImageView imgUnit = itemWork.findViewById(R.id.image_reminder);
                imgUnit.setVisibility(View.GONE);
                tvWorkUnit.setText("您还未更新工作经历呦");

                llWorkContainer.addView(itemWork);
            }
        }


        // Built the same way as the work rows: a null list changes nothing, and each named school
        // row opens UpdateEducationExperActivity with its entry under "data".
        if (bean.getJyjl() != null) {
            if (bean.getJyjl().size() > 0) {
                llEducationContainer.removeAllViews();
                for (int i = 0; i < bean.getJyjl().size(); i++) {
                    View itemEdu = LayoutInflater.from(this).inflate(R.layout.item_sub_education_experience, null);
                    itemEdu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    TextView tvEducation = itemEdu.findViewById(R.id.tv_item_education);
                    ImageView imgReminder = itemEdu.findViewById(R.id.image_reminder);
                    RelativeLayout layoutEdu = itemEdu.findViewById(R.id.layout_edu_item);
                    if (bean.getJyjl().get(i) != null) {
                        if (!TextUtils.isEmpty(bean.getJyjl().get(i).getXxmc())) {
                            tvEducation.setText(String.format("毕业学校：%s", bean.getJyjl().get(i).getXxmc()));
                            imgReminder.setVisibility(View.VISIBLE);

                            UserInfoDetailBean.JyjlBean jyjlBean = bean.getJyjl().get(i);
                            layoutEdu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(UserInfoDetailEditActivity.this, UpdateEducationExperActivity.class);
                                     if (jyjlBean != null) {
                                        intent.putExtra("data", jyjlBean);
                                    }
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    llEducationContainer.addView(itemEdu);
                }
            }else {
                llEducationContainer.removeAllViews();
                View itemEdu = LayoutInflater.from(this).inflate(R.layout.item_sub_education_experience, null);
                itemEdu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                TextView tvEducation = itemEdu.findViewById(R.id.tv_item_education);
                ImageView imgReminder = itemEdu.findViewById(R.id.image_reminder);
                imgReminder.setVisibility(View.GONE);
                tvEducation.setText("您暂未更新教育经历哦");
                llEducationContainer.addView(itemEdu);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.tv_save, R.id.img_gallery_0, R.id.tv_work_editor, R.id.tv_signature_editor, R.id.tv_business_editor, R.id.tv_education_editor})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;

            case R.id.tv_save:
                // The loading indicator is hidden again in onSaveSuccess or onSaveFail. The
                // presenter receives the current paths along with the surviving original entries.
                showLoading();
                getPresenter().savePhoto(this, mImagePaths, mOriginalInfoBeans);
                break;

            case R.id.img_gallery_0: {
                final Activity activity = this;
                // The camera permission must be granted before the picker opens for a single
                // image. Request code 18 is the one onActivityResult answers by starting the crop.
                new RxPermissions(this).request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                CommonUtils.selectPhoto(activity, 1, 18);
                            } else {
                                ToastUtils.showShortToast(activity, "1号通需要获取相机权限哦");
                            }
                        });
            }
            break;

            case R.id.tv_signature_editor: {
                Intent mIntent = new Intent();
                mIntent.setClass(this, SignatureEditorActivity.class);
                // The current signature is passed only when it is non-empty, so the editor starts
                // blank otherwise.
                if (mDetailBean != null) {
                    if (mDetailBean.getQmnr() != null && !TextUtils.isEmpty(mDetailBean.getQmnr())) {
                        mIntent.putExtra("signatureData", mDetailBean.getQmnr());
                    }
                }
                startActivity(mIntent);
            }
            break;

            case R.id.tv_work_editor:
                startActivity(new Intent(this, CreateWokExperActivity.class));
                break;

            // The business editor gets the whole loaded profile under "data", or no extra before
            // the first successful load.
            case R.id.tv_business_editor: {
                Intent mIntent = new Intent();
                if (mDetailBean != null) {
                    mIntent.putExtra("data", mDetailBean);
                }
                mIntent.setClass(this, BusinessEditorActivity.class);
                startActivity(mIntent);
            }
            break;

            case R.id.tv_education_editor:
                startActivity(new Intent(this, CreateEducationExperActivity.class));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled picker or crop, are ignored for every
        // request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photos picked for the album
                case 1:
                    if (data != null) {
                        List<String> images = Matisse.obtainPathResult(data);
                        // Appends the picked paths after the existing photos, or adopts the
                        // returned list if mImagePaths is null. No original entries are created,
                        // so these paths count as new when saved.
                        if (mImagePaths != null) {
                            if (images != null) {
                                mImagePaths.addAll(images);
                            }
                        } else {
                            mImagePaths = images;
                        }
                        if (mStringSimpleRecyclerAdapter != null) {
                            mStringSimpleRecyclerAdapter.showRefreshData(mImagePaths);
                        }
                    }
                    break;
                // photo picked for the avatar
                case 18: {
                    List<Uri> mUri = Matisse.obtainResult(data);
                    if (mUri != null && mUri.size() > 0) {
                        // Only the first picked image is cropped. Its output always goes to the
                        // same avatar.png in the cache directory, overwriting the previous crop.
                        gotoCropActivity(this, mUri.get(0), Uri.fromFile(new File(getCacheDir(), "avatar" + ".png")));
                    }
                }
                break;
                case UCrop.REQUEST_CROP: {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        // Shows the cropped file at once and then uploads it. The loading
                        // indicator is hidden by onUploadAvatarSuccess or onUploadAvatarFail.
                        Glide.with(this).load(resultUri.getPath()).into(imgGallery0);
                        showLoading();
                        getPresenter().uploadAvatar(resultUri.getPath());
                    }
                }
                break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onUploadAvatarSuccess() {
        hideLoading();
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        ToastUtils.showShortToast(this, "恭喜您修改成功");
    }

    @Override
    public void onUploadAvatarFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }


    @Override
    public void onSaveSuccess() {
        // The page closes after a successful album save. On failure it stays open with both lists
        // unchanged, so the user can retry.
        hideLoading();
        ToastUtils.showShortToast(this, "恭喜您，相册保存成功");
        finish();
    }

    @Override
    public void onSaveFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }


    /**
     * Starts a square crop, since a 6:6 ratio equals 1:1, scaled to at most 800 by 800 with the
     * bottom controls hidden. Its result comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void gotoCropActivity(@NonNull Activity context, @NonNull Uri sourceUri, Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        UCrop.of(sourceUri, uri)
                .withAspectRatio(6, 6)
                .withMaxResultSize(800, 800)
                .withOptions(options)
                .start(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_detail_edit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initData, so EventBus stops holding this destroyed
        // activity and stops delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
