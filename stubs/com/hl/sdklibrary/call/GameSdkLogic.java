/*
 * Stand-in for the HunLuo (com.hl.sdklibrary) channel SDK (not the real SDK): sdkInit needs app id,
 * key and channel, login answers this device's account as JSON (id, token, is_adult), sdkFcm shows
 * the minors' notice, role reports are accepted, and pay answers unpaid (1) unless a test has set
 * standin.StandIn.paid.
 */
package com.hl.sdklibrary.call;

import android.app.Activity;

import com.hl.sdklibrary.callback.SdkCallbackListener;
import com.hl.sdklibrary.mvp.model.MVPPayBean;
import com.hl.sdklibrary.mvp.model.MVPPlayerBean;
import com.hl.sdklibrary.mvp.model.MVPSdkAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandIn;

public class GameSdkLogic {
    private static final GameSdkLogic INSTANCE = new GameSdkLogic();
    /** the last order handed to sdkPay: "trade_no price product user" */
    public static String lastPay;

    private boolean inited;
    private String uid;

    public static GameSdkLogic getInstance() {
        return INSTANCE;
    }

    public void sdkInit(Activity activity, MVPSdkAppInfo info, SdkCallbackListener<String> l) {
        inited = info.isComplete();
        uid = null;
        l.callback(inited ? 0 : 1, inited ? "init ok" : "AppId/AppKey/chanNel missing");
    }

    public void sdkLogin(Activity activity, SdkCallbackListener<String> l) {
        if (!inited) {
            l.callback(2, "not initialised");
            return;
        }
        uid = StandIn.deviceAccount(activity);
        try {
            l.callback(0, new JSONObject().put("id", uid).put("token", StandIn.newToken(activity))
                    .put("is_adult", "1").toString());
        } catch (JSONException e) {
            l.callback(1, e.getMessage());
        }
    }

    public void sdkFcm(Activity activity) {
        StandIn.confirm(activity, "防沉迷", "未成年人游戏时间受限", () -> { }, null);
    }

    public void subGameInfoMethod(Activity activity, MVPPlayerBean bean) {
    }

    public void sdkPay(Activity activity, MVPPayBean bean, SdkCallbackListener<String> l) {
        lastPay = bean.toString();
        if (uid != null && StandIn.paid) {
            l.callback(0, "paid");
        } else {
            l.callback(1, "未支付");
        }
    }
}
