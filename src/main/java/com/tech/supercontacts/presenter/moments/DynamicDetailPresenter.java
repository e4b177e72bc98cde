/*
 * Drives the detail screen of a single post: it loads the post and its comment list, sends likes,
 * posts comments or replies, and deletes a comment or the post itself. Each method builds a
 * request map from CommonUtils.getParams(), calls the matching Retrofit endpoint from HttpCore,
 * and applies RxTransformUtils.asNet(). It then reports the outcome to DynamicDetailView. Each
 * result callback checks getView() first, so a response that arrives after the view is gone is
 * dropped. No state is shared between methods, and the list positions passed in are only echoed
 * back to the view, never sent.
 */
package com.tech.supercontacts.presenter.moments;

import android.text.TextUtils;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.CommentBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxSingleObserverNull;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.moments.DynamicDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class DynamicDetailPresenter extends BasePresenter<DynamicDetailView> {

    public DynamicDetailPresenter(DynamicDetailView view) {
        super(view);
    }

    /**
     * Fetches one post by postmsgid, sending search_userid with it, and hands the whole response
     * bean to the view on success, not only the DynamicBean inside it.
     */
    public void queryDynamicDetail(String postMsgId, String searchUserId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postMsgId);
        params.put("search_userid", searchUserId);
        HttpCore.getInstance().getRetrofitApi().queryDynamicDetail(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean<DynamicBean>>(getContext()) {
            @Override
            public void onCallSuccess(BaseResObjBean<DynamicBean> baseResObjBean) {
                if (getView() != null) {
                    getView().onDynamicDetailSuccess(baseResObjBean);
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onDynamicDetailFailure(e);
                }
            }
        });
    }

    /**
     * Sends a like request: sfqxdz true goes out as "1" and false as "0", and dzrid is always the
     * current user from UserHelper. Only success reaches the view here, because the view call sits
     * in doOnSuccess and RxSingleObserverNull has no view callback.
     */
    public void praiseDynamic(String postMsgId, String fbnrrId, boolean sfqxdz) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postMsgId);
        params.put("fbnrrid", fbnrrId);
        params.put("dzrid", UserHelper.getUserId());
        params.put("sfqxdz", sfqxdz ? "1" : "0");
        // observeOn(mainThread) comes before doOnSuccess so that the onPraiseSuccess call inside
        // it runs on the Android main thread.
        HttpCore.getInstance().getRetrofitApi().praiseDynamic(params)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(baseResBean -> {
                    if (getView() != null) {
                        getView().onPraiseSuccess(sfqxdz);
                    }
                }).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserverNull());
    }

    /**
     * removePosition is not sent to the server; it is only passed back to onDeleteCommentSuccess
     * so the view knows which row to drop, e.g. position 3 comes back as 3.
     */
    public void deleteComment(int removePosition, String postMsgId, String commentId) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postMsgId);
        params.put("commentid", commentId);

        HttpCore.getInstance().getRetrofitApi().deleteComment(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResBean baseResBean) {
                if (getView() != null) {
                    getView().onDeleteCommentSuccess(removePosition);
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onDeleteCommentFailure();
                }
            }
        });
    }

    /**
     * Works like deleteComment: only postmsgid is sent, and deletePosition is returned to the view
     * on success.
     */
    public void deleteDynamic(String postmsgid, int deletePosition) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postmsgid);
        HttpCore.getInstance().getRetrofitApi().deleteDynamic(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResBean>(getContext()) {

            @Override
            public void onCallSuccess(BaseResBean baseResBean) {
                if (getView() != null) {
                    getView().onDeleteDynamicSuccess(deletePosition);

                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onDeleteDynamicFailure();
                }
            }
        });
    }

    /**
     * 评论或者回复
     *
     * @param postmsgid
     * @param contentMsg
     */
    public void dynamicCommentAndReply(String postmsgid, String contentMsg, String fbnrrid, String parent) {
        // plrid is always the current user; fbnrrid and the comment text are passed through as
        // given.
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postmsgid);
        params.put("plrid", UserHelper.getUserId());
        params.put("plnr", contentMsg);
        params.put("fbnrrid", fbnrrid);

        // parent is added only when non-empty, so null or "" sends a plain comment and any other
        // value sends the request under that parent.
        if (!TextUtils.isEmpty(parent)) {
            params.put("parent", parent);
        }

        HttpCore.getInstance().getRetrofitApi().dynamicCommentAndReply(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResBean>(getContext()) {
            @Override
            public void onCallSuccess(BaseResBean baseResBean) {
                if (getView() != null) {
                    getView().onReplyOrCommentSuccess();
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onReplyOrCommentFailure();
                }
            }
        });
    }

    /**
     * Loads the whole comment list of a post with no paging parameters and passes the array
     * response to the view.
     */
    public void loadDynamicCommentData(String postmsgid) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("postmsgid", postmsgid);
        HttpCore.getInstance().getRetrofitApi().dynamicCommentData(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResArrayBean<CommentBean>>(getContext()) {
            @Override
            public void onCallSuccess(BaseResArrayBean<CommentBean> baseResArrayBean) {
                if (getView() != null) {
                    getView().onGetCommentListSuccess(baseResArrayBean);
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onGetCommentListFailure();
                }
            }
        });
    }

}
