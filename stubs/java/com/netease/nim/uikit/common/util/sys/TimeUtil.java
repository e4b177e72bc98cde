// Stand-in for the NetEase IM UIKit's TimeUtil
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {
    /** Today "HH:mm", yesterday "昨天", this year "M月d日", else "yyyy年M月d日"; abbreviate drops the time on older days. */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(then.getTime());
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day;
        if (sameDay(now, then)) return time;
        else if (sameDay(yesterday, then)) day = "昨天";
        else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) day = new SimpleDateFormat("M月d日", Locale.CHINA).format(then.getTime());
        else day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(then.getTime());
        return abbreviate ? day : day + " " + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
