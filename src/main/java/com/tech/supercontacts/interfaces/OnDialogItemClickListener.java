/*
 * Callback receiving both the clicked index and its item text.
 */
package com.tech.supercontacts.interfaces;

public interface OnDialogItemClickListener {
    void onDialogItemClick(int position,String item);
}
