/*
 * Computes a 64-bit CRC of a string with a 256-entry table built once when the class loads, and
 * returns it as a long or as hexadecimal text.
 */
package com.tech.supercontacts.utils.Glog.utils;

/**
 * 生成CRC64字符串工具
 * 
 */
public class CrcUtil {

	private static final long INITIALCRC = 0xffffffffffffffffL;
	private static final long POLY64REV = 0x95AC9329AC4BC9B5L;
	private static long[] CRCTable = new long[256];
	static {
		for (int i = 0; i < 256; i++) {
			long part = i;
			// Each entry is its index run through eight right-shifting bit steps, so the main loop
			// can advance a whole byte per lookup.
			for (int j = 0; j < 8; j++) {
				int value = ((int) part & 1);
				if (value != 0)
					part = (part >>> 1) ^ POLY64REV;
				else
					part >>>= 1;
			}
			CRCTable[i] = part;
		}
	}

	/**
	 * <p>
	 * 方法说明：生成CRC64长整型
	 * </p>
	 * 
	 * @param strTemp
	 *            输入字符串
	 * @return long CRC64(strTemp),strTemp为null或空时返回0
	 */
	public final static long crc64Long(String strTemp) {
		if (strTemp == null || strTemp.length() == 0)
			return 0;
		long crc = INITIALCRC;

		for (int i = 0, len = strTemp.length(); i < len; i++) {
			// Only the low eight bits of each char enter the CRC, so chars that share a low byte
			// give the same step.
			int lookup = (strTemp.charAt(i) ^ (int) crc) & 0xff;
			crc = (crc >>> 8) ^ CRCTable[lookup];
		}
		return crc;
	}

	/**
	 * <p>
	 * 方法说明：生成CRC64字符串(十六进制)
	 * </p>
	 * 
	 * @param strTemp
	 *            输入字符串
	 * @return String CRC64(strTemp)
	 */
	public final static String crc64String(String strTemp) {
		// Long.toString with radix 16 is signed, so a CRC with its top bit set prints with a
		// leading minus sign, and no zero padding is added.
		return Long.toString(crc64Long(strTemp), 16);
	}
}
