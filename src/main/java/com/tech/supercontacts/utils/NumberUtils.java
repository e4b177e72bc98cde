package com.tech.supercontacts.utils;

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
            if (distanceDouble < 1000) {
                return String.format("%sm", distance);
            } else {
                return formatDouble(distanceDouble / 1000d) + "km";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "0km";
        }

    }

    /**
     *  保留两位小数
     */
    public static String formatDouble(double d) {
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(d);
    }


}
