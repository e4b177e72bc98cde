/*
 * Declares callbacks for loading one DynamicBean, loading its CommentBean list, praising, deleting
 * the dynamic or a comment, and posting a reply or comment. Only the detail-load failure carries
 * an ApiException, and every other failure takes no argument.
 */
package com.tech.supercontacts.views.moments;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.CommentBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface DynamicDetailView extends BaseView {
    void onDynamicDetailSuccess(BaseResObjBean<DynamicBean> dynamicBean);
    void onDynamicDetailFailure(ApiException e);

    void onGetCommentListSuccess(BaseResArrayBean<CommentBean> result);
    void onGetCommentListFailure();

    /**
     * Has no matching failure callback, so only the successful outcome is reported for a praise.
     */
    void onPraiseSuccess(boolean isPraiseDynamic);

    void onDeleteDynamicSuccess(int pos);
    void onDeleteDynamicFailure();

    void onDeleteCommentSuccess(int pos);
    void onDeleteCommentFailure();

    void onReplyOrCommentSuccess();
    void onReplyOrCommentFailure();
}
