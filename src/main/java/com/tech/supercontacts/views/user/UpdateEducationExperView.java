/*
 * Callbacks for two requests on one record, an update and a delete, each ending in success or an
 * ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface UpdateEducationExperView extends BaseView {
    void onUpdateSuccess();

    void onUpdateFail(ApiException e);

    void onDeleteSuccess();

    void onDeleteFail(ApiException e);
}
