/*
 * Reports publishing as success or failure, neither of which carries any data.
 */
package com.tech.supercontacts.views.moments;

import com.tech.supercontacts.base.BaseView;

public interface PublishDynamicView extends BaseView {
    void onPublishDynamicSuccess();
    void onPublishDynamicFailure();
}
