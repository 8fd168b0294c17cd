/*
 * Builds every server endpoint from one base address, in a lowercase path set and an uppercase
 * one. The fields are plain strings computed once, so after the base changes they stay stale until
 * setBase runs again.
 */
package com.lanritra.basicprj.common;

/**
 * CSDK 服务端接口地址. 全部由 BASE 拼出; BASE 取系统属性 csdk.base, 运行与测试用 setBase 指向本机.
 * 渠道类型 2~6 使用大写接口(Upper), 其余使用小写接口.
 */
public class ApiUrls {
    /**
     * The system property csdk.base, if set when the class loads, replaces the default.
     */
    public static String BASE = System.getProperty("csdk.base", "http://127.0.0.1:18090");

    public static String noticeUrl;
    public static String deepLoginUrl;
    public static String checkLoginUrl;
    public static String beforeLoginUrl;
    public static String createOrderUrl;
    public static String submitGameDataUrl;

    public static String noticeUpperUrl;
    public static String deepLoginUpperUrl;
    public static String checkLoginUpperUrl;
    public static String beforeLoginUpperUrl;
    public static String createOrderUpperUrl;
    public static String submitGameDataUpperUrl;

    static {
        // Runs at class load, so every URL field is filled before first use.
        setBase(BASE);
    }

    /**
     * Rebuilds all twelve URLs by appending a fixed path to the base. A base ending in '/' gives a
     * double slash; for example, base B/ yields B//csdk/notice.
     */
    public static void setBase(String base) {
        BASE = base;
        noticeUrl = base + "/csdk/notice";
        deepLoginUrl = base + "/csdk/deeplogin";
        checkLoginUrl = base + "/csdk/checklogin";
        beforeLoginUrl = base + "/csdk/beforelogin";
        createOrderUrl = base + "/csdk/createorder";
        submitGameDataUrl = base + "/csdk/submitgamedata";

        noticeUpperUrl = base + "/CSDK/Notice";
        deepLoginUpperUrl = base + "/CSDK/DeepLogin";
        checkLoginUpperUrl = base + "/CSDK/CheckLogin";
        beforeLoginUpperUrl = base + "/CSDK/BeforeLogin";
        createOrderUpperUrl = base + "/CSDK/CreateOrder";
        submitGameDataUpperUrl = base + "/CSDK/SubmitGameData";
    }
}
