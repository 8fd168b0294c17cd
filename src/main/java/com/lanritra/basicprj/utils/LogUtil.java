/*
 * Sends debug, info, warning and error messages to logcat and to a per-day file, each output gated
 * by a ChannelConfig flag read on every call, so changing a flag at runtime takes effect at once.
 * Each message carries a main or worker thread marker from Utils.isMainThread, and file lines go
 * through FileUtil.writeCharToLogFile with a level tag such as "dData". The flags are set from the
 * assets config by initLog or initLogBacker, or by the click sequence in Utils.
 */
package com.lanritra.basicprj.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.common.CsdkContants;

/**
 * 日志管理类，全局掌控日志输入
 * 
 * Log Utility Class, global control log
 * 
 * 
 */
public class LogUtil {

    public static final String TAG = "csdk_log";

    public static void d(String msg) {
        // Null or empty input becomes "", so neither logcat nor the file receives the literal text
        // "null".
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        if (ChannelConfig.logEnabled) {
            Log.d(TAG, "----【" + Utils.isMainThread() + "】【" + msg + "】----");

        }
        if (ChannelConfig.sdcardLogEnabled) {
            FileUtil.writeCharToLogFile("dData",msg);
        }
    }

    public static void d( String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        if (ChannelConfig.logEnabled) {
            Log.d(tag, "----【" + Utils.isMainThread() + "】【" + msg + "】----");

        }
        if (ChannelConfig.sdcardLogEnabled) {
            // The caller's tag reaches only logcat; the file line is still tagged "dData".
            FileUtil.writeCharToLogFile("dData",msg);
        }
    }

    public static void e(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        if (ChannelConfig.logEnabled) {
            Log.e(TAG, "----【" + Utils.isMainThread() + "】【" + msg + "】----");

        }
        if (ChannelConfig.sdcardLogEnabled) {
            FileUtil.writeCharToLogFile("eData",msg);
        }
    }
    
    public static void i(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        if (ChannelConfig.logEnabled) {
            Log.i(TAG, "----【" + Utils.isMainThread() + "】【" + msg + "】----");

        }
        if (ChannelConfig.sdcardLogEnabled) {
            FileUtil.writeCharToLogFile("iData",msg);
        }
    }


    /**
     * 从本地配置文件获取sdk的日志输出开关           版本不使用
     */
    @Deprecated
    public static void initLog(Context context) {
        try {
            // getStrConfigFassets returns null when the key or config is missing.
            String logSwitch = FileUtil.getStrConfigFassets(context, "CSDK_LOGCAT_SWITCH");
            // Only exact lowercase "true" or "false" change the flag and persist it under
            // LOG_SWITCH_ONLINE_KEY; any other value or an exception leaves logEnabled as it was.
            if( logSwitch != null && ("false".equals(logSwitch) || "true".equals(logSwitch))){
                ChannelConfig.logEnabled = Boolean.parseBoolean(logSwitch);
                ChannelPrefs.getInstance(context).putBoolean(CsdkContants.LOG_SWITCH_ONLINE_KEY, ChannelConfig.logEnabled);
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * sdk的日志输出开关
     */
    private static void initLogBacker(Context context) {
        String channelLog = null;
        try {
            channelLog = FileUtil.getStrConfigFassets(context,
                    "CHANNEL_LOG");
        } catch (Exception e) {
        } finally {
            // Unlike initLog, this always overwrites the flag: a missing key gives false, and
            // parseBoolean accepts "true" in any case, so "TRUE" enables logging while "yes"
            // disables it.
            ChannelConfig.logEnabled = Boolean.parseBoolean(channelLog == null ? "false" : channelLog);
        }
        String channelSdcardLog = null;
        try {
            // Read separately, so a failure on CHANNEL_LOG does not affect this flag.
            channelSdcardLog = FileUtil.getStrConfigFassets(context,
                    "CHANNEL_SDCARD_LOG");
        } catch (Exception e) {
        } finally {
            ChannelConfig.sdcardLogEnabled = Boolean.parseBoolean(channelSdcardLog == null ? "false" : channelSdcardLog);
        }
    }
    public static void w(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        if (ChannelConfig.logEnabled) {
            Log.w(TAG, "----【" + Utils.isMainThread() + "】【" + msg + "】----");
        }
        if (ChannelConfig.sdcardLogEnabled) {
            FileUtil.writeCharToLogFile("wData",msg);
        }
    }
}
