/*
 * Wraps one SelectedContactsBean with a boolean selected flag; both are fixed at construction and
 * only read afterwards.
 */
package com.tech.supercontacts.events;

import com.tech.supercontacts.model.SelectedContactsBean;

public class SelectedContactsEvent {
    private boolean isSelected;
    private SelectedContactsBean mSelectedContactsBean;

    /**
     * The bean reference is kept as passed, not copied, so later changes to that bean show through
     * the getter.
     */
    public SelectedContactsEvent(SelectedContactsBean selectedContactsBean, boolean isSelected) {
        mSelectedContactsBean = selectedContactsBean;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public SelectedContactsBean getSelectedContactsBean() {
        return mSelectedContactsBean;
    }
}
