/*
 * Declares the full set of operations a channel must provide, and callers use only this interface:
 * init with a listener for results, login and re-login, payment, three role reports, the stored
 * user id, optional exit and personal screens, real-name and flow controls, debug mode, cleanup,
 * and the channel's name and version.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;

import org.json.JSONObject;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

/**
 * 渠道接口, implemented by every channel class.
 */
public interface CommonInterface {
    /**
     * Results are delivered to the PolyListener passed here, not returned.
     */
    void init(Activity activity, InitModel initModel, PolyListener listener);

    void login(Activity activity, LoginModel loginModel);

    void reLogin(Activity activity, LoginModel loginModel);

    /**
     * Extra channel-specific parameters arrive as a JSONObject next to the payment model.
     */
    void charge(Activity activity, PayModel payModel, JSONObject extraParams);

    void roleCreate(Activity activity, RoleModel roleModel);

    void roleLogin(Activity activity, RoleModel roleModel);

    void roleUpgrade(Activity activity, RoleModel roleModel);

    /**
     * Pairs with getUserId; the value comes from outside the channel, so nothing here says when it
     * is set.
     */
    void setUserId(String userId);

    String getUserId();

    /**
     * Lets callers decide whether to call showExitView or use a fallback exit prompt.
     */
    boolean hasExitView();

    void showExitView(Activity activity);

    /**
     * Returns whether a personal screen was shown.
     */
    boolean showPersonView(Activity activity);

    void openRealNamePage(Activity activity);

    void controlFlow(Activity activity, boolean isShow);

    void setDebug(boolean debug);

    void onDestroy(Activity activity);

    String getChannelName();

    String getChannelVersion();
}
