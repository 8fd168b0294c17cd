/*
 * Adapts the channel SDK reached through Api.Instance() to the common login, pay, role and
 * lifecycle contract. init makes no SDK call; it only stores the listener and activity and reports
 * CallBack_Start. login passes the SDK result to the game as a login or a login-exit callback, and
 * it never stores the user id. Role events and charges are turned into JSON objects for the SDK,
 * and their results are ignored. onResume, onStop and onDestroy are forwarded with no init check.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.slgx.sdk.Api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

public class SdkImplHaiYang implements CommonInterface, IActivityCycle {

    private String sdkUserId;
    private PolyListener mPolyListener;
    private Activity mActivity;

    /**
     * Builds the role JSON with the event type code and sends it to Api.role.
     */
    private void sendRoleInfo(final Activity activity, RoleModel roleModel, int action) {

        // The label must be a string resource id, since getString looks it up by id.
        String appName = activity.getString(activity.getApplicationInfo().labelRes);

        JSONObject jo = new JSONObject();
        // A JSONException is only logged; the role is still sent with whatever fields were put
        // before it.
        try {
            jo.put("type", action);
            // The game id is always 1, and the coin name below is fixed text.
            jo.put("gId", 1);
            jo.put("gName", appName);
            jo.put("sId", roleModel.serverId);
            jo.put("sName", roleModel.serverName);
            jo.put("rId", roleModel.roleId);
            jo.put("rName", roleModel.roleName);
            jo.put("professional", roleModel.profession);
            jo.put("sex", roleModel.gender);
            jo.put("level", roleModel.roleLevel);
            jo.put("experience", roleModel.experience);
            jo.put("fighting", roleModel.fighting);
            jo.put("conversion", roleModel.conversion);
            jo.put("coinName", "金币");
            jo.put("coins", roleModel.coins);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.Instance().role(activity, jo, new Api.OnListener() {

            @Override
            public void onListener(int code, String msg, Object args) {

            }
        });
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        login(activity, loginModel);
    }


    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        // Type codes: 3 for login, 1 for create, 2 for upgrade.
        sendRoleInfo(activity, roleModel, 3);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 1);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 2);
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mActivity = activity;
        this.mPolyListener = polyListener;
        // No SDK init call is made; start is reported at once.
        polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        Api.Instance().login(activity, new Api.OnListener() {

            @Override
            public void onListener(int code, String msg, Object args) {
                // 1001 is success, and args is cast to a string map holding uid and token; a
                // different args type throws ClassCastException.
                if (code == 1001) {
                    Map<String, String> data = (Map<String, String>) args;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("uid", data.get("uid"));
                    params.put("token", data.get("token"));
                    mPolyListener.onSuccess(CallbackCode.CallBack_Login, params);
                } else {
                    // Every other code, failures included, is reported as CallBack_LoginExit with
                    // an empty message.
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "");
                }
            }
        });
    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jsonObject) {
        JSONObject jo = new JSONObject();
        // Every value is read as a string from the caller's JSON. A missing key fails the pay, and
        // pay is not called.
        try {
            jo.put("gId", jsonObject.getString("gId"));
            jo.put("gName", jsonObject.getString("gName"));
            jo.put("sId", jsonObject.getString("sId"));
            jo.put("sName", jsonObject.getString("sName"));
            jo.put("rId", jsonObject.getString("rId"));
            jo.put("rName", jsonObject.getString("rName"));
            // The string is parsed to a number, for example "6.00" to 6.0; a non-numeric string
            // throws NumberFormatException, which this catch does not handle.
            jo.put("money", Double.valueOf(jsonObject.getString("money")));
            jo.put("other", jsonObject.getString("other"));
        } catch (JSONException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
            return;
        }

        // The pay result is ignored, so charge reports to the game only on JSON errors.
        Api.Instance().pay(activity, jo, new Api.OnListener() {

            @Override
            public void onListener(int code, String msg, Object args) {

            }
        });
    }

    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public String getChannelName() {
        return "haiyang";
    }

    @Override
    public String getChannelVersion() {
        return "1.1";
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Forwarded without an init check; onPause is not forwarded.
        Api.Instance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

        Api.Instance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Api.Instance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public String getUserId() {
        // Null unless setUserId was called, because login does not store the uid.
        return sdkUserId;
    }

    @Override
    public void setUserId(String userId) {
        this.sdkUserId = userId;
    }
}
