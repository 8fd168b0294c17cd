/*
 * Shows a short toast, and does nothing when either the context or the message is null.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;
import android.widget.Toast;

public class PolyToast {
    public static void showToast(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
