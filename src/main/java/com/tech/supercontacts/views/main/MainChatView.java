/*
 * Marker type that extends BaseView and adds no methods of its own.
 */
package com.tech.supercontacts.views.main;

import com.tech.supercontacts.base.BaseView;

public interface MainChatView extends BaseView {
}
