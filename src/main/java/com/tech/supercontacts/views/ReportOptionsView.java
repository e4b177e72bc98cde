/*
 * Callbacks that deliver the report options wrapped in a BaseResArrayBean, or signal that loading
 * them failed.
 */
package com.tech.supercontacts.views;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.ReportOptionsBean;

public interface ReportOptionsView extends BaseView {
    void onReportOptionsSuccess(BaseResArrayBean<ReportOptionsBean> response);

    void onReportOptionsFailure();
}
