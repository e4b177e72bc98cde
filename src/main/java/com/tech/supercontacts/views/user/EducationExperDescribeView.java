/*
 * Adds no callbacks; only what BaseView declares is needed.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;

public interface EducationExperDescribeView extends BaseView {
}
