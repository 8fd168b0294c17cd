/*
 * Application for the game process. It installs MultiDex on devices older than API 21. It finds
 * the current process name from its pid in attachBaseContext and saves it. Both attachBaseContext
 * and onCreate pass the application to the SDK only when that name equals the package name, so
 * other processes of the app skip SDK setup.
 */
package com.demo.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.tygrm.sdk.TYRApplication;

import java.util.Iterator;

import org.talvedor.sdk.poly.PolyGameSdk;

public class MyApplication extends TYRApplication {

    /**
     * Set in attachBaseContext and read in onCreate, which relies on attachBaseContext having run
     * first.
     */
    private String appName;

    // 根据进程id查找进程名
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = am.getRunningAppProcesses().iterator();
        PackageManager pm = this.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            try {
                if (info.pid == pID) {
                    // Looks the process name up as an application package. A name that is not an
                    // installed package throws, the empty catch skips it, and the method returns
                    // null. The label result itself is discarded.
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    // Returns at the first process whose pid matches. If none matches, null is
                    // returned below.
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //小于21 调用此初始化
            MultiDex.install(this);
        }
        int pid = android.os.Process.myPid();
        appName = getAppName(pid);
        Log.d("MyApplication", "Application app = " + appName);
        // A null or non-matching name skips the SDK hook here and again in onCreate.
        if (getPackageName().equals(appName)) {
            PolyGameSdk.getInstance().attachBaseContext(this, base);
        }
    }

    //    多进程的情况下Application并不止被构造一次，所以这里判断当前进程名，保证主进程中的代码只执行一次
    @Override
    public void onCreate() {
        super.onCreate();
        if (getPackageName().equals(appName)) {
            PolyGameSdk.getInstance().onCreateApplication(this);
        }
    }
}
