/*
 * Stand-in for the NanJingKuChang channel SDK (cn.paysdk.core): a preferences helper.
 */
package cn.paysdk.core.common.tool;

import android.content.Context;

public class SharedPreferUtil {
    public static void write(Context context, String key, String value) {
        context.getSharedPreferences("paysdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
