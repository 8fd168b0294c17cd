/*
 * Stand-in for the ChuangChao (com.chuanchao.sdklibrary) channel SDK (not the real SDK): sdkInit
 * needs the app id, login answers this device's account (200), role reports answer 100 once signed
 * in, logout answers at once, and pay answers unpaid (error 12, pay closed) unless
 * a test has set standin.StandIn.paid.
 */
package com.chuanchao.sdklibrary.call;

import android.app.Activity;
import android.app.Application;

import com.chuanchao.sdklibrary.callback.SdkCallbackListener;
import com.chuanchao.sdklibrary.callback.model.MVPPayBean;
import com.chuanchao.sdklibrary.callback.model.MVPPlayerBean;
import com.chuanchao.sdklibrary.callback.model.SDKPayResult;
import com.chuanchao.sdklibrary.callback.model.SdkLoginResult;

import standin.StandIn;

public class GameSdkLogic {
    private static final GameSdkLogic INSTANCE = new GameSdkLogic();
    /** the last order handed to sdkPay: "OrderId price name uId" */
    public static String lastPay;

    private boolean inited;
    private String uid;

    public static GameSdkLogic getInstance() {
        return INSTANCE;
    }

    public void sdkInit(Application app, String appId, SdkCallbackListener<String> l) {
        inited = appId != null;
        uid = null;
        if (inited) {
            l.callback(0, "init ok");
        } else {
            l.error(1, "App_ID missing");
        }
    }

    public void loginExpireListener(SdkCallbackListener<String> l) {
    }

    public void sdkLogin(Activity activity, SdkCallbackListener<SdkLoginResult> l) {
        if (!inited) {
            l.error(201, "not initialised");
            return;
        }
        uid = StandIn.deviceAccount(activity);
        l.callback(200, new SdkLoginResult(uid, uid));
    }

    public void subGameInfoMethod(Activity activity, MVPPlayerBean bean, SdkCallbackListener<String> l) {
        if (uid != null) {
            l.callback(100, "ok");
        } else {
            l.callback(101, "not logged in");
        }
    }

    public void sdkPay(Activity activity, MVPPayBean bean, SdkCallbackListener<SDKPayResult> l) {
        lastPay = bean.toString();
        if (uid != null && StandIn.paid) {
            l.callback(0, new SDKPayResult(bean.getOrderId()));
        } else {
            l.error(12, "未支付");
        }
    }

    public void logout(Activity activity, SdkCallbackListener<String> l) {
        uid = null;
        l.callback(0, "logout");
    }
}
