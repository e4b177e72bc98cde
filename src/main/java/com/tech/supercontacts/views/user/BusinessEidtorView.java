/*
 * Callbacks for one update request: success, or failure with its ApiException.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface BusinessEidtorView extends BaseView {
    void onUpdataSuccess();

    void onUpdataFail(ApiException e);
}
