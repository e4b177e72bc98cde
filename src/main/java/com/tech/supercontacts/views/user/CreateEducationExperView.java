/*
 * Callbacks for a create request: success without data, or failure with its ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface CreateEducationExperView extends BaseView {
    void onCreateSuccess();

    void onCreateFail(ApiException e);
}
