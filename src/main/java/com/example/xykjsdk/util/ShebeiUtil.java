/*
 * Returns a device identifier, preferring the system ANDROID_ID and otherwise using a random id
 * generated once and kept in the SDK preferences file.
 */
package com.example.xykjsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class ShebeiUtil {

	/**
	 * 设备ID：ANDROID_ID，取不到时用本机保存的随机ID
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null or empty ANDROID_ID falls through to the stored id.
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences sp = context.getSharedPreferences(PreferenceUtil.FILE_NAME, Context.MODE_PRIVATE);
		id = sp.getString("device_id", null);
		if (id == null) {
			// A UUID without its four hyphens is 32 hex characters. It is stored at once, so later
			// calls return the same value.
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("device_id", id).apply();
		}
		return id;
	}
}
