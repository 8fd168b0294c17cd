/*
 * Holds runtime switches as mutable statics that any code can change. channelType starts at 0,
 * which is none of the listed types. resourceReady starts false while resourceInited starts true.
 */
package com.lanritra.basicprj.common;

/**
 * 运行期开关
 */
public class ChannelConfig {
    public static boolean DEBUG = false;
    /** 登录后是否向服务端校验token */
    public static boolean CHECK_LOGIN = true;
    /** 渠道类型: 1 ylwl, 2 yx116, 3 hongxie, 4 xzgame, 5 TMSDK, 6 QiQuSDK */
    public static int channelType = 0;

    public static boolean logEnabled = false;
    public static boolean sdcardLogEnabled = false;
    public static boolean logOnline = false;
    public static boolean logSdcardOnline = false;
    public static boolean logSwitch = false;

    /** 资源包已复制完成 */
    public static boolean resourceReady = false;
    public static boolean resourceInited = true;
}
