/*
 * Gives the current Unix time in whole seconds as a decimal string; integer division truncates, so
 * 12999 ms yields "12".
 */
package com.example.xykjsdk;

/**
 * 时间工具
 */
public class TimeUtil {

	/**
	 * 当前时间戳（秒）
	 */
	public static String getNowTimeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
