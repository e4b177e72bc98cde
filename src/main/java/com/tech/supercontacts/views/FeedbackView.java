/*
 * Callbacks that report whether a feedback submission succeeded or failed.
 */
package com.tech.supercontacts.views;

import com.tech.supercontacts.base.BaseView;

public interface FeedbackView extends BaseView {
    void onFeedBackSuccess();

    void onFeedBackFailure();
}
