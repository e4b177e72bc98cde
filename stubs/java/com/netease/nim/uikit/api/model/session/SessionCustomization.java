// Stand-in for the NetEase IM UIKit's SessionCustomization (title-bar buttons of the session screen)
package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class SessionCustomization {
    /** Buttons shown on the session screen's title bar, in order. */
    public ArrayList<OptionsButton> buttons;

    public abstract static class OptionsButton {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
