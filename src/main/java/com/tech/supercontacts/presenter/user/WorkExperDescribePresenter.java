/*
 * Presenter bound to WorkExperDescribeView with no requests or state of its own; only the base
 * constructor runs.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.user.WorkExperDescribeView;

public class WorkExperDescribePresenter extends BasePresenter<WorkExperDescribeView> {
    public WorkExperDescribePresenter(WorkExperDescribeView view) {
        super(view);
    }
}
