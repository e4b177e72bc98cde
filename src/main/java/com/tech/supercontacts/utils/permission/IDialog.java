/*
 * Minimal dialog contract that DangerPermReqAction uses to explain a denial and offer settings.
 */
package com.tech.supercontacts.utils.permission;

import android.view.View;

public interface IDialog {
    void show();

    void setOnConfirmListener(View.OnClickListener l);

    void dismiss();

    void setMessage(String permReqMsg);
}
