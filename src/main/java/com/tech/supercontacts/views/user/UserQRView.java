/*
 * A single callback that hands over a list of avatar URLs.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import java.util.List;

public interface UserQRView extends BaseView {
    void onAvatarsSuccess(List<String> urls);
}
