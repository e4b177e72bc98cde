package com.tech.supercontacts.utils;

import java.util.Calendar;

/**
 * Checks on picked dates.
 */
public class DateTimeUtils {

    /**
     * False when year/month (month 1-12) lies after the current month.
     */
    public static boolean timeIsAllow(int year, int month) {
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        return year < nowYear || (year == nowYear && month <= now.get(Calendar.MONTH) + 1);
    }
}
