/*
 * Supplies system flags and a device identifier for the SDK.
 */
package com.lanritra.basicprj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备与系统信息
 */
public class SystemUtil {

    /** 请求任务并行执行 */
    public static boolean useThreadPoolExecutor() {
        // Constant true; there is no configuration path that changes it.
        return true;
    }

    /** 设备标识: ANDROID_ID, 取不到时使用本应用生成并保存的标识 */
    public static String getDeviceId(Context context) {
        // ANDROID_ID is preferred; the stored id is used only when it comes back null or empty.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The generated id lives in this app's private preferences, so it is shared by every later
        // call but lost if the app data is cleared.
        SharedPreferences sp = context.getSharedPreferences("YL_Device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            // commit() writes synchronously, so the id is on disk before it is returned and later
            // calls read back the same value. The value is a random UUID with its hyphens removed,
            // 32 hex characters.
            sp.edit().putString("device_id", id).commit();
        }
        return id;
    }
}
