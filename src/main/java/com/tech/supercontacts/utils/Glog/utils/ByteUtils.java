/*
 * Static helpers that write short, int and long values into a caller's byte array at an offset and
 * read them back, mostly in big-endian order. They also convert between bytes and upper-case
 * hexadecimal text. No offset method checks bounds, so an offset too near the end of the array
 * throws ArrayIndexOutOfBoundsException.
 */
package com.tech.supercontacts.utils.Glog.utils;

/**
 * 字节与数值、十六进制字符之间的转换工具
 */
public class ByteUtils {
	private static final char[] HEX_CHAR_ARRAY = "0123456789ABCDEF"
			.toCharArray();

	/** 按照大端(big endian)方式，把short变量的值转换为字节 **/
	public static void shortToByte(byte[] targetBuf, int targetPos, short value) {
		// Example: 0x1234 writes 0x12 at targetPos and 0x34 at targetPos+1; each byte cast keeps
		// only the low eight bits of its shift.
		targetBuf[targetPos] = (byte) (value >>> 8);
		targetBuf[targetPos + 1] = (byte) (value);
	}

	/** 按照大端(big endian)方式，把int变量的值转换为字节 **/
	public static void intToByte(byte[] targetBuf, int targetPos, int value) {
		targetBuf[targetPos] = (byte) (value >>> 24);
		targetBuf[targetPos + 1] = (byte) (value >>> 16);
		targetBuf[targetPos + 2] = (byte) (value >>> 8);
		targetBuf[targetPos + 3] = (byte) (value);
	}

	/** 按照大端(big endian)方式，把long变量的值转换为字节 **/
	public static void longToByte(byte[] targetBuf, int targetPos, long value) {
		targetBuf[targetPos] = (byte) (value >>> 56);
		targetBuf[targetPos + 1] = (byte) (value >>> 48);
		targetBuf[targetPos + 2] = (byte) (value >>> 40);
		targetBuf[targetPos + 3] = (byte) (value >>> 32);
		targetBuf[targetPos + 4] = (byte) (value >>> 24);
		targetBuf[targetPos + 5] = (byte) (value >>> 16);
		targetBuf[targetPos + 6] = (byte) (value >>> 8);
		targetBuf[targetPos + 7] = (byte) (value);
	}

	/** 按照小端(little endian)方式，把int变量的值转换为字节 **/
	public static void littleIndianIntToByte(byte[] targetBuf, int targetPos,
			long value) {
		// Takes a long but writes only its low 32 bits, least significant first: 0x11223344
		// becomes 0x44, 0x33, 0x22, 0x11.
		targetBuf[targetPos] = (byte) (value);
		targetBuf[targetPos + 1] = (byte) (value >>> 8);
		targetBuf[targetPos + 2] = (byte) (value >>> 16);
		targetBuf[targetPos + 3] = (byte) (value >>> 24);
	}

	/** 从字节中按大端(big endian)方式读取short值 **/
	public static short byteToShort(byte[] sourceBuf, int sourcePos) {
		// Masking with 0xFF stops sign extension; bytes 0xFF,0x01 give 0xFF01, which the short
		// cast turns into -255.
		return (short) (((sourceBuf[sourcePos] & 0xFF) << 8) + ((sourceBuf[sourcePos + 1] & 0xFF) << 0));
	}

	/** 从字节中按大端(big endian)方式读取int值 **/
	public static int byteToInt(byte[] sourceBuf, int sourcePos) {
		// Addition acts as OR because the shifted parts never overlap; a first byte of 0x80 or
		// more yields a negative int.
		return ((sourceBuf[sourcePos] & 0xFF) << 24)
				+ ((sourceBuf[sourcePos + 1] & 0xFF) << 16)
				+ ((sourceBuf[sourcePos + 2] & 0xFF) << 8)
				+ ((sourceBuf[sourcePos + 3] & 0xFF) << 0);
	}

	/** 从字节中按大端(big endian)方式读取long值 **/
	public static long byteToLong(byte[] sourceBuf, int sourcePos) {
		// The 0xFFL masks widen each byte to long before shifting; with int operands, shifts of 32
		// or more would be taken modulo 32.
		return ((sourceBuf[sourcePos] & 0xFFL) << 56)
				+ ((sourceBuf[sourcePos + 1] & 0xFFL) << 48)
				+ ((sourceBuf[sourcePos + 2] & 0xFFL) << 40)
				+ ((sourceBuf[sourcePos + 3] & 0xFFL) << 32)
				+ ((sourceBuf[sourcePos + 4] & 0xFFL) << 24)
				+ ((sourceBuf[sourcePos + 5] & 0xFFL) << 16)
				+ ((sourceBuf[sourcePos + 6] & 0xFFL) << 8)
				+ ((sourceBuf[sourcePos + 7] & 0xFFL));
	}

