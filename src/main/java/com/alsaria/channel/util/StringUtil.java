/*
 * Tells whether a string is non-null and holds a non-whitespace character.
 */
package com.alsaria.channel.util;

public class StringUtil {

	/**
	 * 非null且去掉首尾空白后不为空
	 */
	public static boolean isNotEmptyString(String value) {
		return value != null && !value.trim().isEmpty();
	}
}
