/*
 * An empty BaseView subtype with no extra callbacks to implement.
 */
package com.tech.supercontacts.views.me;

import com.tech.supercontacts.base.BaseView;

public interface UserAttenFansView extends BaseView {
}
