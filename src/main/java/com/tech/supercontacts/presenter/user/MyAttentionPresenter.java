/*
 * Sends like and unlike requests for feed posts and loads pages of the feed, both through the
 * shared Retrofit API and network transformer. Liking ignores the outcome, while page loads report
 * success or failure to the view only while it is attached.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxSingleObserverNull;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.user.MyAttentionView;

import java.util.Map;

public class MyAttentionPresenter extends BasePresenter<MyAttentionView> {

    public MyAttentionPresenter(MyAttentionView view) {
        super(view);
    }

    /**
     * @param bussinessId 文章id
     * @param contentId   动态内容id
     * @param isCancel    true:取消点赞  false:点赞
     */
    public void praiseDynamic(String bussinessId, String contentId, boolean isCancel) {
        // The like request carries the post id, the content id, the current user id from
        // UserHelper, and a flag encoded as "1" to cancel and "0" to like.
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", bussinessId);
        params.put("fbnrrid", contentId);
        params.put("dzrid", UserHelper.getUserId());
        params.put("sfqxdz", isCancel ? "1" : "0");
        // No view callback is wired to this request, so the screen receives no result from it.
        HttpCore.getInstance().getRetrofitApi().praiseDynamic(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserverNull());
    }


    public void loadMyAttentionData(int page) {
        Map<String, String> params = CommonUtils.getParams();
        // Page size is fixed at 20, and page is passed through unchanged, so the caller decides
        // where numbering starts.
        params.put("pageSize", String.valueOf(20));
        params.put("pageNum", String.valueOf(page));
        HttpCore.getInstance().getRetrofitApi().queryAttentionDynamic(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResArrayBean<DynamicBean>>(getContext()) {
            @Override
            public void onCallSuccess(BaseResArrayBean<DynamicBean> dynamicBeanBaseResArrayBean) {
                if (getView() != null)
                    getView().onMyAttentionSuccess(dynamicBeanBaseResArrayBean);

            }

            @Override
            public void onCallFailure(ApiException e) {
                // Failure reaches the view without any error detail.
                if (getView() != null)
                    getView().onMyAttentionFailure();
            }

        });
    }

}