	/**
	 * <p>
	 * 方法说明：把字节数组转换为十六进制字符数组(如:bArray={0x01,0x2F},转换为hexStr={'0','1','2','F'})
	 * </p>
	 * 
	 * @param bArray
	 *            要转换的字节数组
	 * @return char[] 返回的十六进制字符数组
	 */
	public static char[] byteToHex(byte[] bArray) {
		return byteToHex(bArray, 0, bArray.length);
	}

	/**
	 * <p>
	 * 方法说明：把部分字节数组转换为十六进制字符数组(如:bArray={0x01,0x2F},转换为hexStr={'0','1','2','F'})
	 * </p>
	 * 
	 * @param bArray
	 *            要转换的字节数组
	 * @param offset
	 *            要转换的起始位置
	 * @param len
	 *            要转换的长度
	 * @return char[] 返回的十六进制字符数组
	 */
	public static char[] byteToHex(byte[] bArray, int offset, int len) {
		// A null array gives an empty result, but offset and len are not checked against the array
		// length.
		if (bArray == null)
			return new char[0];

		final char[] outHexArray = new char[len << 1];

		int outPos = 0;
		// outPos becomes twice the number of bytes done, so each byte fills two chars; for
		// {0x01,0x2F}, the second byte lands at positions 2 and 3.
		for (int i = offset, end = offset + len; i < end; ++i, outPos = (i
				- offset << 1)) {
			// The byte is sign-extended before >>>, so the mask is needed: 0xAF becomes
			// 0xFFFFFFAF, shifts to 0x0FFFFFFA, and & 0x0f leaves 10, giving 'A'.
			outHexArray[outPos] = HEX_CHAR_ARRAY[(bArray[i] >>> 4) & 0x0f];
			outHexArray[outPos + 1] = HEX_CHAR_ARRAY[bArray[i] & 0x0f];
		}
		return outHexArray;
	}

	/**
	 * <p>
	 * 方法说明：把十六进制字符串转换为字节数组(如:hexStr="AF01",转换为字节数组为:{0xAF,0x01})
	 * </p>
	 * 
	 * @param hexStr
	 *            十六进制字符串,长度必须能被2整除
	 * @return byte[] 转换后的字节数组,hexStr为null或空白时返回空数组
	 * @throws IllegalArgumentException
	 *             hexstr长度不能被2整除时,或输入参数包含非法值时抛出
	 */
	public static byte[] hexToByte(String hexStr) {
		// Only all-blank input returns empty; other input is not trimmed, so surrounding spaces
		// fail the checks below.
		if (hexStr == null || hexStr.trim().length() == 0)
			return new byte[0];
		if (hexStr.length() % 2 != 0) {
			throw new IllegalArgumentException("hexStr len is odd,hexStr is:"
					+ hexStr);
		}

		byte bArray[];
		// Upper-casing lets 'a' to 'f' pass the A-F range test.
		String convertStr = hexStr.toUpperCase();

		int strLen = convertStr.length();
		bArray = new byte[(strLen >> 1)];
		for (int i = 0; i < strLen; i += 2) {
			int highC = (int) convertStr.charAt(i);
			int lowC = (int) convertStr.charAt(i + 1);

			byte highHex, lowHex;
			if (highC >= 0x30 && highC <= 0x39) {// 0-9
				highHex = (byte) (highC - 0x30);
			} else if (highC >= 0x41 && highC <= 0x46) {// A-F
				highHex = (byte) (highC - 0x41 + 0xA);
			} else {
				throw new IllegalArgumentException(
						"hexStr contains illegal char,hexStr is:" + hexStr);
			}
			if (lowC >= 0x30 && lowC <= 0x39) {// 0-9
				lowHex = (byte) (lowC - 0x30);
			} else if (lowC >= 0x41 && lowC <= 0x46) {// A-F
				lowHex = (byte) (lowC - 0x41 + 0xA);
			} else {
				throw new IllegalArgumentException(
						"hexStr contains illegal char,hexStr is:" + hexStr);
			}
			// Example: "AF01" gives 10 and 15 for the first pair, stored as 0xAF at index 0, then
			// 0x01 at index 1.
			bArray[i >> 1] = (byte) (((highHex & 0xF) << 4) | (lowHex & 0xF));
		}
		return bArray;
	}
}
