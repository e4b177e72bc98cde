/*
 * Callbacks that report whether a report submission succeeded or failed.
 */
package com.tech.supercontacts.views;

import com.tech.supercontacts.base.BaseView;

public interface ReportDetailView extends BaseView {
    void onReportSuccess();

    void onReportFailure();
}
