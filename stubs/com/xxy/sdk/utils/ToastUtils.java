/* Stand-in for the xxy channel SDK (com.xxy.sdk): its toast helper, used by SdkImplHaoChen. */
package com.xxy.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
