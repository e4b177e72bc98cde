/*
 * Callbacks for an upload, which yields an upload key string, and a post request; both fail with
 * an ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface UserPostGodsView extends BaseView {
    void onUploadSucess(String uploadKey);

    void onUploadFail(ApiException e);

    void onPostSuccess();

    void onPostFail(ApiException e);
}
