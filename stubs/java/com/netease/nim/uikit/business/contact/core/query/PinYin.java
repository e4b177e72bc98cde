// Stand-in for the NetEase IM UIKit's PinYin
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** The kit's pinyin table for sorting and searching contacts; this stand-in keeps none. */
public class PinYin {
    private static Context context;

    public static void init(Context c) { context = c.getApplicationContext(); }

    /** True once init has run. */
    public static boolean validate() { return context != null; }
}
