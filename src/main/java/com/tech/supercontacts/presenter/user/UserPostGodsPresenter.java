/*
 * Publishes a new goods item in two separate steps. First, a chosen image is compressed with Luban
 * and uploaded alone, and the key the server returns is handed to the view through onUploadSucess.
 * Second, postGods sends the item's text fields along with a photo value. The presenter keeps no
 * state between the two calls. Each outcome reaches the view only while getView() is non-null.
 */
package com.tech.supercontacts.presenter.user;

import android.util.Log;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UploadSingleFile;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ImageUtils;
import com.tech.supercontacts.views.user.UserPostGodsView;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;

public class UserPostGodsPresenter extends BasePresenter<UserPostGodsView> {

    public UserPostGodsPresenter(UserPostGodsView view) {
        super(view);
    }

    /**
     * Compression runs inside Single.create, so it happens only on subscription, and an exception
     * there reaches the observer as an error just like a network failure. The compressed File is
     * then uploaded as one multipart part with "iscompress" set to "1". The params map is built
     * before the Single and captured by the upload lambda.
     */
    public void updatePhote(String image) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("iscompress", String.valueOf(1));
        Single.create((SingleOnSubscribe<File>) emitter -> {
            File result = Luban.with(getContext())
                    .get(image);

            emitter.onSuccess(result);
        })
                .flatMap(file -> HttpCore.getInstance().getRetrofitApi().uploadSingleImage(ImageUtils.createSinglePartFile(file), params))
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<UploadSingleFile>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<UploadSingleFile> data) {
                        // The returned key is logged before the view check, so it is logged even
                        // when no view is attached.
                        Log.i("UserPostGodsPresenter", "onCallSuccess: " + data.getData().getKey());
                        if (getView() != null) {
                            getView().onUploadSucess(data.getData().getKey());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onUploadFail(e);
                        }
                    }
                });
    }

    /**
     * Builds its parameters in a fresh HashMap rather than from CommonUtils.getParams(), so only
     * these five entries are sent. They are the user id, the text fields under "spbt", "spms" and
     * "spjg_zd", and photo under "sptpzid". Values are put exactly as given, nulls included.
     */
    public void postGods(String userId, String shopName, String shopDesc, String shopPrice, String photo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("spbt", shopName);
        params.put("spms", shopDesc);
        params.put("spjg_zd", shopPrice);
        params.put("sptpzid", photo);

        HttpCore.getInstance().getRetrofitApi()
                .userPostGods(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean data) {
                        if (getView() != null) {
                            getView().onPostSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onPostFail(e);
                        }
                    }
                });
    }

}
