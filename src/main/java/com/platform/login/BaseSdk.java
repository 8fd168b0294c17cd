/*
 * Defines the contract for a platform login plugin: TWSDK drives the abstract lifecycle methods,
 * and the plugin reports outcomes through the protected helpers. Each helper posts a fixed event
 * name with an empty payload to the TWSDK singleton, so subclasses only decide when to report,
 * never how.
 */
package com.platform.login;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWSDKParams;
import com.eltator.game.sdk.TWUserExtraData;

/**
 * 平台登录插件基类：TWSDK 调用 init / login / logout / pay / submitExtraData / exit，
 * 结果通过 initSucc、loginSucc 等上报给 TWSDK。
 */
public abstract class BaseSdk {

    public abstract void init();

    public abstract void login();

    public abstract void logout();

    public abstract void pay(TWPayParams params);

    public abstract void exit();

    /**
     * Lets the plugin read its configuration from the TWSDKParams passed in.
     */
    public abstract void getParams(TWSDKParams params);

    /**
     * Subclasses build the login parameter from the platform's username and token.
     */
    protected abstract String getThirdLoginParam(String username, String token);

    /**
     * Optional hook; it does nothing unless a subclass overrides it.
     */
    public void submitExtraData(TWUserExtraData extraData) {
    }

    protected void initSucc() {
        // Every result helper sends an empty string as data, so TWSDK must tell events apart by
        // name alone.
        TWSDK.getInstance().onResult("initSucc", "");
    }

    protected void loginSucc() {
        TWSDK.getInstance().onResult("loginSucc", "");
    }

    protected void logoutSucc() {
        TWSDK.getInstance().onResult("logoutSucc", "");
    }

    protected void paySucc() {
        TWSDK.getInstance().onResult("paySucc", "");
    }

    protected void payFail() {
        TWSDK.getInstance().onResult("payFail", "");
    }

    protected void payCancel() {
        TWSDK.getInstance().onResult("payCancel", "");
    }
}
