/*
 * Stand-in for the ZhongHeng channel SDK (com.zhongtui.sdk): hands out the SDK instance.
 */
package com.zhongtui.sdk;

public class ZhongTuiSdkFactory {
    private static final ZhongTuiSdk SDK = new ZhongTuiSdk();

    public static Object getSdkProxyInstance() {
        return SDK;
    }
}
