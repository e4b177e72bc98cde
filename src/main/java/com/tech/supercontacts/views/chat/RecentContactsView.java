package com.tech.supercontacts.views.chat;

import com.tech.supercontacts.base.BaseView;

/**
 * Adds no callbacks beyond BaseView.
 */
public interface RecentContactsView extends BaseView {
}
