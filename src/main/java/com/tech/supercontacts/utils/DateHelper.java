package com.tech.supercontacts.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for lists: day strings "yyyy-MM-dd" and relative times.
 */
public class DateHelper {

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStampToStr(long timestamp) {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }

    public static String getTodayDate() {
        return format("yyyy-MM-dd").format(new Date());
    }

    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd HH:mm[:ss]" as shown under a comment: 刚刚, N分钟前, N小时前, 昨天 HH:mm,
     * MM-dd HH:mm this year, else yyyy-MM-dd. Text that is no such time comes back unchanged.
     */
    public static String spStandarTime(String time) {
        Date date = parse(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            date = parse(time, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        String day = format("yyyy-MM-dd").format(date);
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (day.equals(getTodayDate())) {
            return minutes / 60 + "小时前";
        } else if (day.equals(getYesterdayDate())) {
            return "昨天 " + format("HH:mm").format(date);
        } else if (day.substring(0, 4).equals(getTodayDate().substring(0, 4))) {
            return format("MM-dd HH:mm").format(date);
        }
        return day;
    }

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat f = format(pattern);
        f.setLenient(false);
        try {
            return f.parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
