/*
 * Filters debug output by one process-wide level held in a static field. A message is printed only
 * when the current level is at least the level passed with it, and every printed message goes
 * through Log.d whatever its level.
 */
package com.tech.supercontacts.utils.Glog;

import android.util.Log;

/**
 * GLog是一个log调试类,按Log等级进行判断,见{@link #ERROR_LOG_LEVEL} 和 {@link #COLOR_LOG_LEVEL},
 * 所有log都用Log.d进行打印.
 */
public class GLog {

	public static final int ERROR_LOG_LEVEL = 0x001;

	public static final int COLOR_LOG_LEVEL = 2;

	/**
	 * Starts at COLOR_LOG_LEVEL, so both level checks pass until setLogLevel changes it; a level
	 * of 1 passes isErrorLevel but not isColorLevel.
	 */
	private static int sLogLevel = COLOR_LOG_LEVEL;

	public static void setLogLevel(int logLevel) {
		sLogLevel = logLevel;
	}

	public static int getLogLevel() {
		return sLogLevel;
	}

	/**
	 * 打开了COLOR_LOG_LEVEL log等级
	 */
	public static boolean isColorLevel() {
		return sLogLevel >= COLOR_LOG_LEVEL;
	}

	/**
	 * 打开了ERROR_LOG_LEVEL log等级
	 */
	public static boolean isErrorLevel() {
		return sLogLevel >= ERROR_LOG_LEVEL;
	}

	public static void log(String tag, int logLevel, String msg) {
		log(tag, logLevel, msg, null);
	}

	public static void log(String tag, int logLevel, String msg, Throwable tr) {
		if (sLogLevel >= logLevel) {
			if (tr == null) {
				Log.d(tag, msg);
			} else {
				Log.d(tag, msg, tr);
			}
		}
	}

}
