/*
 * Finds the current process's name by matching its pid against the ActivityManager's list of
 * running app processes.
 */
package org.talvedor.sdk.poly.utils;

import android.app.ActivityManager;
import android.content.Context;

public class AndroidUtils {
    /** the name of this process, or null when it is not listed */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Returns at the first entry whose pid equals this process's pid; if no entry matches,
            // the method falls through to null.
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
