/*
 * Reports a download outcome: a local file string on success, or a bare failure.
 */
package com.tech.supercontacts.views.moments;

import com.tech.supercontacts.base.BaseView;

public interface PlayerVideoView extends BaseView {
    void onDownloadSuccess(String localFile);
    void onDownloadFailure();
}
