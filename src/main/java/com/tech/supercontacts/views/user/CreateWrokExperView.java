/*
 * Callbacks for a create request: success, or failure with its ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface CreateWrokExperView extends BaseView {
    void onCreateSuccess();

    void onCreateFail(ApiException e);
}
