/*
 * Drives a user-detail edit screen through three network operations: fetching a user's detail
 * record, uploading a single avatar image, and saving a photo gallery. Each call builds a
 * parameter map, runs a Retrofit Single through RxTransformUtils.asNet(), and reports the outcome
 * to the attached view. The view is only called when getView() is non-null, so a result that
 * arrives after the view is gone is dropped. Saving the gallery takes the most steps. Local photo
 * paths are compressed with Luban and uploaded together, and the returned keys are placed after
 * the keys from oldList. All the keys are then sent as one comma-separated "tpids" value.
 */
package com.tech.supercontacts.presenter.user;

import android.content.Context;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.OriginalInfoBean;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ImageUtils;
import com.tech.supercontacts.utils.RequestParams;
import com.tech.supercontacts.views.user.UserDetailEditView;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class UserDetailEditPresenter extends BasePresenter<UserDetailEditView> {

    public UserDetailEditPresenter(UserDetailEditView view) {
        super(view);
    }

    /**
     * Requests the detail of the user identified by userId, sent as "search_userid" on top of the
     * common parameters from CommonUtils.getParams(). On success only the unwrapped data object
     * goes to the view; on failure the ApiException is discarded and onLoadDataFail is called with
     * no detail.
     */
    public void loadUserData(String userId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("search_userid", userId);
        HttpCore.getInstance().getRetrofitApi()
                .loadUserDetail(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<UserInfoDetailBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<UserInfoDetailBean> data) {
                        if (getView() != null) {
                            getView().onLoadDataSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onLoadDataFail();
                        }
                    }
                });
    }

    /**
     * Uploads the image at the avatar path as one multipart part, with "iscompress" set to "1".
     * The response body is never read: the view learns only of success, or of failure together
     * with its ApiException.
     */
    public void uploadAvatar(String avatar) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("iscompress", String.valueOf(1));
        HttpCore.getInstance().getRetrofitApi()
                .uploadAvatar(ImageUtils.createSinglePartPath(avatar), params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean data) {
                        if (getView() != null) {
                            getView().onUploadAvatarSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onUploadAvatarFail(e);
                        }
                    }
                });
    }

    /**
     * Joins keys with commas and no trailing separator, so [a, b, c] gives "a,b,c". A null or
     * empty list gives "". Elements are appended as they are, so a null element appears as the
     * text "null".
     */
    private String createKeys(List<String> keys) {
        if (keys == null || keys.size() <= 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            builder.append(keys.get(i));
            if (i != keys.size() - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    /**
     * Builds the gallery key string with the image keys of the list entries first, in list order,
     * followed by the uploaded keys in result. For example, old keys [k1] and result [k2, k3] give
     * "k1,k2,k3". A null list returns "" at once, even when result holds keys, while a null result
     * simply adds nothing.
     */
    private String createNewImageKeys(List<String> result, List<OriginalInfoBean> list) {
        if (list == null) {
            return "";
        }

        List<String> keys = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            keys.add(list.get(i).getImageKey());
        }

        if (result != null) {
            keys.addAll(result);
        }

        return createKeys(keys);
    }

    /**
     * photos may mix remote URLs and local paths, and oldList supplies the keys that are carried
     * over. photos must not be null, since its size is read directly.
     */
    public void savePhoto(Context context, List<String> photos, List<OriginalInfoBean> oldList) {
        // Only local paths need uploading; remote URLs are already stored
        List<String> photoResult = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            String photo = photos.get(i);
            // A null entry is skipped. So is any string starting with "http", which also covers
            // "https". Only the remaining entries are treated as local files to upload.
            if (photo == null || photo.startsWith("http")) {
                continue;
            }

            photoResult.add(photo);
        }

        // Both branches produce one Single that ends in the userSaveGallery call, so the
        // subscription and view callbacks below are shared.
        Single<BaseResBean> savePhotoSingle = null;
        // With local files present, the chain runs in a fixed order. It compresses all paths with
        // Luban's blocking get(), uploads the compressed files as one multipart request, merges
        // the returned keys after the old keys, and then saves the combined "tpids". If any step
        // throws, the whole Single fails and ends in onSaveFail.
        if (photoResult.size() > 0) {
            savePhotoSingle = Single.just(photoResult)
                    .map(paths -> Luban.with(context).load(paths).get())
                    .flatMap(files -> HttpCore.getInstance().getRetrofitApi().uploadMultiImage(ImageUtils.createMultiPartByFile(files), CommonUtils.getParams()))
                    .map(baseResMultiBean -> createNewImageKeys(baseResMultiBean.getData().getKey(), oldList))
                    .flatMap(s -> HttpCore.getInstance().getRetrofitApi().userSaveGallery(new RequestParams()
                            .addParams("tpids", s)
                            .build()));
        } else {
            // With no new local photos, the gallery is saved with only the keys from oldList. An
            // empty or null oldList sends an empty "tpids".
            String keys = createNewImageKeys(null, oldList);
            savePhotoSingle = HttpCore.getInstance().getRetrofitApi()
                    .userSaveGallery(new RequestParams()
                            .addParams("tpids", keys)
                            .build());
        }

        savePhotoSingle.compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean data) {
                        if (getView() != null) {
                            getView().onSaveSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onSaveFail(e);
                        }
                    }
                });
    }

}
