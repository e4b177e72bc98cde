/*
 * Submits user feedback, with or without images. With images, a single chain compresses the files
 * with Luban, uploads them as multipart, joins the returned keys with commas and then posts the
 * feedback with those keys. Without images, the feedback is posted directly. Both paths end in the
 * same asNet transform and observer, which tells the view of success or failure only if it is
 * still attached. createKeys and createParams serve both paths.
 */
package com.tech.supercontacts.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ImageUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.FeedbackView;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    /**
     * 反馈意见
     *
     * @param imgKeysList
     * @param opinionContent
     */
    @SuppressLint("CheckResult")
    public void feedBackData(final Context context, List<String> imgKeysList, String opinionContent) {
        // Holds whichever request chain is chosen below, so both paths share one subscription.
        Single<BaseResBean> single;
        // A null or empty list takes the direct path, so no compression or upload happens.
        if (imgKeysList != null && imgKeysList.size() > 0) {
            // Each step runs only after the previous one emits; an error at compression, upload or
            // submit ends the chain, so feedback is never posted without its images.
            single = Single.just(imgKeysList)
                    .map(files -> Luban.with(context).load(files).get())
                    .flatMap(files -> HttpCore.getInstance().getRetrofitApi().uploadMultiImage(ImageUtils.createMultiPartByFile(files), CommonUtils.getParams()))
                    .map(stringBaseResObjBean -> createKeys(stringBaseResObjBean.getData().getKey()))
                    .flatMap(keys -> HttpCore.getInstance().getRetrofitApi().feedBack(createParams(keys, opinionContent)));
        } else {
            // Passing null keys makes createParams leave out the image-id entry.
            single = HttpCore.getInstance().getRetrofitApi().feedBack(createParams(null, opinionContent));
        }
        single.compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResBean baseResBean) {
                        if (getView() != null) {
                            getView().onFeedBackSuccess();
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onFeedBackFailure();
                        }
                    }
                });
    }

    /**
     * Joins keys in order with commas and no spaces, e.g. ["a","b","c"] gives "a,b,c" and ["a"]
     * gives "a"; a null or empty list returns null.
     */
    private String createKeys(List<String> keys){
        String str = null;
        if (keys != null && keys.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                sb.append(keys.get(i));
                // Adds a comma after every entry except the last, so there is no trailing comma.
                if (i != keys.size() - 1) {
                    sb.append(",");
                }
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Adds image ids only when keys is non-empty, then always the current user id and the feedback
     * text, even if the text is null or empty.
     */
    private Map<String, String> createParams(String keys, String opinionContent) {
        Map<String, String> params = CommonUtils.getParams();
        if (!TextUtils.isEmpty(keys)) {
            params.put("fktpids", keys);
        }
        params.put("fkrid", UserHelper.getUserId());
        params.put("wtms", opinionContent);
        return params;
    }
}
