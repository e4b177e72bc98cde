/*
 * Adds up the file sizes in the app's internal cache directory and, when available, its external
 * cache directory. The byte total is turned into a short size string. getFolderSize walks folders
 * recursively, and getFormatSize scales the total into KB to TB with at most two decimals.
 */
package com.tech.supercontacts.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size of the app's cache folders.
 */
public class DataCleanManager {

    /**
     * Internal plus external cache, as text such as "0K", "12.5KB", "3.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // getExternalCacheDir can return null, for example when external storage is unavailable;
        // in that case only the internal cache is counted.
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file and for a directory it cannot read. The former
        // counts its length and the latter counts 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Totals under 1024 bytes are reported as "0K".
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides by 1024 per unit and stops at TB. Example: 3,355,443 bytes is 3276.8 KB and then
        // about 3.2 MB.
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        // Rounds half-up to two decimals, then strips trailing zeros. Example: 1536 bytes gives
        // 1.50 and prints "1.5KB", and exactly 2048 bytes prints "2KB".
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
