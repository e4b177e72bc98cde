/*
 * Callbacks for an update and a delete, each ending in success or an ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface UpdateWrokExperView extends BaseView {
    void onUpdateSuccess();

    void onUpdateFail(ApiException e);

    void onDeleteSuccess();

    void onDeleteFail(ApiException e);
}
