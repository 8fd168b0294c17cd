/*
 * Stand-in for the TWSDK platform host's shared state (com.eltator.gamesdk.net.status): the app
 * context (set by TWSDK.init), the QQ and WeChat app ids from the manifest meta-data, the login
 * type the host passes on with QQ/WeChat logins, and the Tencent login type last used.
 */
package com.eltator.gamesdk.net.status;

import android.content.Context;

import com.eltator.game.sdk.utils.TWHttpUtils;

public class TwBaseInfo {
    public static Context gContext;
    public static String gQQAppId;
    public static String gWXAppId;
    public static String gTencentMtype = "tencent";
    public static int gTencentLoginType;

    /** called by the host's init: reads the app ids from the manifest meta-data */
    public static void init(Context context) {
        gContext = context.getApplicationContext();
        gQQAppId = TWHttpUtils.getStringFromMateData(context, "ELTATOR_QQAPPID");
        gWXAppId = TWHttpUtils.getStringFromMateData(context, "ELTATOR_WXAPPID");
    }
}
