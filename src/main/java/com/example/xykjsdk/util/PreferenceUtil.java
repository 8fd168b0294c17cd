/*
 * Reads string settings from the app-private preferences file named by FILE_NAME, returning an
 * empty string for missing keys.
 */
package com.example.xykjsdk.util;

import android.content.Context;

/**
 * SDK的本地设置（如 wxappid、wxsecret）
 */
public class PreferenceUtil {

	/**
	 * ShebeiUtil stores its generated device id in this same file.
	 */
	public static final String FILE_NAME = "xykjsdk";

	/**
	 * 读取设置，没有时返回""
	 */
	public static String getString(Context context, String key) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
