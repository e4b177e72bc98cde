/*
 * Formats numbers for display. Distances in metres become "m" or "km" strings, count strings
 * become ints with 0 for empty or invalid input, and doubles get two decimals.
 */
package com.tech.supercontacts.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * Desc: 数值工具类
 */

public class NumberUtils {

    /**
     * 距离单位转换成km
     * @param distance 单位为 m
     * @return
     */
    public static String distanceToKm(String distance) {
        try {
            double distanceDouble = Double.parseDouble(distance);
            // Below 1000 the input text is shown unchanged, e.g. "850.5" gives "850.5m"; from 1000
            // up it is divided, e.g. "1500" gives 1.5 and then "1.50km".
            if (distanceDouble < 1000) {
                return String.format("%sm", distance);
            } else {
                return formatDouble(distanceDouble / 1000d) + "km";
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, null input included, is shown as "0km".
            return "0km";
        }

    }

    /**
     * 计数字符串转int，空或非数字时为0
     */
    public static int parseCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            try {
                return Integer.parseInt(count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     *  保留两位小数
     */
    public static String formatDouble(double d) {
        // The "#" integer pattern drops a leading zero, so 0.5 gives ".50"; rounding follows
        // DecimalFormat's default HALF_EVEN mode.
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(d);
    }


}
