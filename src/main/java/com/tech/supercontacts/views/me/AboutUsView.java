/*
 * Declares two independent result pairs: one delivering an HTML string, the other a version
 * string.
 */
package com.tech.supercontacts.views.me;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.net.exception.ApiException;

public interface AboutUsView extends BaseView {
    void onLoadSuccess(String htmlStr);

    /**
     * Receives no error argument, unlike onAppLatestFail.
     */
    void onLoadFail();

    void onAppLatestSuccess(String version);

    void onAppLatestFail(ApiException e);
}
