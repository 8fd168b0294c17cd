/*
 * Stand-in for the JunZi (com.yulong.gamesdk) channel SDK (not the real SDK): initSDK needs the
 * game id and key, login answers this device's account through GlobalListener (loginSuccess, then
 * getToken), role reports are accepted, and pay answers unpaid (onPayFailure) unless a test has
 * set standin.StandIn.paid.
 */
package com.yulong.gamesdk.app;

import android.app.Application;

import com.yulong.gamesdk.entity.GameRoleInfo;
import com.yulong.gamesdk.entity.OrderInfo;
import com.yulong.gamesdk.listener.GlobalListener;
import com.yulong.gamesdk.listener.PaySdkListener;

import standin.StandIn;

public class GameSdk {
    private static final GameSdk INSTANCE = new GameSdk();
    /** the last order handed to pay: "orderId prices account goodsId" */
    public static String lastPay;

    private Application app;
    private GlobalListener listener;
    private String uid;

    public static GameSdk getInstance() {
        return INSTANCE;
    }

    public void initSDK(boolean landscape, Application app, String appId, String appKey, GlobalListener l) {
        listener = l;
        if (appId == null || appKey == null) {
            this.app = null;
            l.initFailed();
        } else {
            this.app = app;
            l.initSuccess();
        }
    }

    public void showLoginView() {
        if (app == null) {
            return;
        }
        uid = StandIn.deviceAccount(app);
        listener.loginSuccess(uid, uid);
        listener.getToken(StandIn.newToken(app));
    }

    public void logout() {
        if (uid != null) {
            uid = null;
            listener.logout();
        }
    }

    public void report(GameRoleInfo info) {
        if (uid != null) {
            listener.reportSuccess();
        } else {
            listener.reportFailed();
        }
    }

    public void pay(OrderInfo order, PaySdkListener l) {
        lastPay = order.toString();
        if (uid != null && StandIn.paid) {
            l.onPayEnd(order.orderId());
        } else {
            l.onPayFailure(order.orderId());
        }
    }
}
