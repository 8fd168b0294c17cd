/*
 * Starts the bundled game SDK only in the app's main process: attachBaseContext finds the current
 * process's name by matching its pid against the running processes, stores it in appName, and
 * hands the base context to the SDK when that name equals the package name. onCreate runs after
 * attachBaseContext and repeats the same check before its own SDK call, so both SDK hooks fire
 * only in the main process.
 */
package sdk.newsdk.com.juhesdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.tygrm.sdk.TYRApplication;

import java.util.Iterator;
import java.util.List;

import org.talvedor.sdk.poly.PolyGameSdk;

public class JuheApplication extends TYRApplication {
    private String appName;

    public JuheApplication() {}

    public JuheApplication(int i) {
        super(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appName is filled in attachBaseContext, which Android calls before onCreate; if no name
        // was found it stays null, equals returns false and the SDK is skipped.
        if (getPackageName().equals(appName)) {
            PolyGameSdk.getInstance().onCreateApplication(this);
        }
    }

    // Returns the process name of the running process with the given pid, or null
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    // If the process name is not an installed package name, for example a
                    // secondary process with a suffix, this lookup throws, the empty catch skips
                    // that entry, and the method ends up returning null.
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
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
        // Lollipop and later load multiple dex files natively, so MultiDex setup is only needed on
        // older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(this);
        }
        appName = getAppName(android.os.Process.myPid());
        Log.d("MyApplication", "Application app = " + appName);
        // Only the main process initialises the SDK
        if (getPackageName().equals(appName)) {
            PolyGameSdk.getInstance().attachBaseContext(this, base);

        }
    }

}
