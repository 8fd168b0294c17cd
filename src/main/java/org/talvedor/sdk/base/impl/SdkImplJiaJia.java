/*
 * Connects the game to a channel SDK reached through the SdkManager singleton, behind
 * CommonInterface, the lifecycle hooks and permission results. init registers one listener per SDK
 * event and starts the SDK. After that, login, charge and showExitView just call SdkManager, and
 * their outcomes arrive through those listeners rather than through per-call callbacks. All
 * listeners report to mPolyListener, which only init sets, so init must run first. Many error and
 * cancel callbacks are empty, so those outcomes send nothing to the game. Pause, resume, destroy
 * and permission results are forwarded to the SDK.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IActivityOnRequestPermissionsResult;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

public class SdkImplJiaJia implements CommonInterface, IActivityCycle,
        IActivityOnRequestPermissionsResult {
    /**
     * Written only by setUserId; the login listener passes the uid on without storing it.
     */
    private String sdkUserId;
    private Activity mActivity;
    private PolyListener mPolyListener;


    @Override
    public String getChannelName() {
        return "jiajia";
    }

    @Override
    public String getChannelVersion() {
        return "1.1.1";
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;
        // Registered before init is called; onError is empty, so a failed start never reaches the
        // game.
        SdkManager.getInstance().setInitListener(new InitListener() {

            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
            }

            @Override
            public void onError(String s) {

            }
        });
        // Debug is switched on unconditionally here; setDebug below does nothing.
        SdkManager.getInstance().setDebug(true);
        SdkManager.getInstance().init(activity);
        SdkManager.getInstance().onCreate(activity);
        SdkManager.getInstance().setLoginListener(new LoginListener() {
            @Override
            public void onSuccess() {
                // uid and sessionId are read from the manager when login succeeds and sent under
                // "uid" and "sessionId", with no "token" key.
                String uid = SdkManager.getInstance().getUid();
                String sessionId = SdkManager.getInstance().getSessionId();
                Map<String, Object> map = new HashMap<>();
                map.put("uid", uid);
                map.put("sessionId", sessionId);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onCancel() {

            }
        });
        // Logout success and error each report a code; cancel sends nothing.
        SdkManager.getInstance().setLogoutListener(new LogoutListener() {
            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, "注销失败");
            }
        });
        SdkManager.getInstance().setPayListener(new PayListener() {
            @Override
            public void onSuccess(String s, String s1) {
                // Both success arguments are ignored and the game gets an empty message; error and
                // cancel send nothing.
                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "");
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
        SdkManager.getInstance().setExitGameListener(new ExitGameListener() {
            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // No callback is passed; the result comes through the LoginListener set in init.
        SdkManager.getInstance().login();
    }

    @Override
    public void roleCreate(Activity activity,RoleModel role) {
        sendRoleInfo(activity, role);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel role) {
        sendRoleInfo(activity, role);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel role) {
        sendRoleInfo(activity, role);
    }

    private void sendRoleInfo(Activity activity, RoleModel role) {
        // Arguments go in the order roleId, roleName, roleLevel, serverId; serverName and combat
        // are not sent. All three role events use this same call.
        SdkManager.getInstance().uploadRole(role.roleId, role.roleName, role.roleLevel, role.serverId);
    }

    @Override
    public void onDestroy(Activity activity) {
        SdkManager.getInstance().onDestroy(activity);
    }

    @Override
    public void reLogin(Activity activity,LoginModel loginModel) {
        // Calls login again with no logout step first.
        login(activity, loginModel);
    }

    @Override
    public void setUserId(String uid) {
        this.sdkUserId = uid;
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public void charge(Activity activity, PayModel payInfo,
                       JSONObject extraInfo) {
        // All seven keys are read before pay; a missing one only prints the stack trace, so no pay
        // starts and the listener hears nothing. The pay outcome arrives through the PayListener
        // from init.
        try {
            String server = extraInfo.getString("server");
            String role = extraInfo.getString("role");
            String goodsId = extraInfo.getString("goodsId");
            String goodsName = extraInfo.getString("goodsName");
            String money = extraInfo.getString("money");
            String cpOrderId = extraInfo.getString("cpOrderId");
            String ext = extraInfo.getString("ext");
            SdkManager.getInstance().pay(server, role, goodsId, goodsName, money, cpOrderId, ext);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // Shows or hides the float view directly, with no check of login state.
        if (isShow) {
            SdkManager.getInstance().showFloatView(activity);
        } else {
            SdkManager.getInstance().hideFloatView(activity);
        }
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void showExitView(Activity activity) {
        // The result arrives through the ExitGameListener from init, which reports
        // CallBack_LoginExitGame on success.
        SdkManager.getInstance().exitDialog();
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
        // Only pause, resume and destroy reach the SDK; the other lifecycle hooks are empty.
        SdkManager.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        SdkManager.getInstance().onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        // Copies the boxed Integer array into an int array element by element, e.g. {0, -1}
        // becomes {0, -1}; a null element would throw NullPointerException on unboxing.
        int size = grantResults.length;
        int[] res = new int[size];
        for (int i = 0; i < size; i++) {
            res[i] = grantResults[i];
        }
        SdkManager.getInstance().requestPermission(requestCode, permissions, res);
    }
}
