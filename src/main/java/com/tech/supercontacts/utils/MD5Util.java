/*
 * Turns strings into uppercase MD5 hex and uses that to build time-stamped tokens. It also derives
 * a device identifier from Build fields. createToken appends the current time to a fixed secret
 * and hashes the result with getMD5. getDeviceId folds the lengths of Build strings and the serial
 * into a UUID.
 */
package com.tech.supercontacts.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * Desc: MD5加密
 */

public class MD5Util {
    public static String getMD5(String effectivePwd) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(effectivePwd.getBytes("UTF-8"));
            byte b[] = md.digest();

            int i;
            StringBuilder builder = new StringBuilder();
            for (byte value : b) {
                i = value;
                // Java bytes are signed, so adding 256 maps -1 to 255, and toHexString then gives
                // "ff" rather than the sign-extended "ffffffff".
                if (i < 0) {
                    i += 256;
                }
                // Single hex digits are padded, e.g. 10 gives "a" and then "0a", so the 16 digest
                // bytes always yield 32 characters.
                if (Integer.toHexString(i).length() == 1) {
                    builder.append("0");
                    builder.append(Integer.toHexString(i));
                } else {
                    builder.append(Integer.toHexString(i));
                }
            }
            return builder.toString().toUpperCase();
        } catch (Exception e) {
            // Any failure, a null input included, returns an empty string instead of throwing.
            return "";
        }
    }

    public static String createToken() {
        String secret = "YOUR_TOKEN_SECRET";
        long time = System.currentTimeMillis();
        String valueOfSecret = secret + time;

        // The result has the form demo:<millis>:<MD5 of secret+millis>, with the same millisecond
        // value inside the hash; Locale.CHINA fixes how %d is formatted.
        return String.format(Locale.CHINA, "%s:%d:%s", "demo", time, getMD5(valueOfSecret));
    }


    public static String getDeviceId() {
        // The "35" prefix makes this string concatenation, so each of the 13 fields adds its
        // length mod 10 as one digit. A 12-character MODEL, for example, adds "2", giving 15
        // digits in all.
        String str = "35" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
        String result = "";
        try {
            // SERIAL is read by reflection. Any failure, a null value included, falls back to the
            // fixed string below, so an id is always returned.
            Field field = Build.class.getField("SERIAL");
            String serical = field.get(null).toString();
            // The two int hash codes are sign-extended to long and become the high and low 64 bits
            // of the UUID.
            result = new UUID(str.hashCode(), serical.hashCode()).toString();
        } catch (Exception e) {
            String serial = "serial"; // 随便一个初始化
            result = new UUID(str.hashCode(), serial.hashCode()).toString();
        }
        return result;
    }

}
