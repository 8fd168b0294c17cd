package com.lanritra.basicprj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Toast;

import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.common.CsdkContants;

import java.io.InputStream;
import java.util.Properties;

public class Utils {
    /**
     * 推出按钮时，速点十二下开启渠道log开关，短时间再速点六次开启sd卡写入log
     *
     * quit the button, click twelve times to open log utility on alt mode, click six times more to open sdcard write
     */
    private static long mTempTimeMillis = 0l;
    private static int mClickBackMenuTimes = 0;

    public static void darkSwitchMenuOfLog(Activity context){
        long now = System.currentTimeMillis();
        // Clicks count only while each comes within 2000 ms of the previous one. A longer gap
        // resets the count, and that click itself is not counted.
        if(now - mTempTimeMillis < 2000){
            mTempTimeMillis = now;
            mClickBackMenuTimes++;

            // The first click of a burst only starts the timer, so this is reached on the 13th
            // quick click and the SD-card switch on the 19th.
            if(mClickBackMenuTimes == 12){
                //开启渠道log输出开关，并提示点击过快TIPS
                Toast.makeText(context, "Tips:Click too frequently!", Toast.LENGTH_SHORT).show();
                // Both switches are written to ChannelPrefs as well as to the live ChannelConfig
                // flags.
                ChannelPrefs.getInstance(context).putBoolean(CsdkContants.LOG_SWITCH_ONLINE_KEY, true);
                ChannelConfig.logEnabled = true;

            }else if(mClickBackMenuTimes == 18){
                //开启渠道写入sd卡的log输出开关，并提示点击过快TIPS，总共需要18次
                Toast.makeText(context, "Tips:Click too too frequently!", Toast.LENGTH_SHORT).show();
                ChannelPrefs.getInstance(context).putBoolean(CsdkContants.LOG_SWITCH_SDCARD_ONLINE_KEY, true);
                ChannelConfig.sdcardLogEnabled = true;
                // After this reset, further quick clicks start over and show the first tip again
                // after 12 more.
                mClickBackMenuTimes = 0;
            }
        }else {
            mTempTimeMillis = now;
            mClickBackMenuTimes = 0;
        }

    }



    /**
     * 获取MetaData里面的数据
     *
     * Get data from metaData
     *
     * @param context
     *            上下文
     * @param name
     *            字段名
     * @return
     */
    public static String getApplicationMetaData(Context context, String name) {
        ApplicationInfo info = null;
        String value = "";
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns "" when the package info cannot be read and null when the key is absent (or
        // there is no meta-data at all), so callers must handle both.
        if (info != null) {
            if (info.metaData == null || info.metaData.get(name) == null){
                return null;
            }
            value = info.metaData.get(name).toString();
        }
        return value;
    }

    /**
     * 获取MetaData参数
     *
     * Get data from metaData
     * @param activity
     * @param tag
     * @return
     */
    public static String getMetaDataParam(Activity activity,String tag) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A tag absent from metadata, or no metadata at all, gives "".
        Object value = appInfo.metaData == null ? null : appInfo.metaData.get(tag);
        return value == null ? "" : value.toString();
    }

    /**
     * 从配置文件中获取渠道PID
     *
     * get channel PID from config
     * @param context
     * @return PID
     */
    public static String getPID(Context context) {
        String pid = "";
        try (InputStream in = context.getResources().getAssets()
                    .open("AileCSdkConfig.ini")) {
            Properties properties = new Properties();
            // load(InputStream) decodes ISO-8859-1, not UTF-8 like the FileUtil readers. A missing
            // file or PID key returns "" after logging the error.
            properties.load(in);
            pid = properties.get("PID").toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }

        return pid;
    }

    /**
     * 判断当前是否在主线程
     *
     * ask whether the current thread is the main thread
     *
     * @return
     */
    public static String isMainThread() {
        // Compares thread ids. The returned character is the marker LogUtil puts in each line.
        boolean isMainThread = Looper.getMainLooper().getThread().getId() == Thread
                .currentThread().getId();
        if (isMainThread == true) {
            return "主";
        } else {
            return "子";
        }
    }

}
