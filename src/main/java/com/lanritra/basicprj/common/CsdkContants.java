/*
 * Stores the authorization results as mutable statics that stay null, false or 0 until assigned;
 * only the two log-switch keys are constants. Unlike the strings in AuthorInfoBean, FULL_SCREEN,
 * SCREEN_TYPE and SWITCH_FUNCTION are typed as boolean or int.
 */
package com.lanritra.basicprj.common;

/**
 * 授权后保存的参数
 */
public class CsdkContants {
    public static final String LOG_SWITCH_ONLINE_KEY = "LOG_SWITCH_ONLINE";
    public static final String LOG_SWITCH_SDCARD_ONLINE_KEY = "LOG_SWITCH_SDCARD_ONLINE";

    public static String PID;
    public static String PKEY;
    public static boolean FULL_SCREEN;
    public static int SCREEN_TYPE;
    public static boolean SWITCH_FUNCTION;
    public static String PACKAGE_NAME;
    public static String DEEP_CHANNEL;
    public static String DEEP_PLANT_TYPE;
    public static String INTRODUCTION;
    public static String SOURCEID;
    public static String OTHER;
}
