/*
 * Stand-in for the TWSDK platform host (com.eltator.game.sdk), which loads a login plug-in such as
 * com.platform.login.Tsdk: it holds the game activity, the plug-in's activity callback, and takes
 * the plug-in's results (login data and the BaseSdk reports) to whoever plays the host.
 */
package com.eltator.game.sdk;

import android.app.Activity;

import com.eltator.gamesdk.net.status.TwBaseInfo;

public class TWSDK {
    /** what reaches the host: a result name and its data */
    public interface ResultListener {
        void onResult(String result, String data);
    }

    private static TWSDK instance;
    private Activity context;
    private TWActivityCallbackAdapter activityCallback;
    private ResultListener listener;

    public static TWSDK getInstance() {
        if (instance == null) {
            instance = new TWSDK();
        }
        return instance;
    }

    /** the host hands over the game activity and the listener its results go to */
    public void init(Activity activity, ResultListener resultListener) {
        context = activity;
        listener = resultListener;
        TwBaseInfo.init(activity);
    }

    public Activity getContext() {
        return context;
    }

    public void setActivityCallback(TWActivityCallbackAdapter callback) {
        activityCallback = callback;
    }

    /** the host forwards its activity's lifecycle through this */
    public TWActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    public void onResult(String result, String data) {
        if (listener != null) {
            listener.onResult(result, data);
        }
    }

    public void onLoginResult(String loginParam, String type) {
        onResult("onLoginResult(" + type + ")", loginParam);
    }

    public void onWXQQLoginResult(String loginParam, String type) {
        onResult("onWXQQLoginResult(" + type + ")", loginParam);
    }
}
