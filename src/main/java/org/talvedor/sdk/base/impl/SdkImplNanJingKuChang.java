/*
 * Adapts the PandaSDK channel SDK to CommonInterface, IActivityCycle and IApplication. init builds
 * the single PandaSDK instance with a switch-account handler, forwards onCreate and reports
 * CallBack_Start; every other SDK call goes through that instance. Lifecycle, destroy, exit and
 * floating-center calls are skipped while sdk is null. Login, role reporting and charge use sdk
 * directly, so init must come first. Role and exit outcomes reach onSuccess with separate success
 * and failure codes.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.fusion.paysdk.core.PandaSDK;
import cn.paysdk.core.common.OrderStatusCode;
import cn.paysdk.core.common.tool.SharedPreferUtil;
import cn.paysdk.core.handler.ExitHandler;
import cn.paysdk.core.handler.LoginHandler;
import cn.paysdk.core.handler.SubmitGameRoleDataHandler;
import cn.paysdk.core.handler.SubscribeHandler;
import cn.paysdk.core.handler.SwitchAccountHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

public class SdkImplNanJingKuChang implements CommonInterface, IActivityCycle, IApplication {

    private Activity mActivity;
    private PolyListener mPolyListener;
    /**
     * Assigned only in init and null until then.
     */
    private PandaSDK sdk;

    /**
     * Held only for setUserId and getUserId.
     */
    private String sdkUserId;

    @Override
    public String getChannelName() {
        return "nanjingkuchang";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;
        // A switch sends the new uid under "user_id", as login does. Logout has an empty message.
        sdk = new PandaSDK(activity, new SwitchAccountHandler() {

            @Override
            public void switchAccount(String uid) {
                Map<String, String> maps = new HashMap<>();
                maps.put("user_id", uid);
                polyListener.onSuccess(CallbackCode.CallBack_CutLogin, maps);
            }

            @Override
            public void logout() {
                polyListener.onSuccess(CallbackCode.CallBack_LoginExit, "");
            }
        });
        // onCreate is forwarded right after construction and before CallBack_Start is reported.
        sdk.onCreate(activity);
        polyListener.onSuccess(CallbackCode.CallBack_Start, "");
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // sdk is used without a null check, so this needs init to have run.
        sdk.CallLogin(activity, new LoginHandler() {
            @Override
            public void onResultSuccess(String code, String user_id) {
                Map<String, String> maps = new HashMap<>();
                maps.put("user_id", user_id);

                mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
            }

            @Override
            public void onResultFail(String error, String user_id) {
                // A failed login is reported as CallBack_LoginExit with empty data. The error text
                // and user_id are dropped.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "");
            }
        });

    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Reuses login, so a re-login result arrives as CallBack_Login, not CallBack_CutLogin.
        login(activity, loginModel);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        // Type 0 marks role creation. roleLogin and roleUpgrade both pass 1.
        sendRoleInfo(activity, roleModel, 0);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 1);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 1);
    }

    private void sendRoleInfo(Activity activity, RoleModel roleModel, int type) {
        String serverId = roleModel.serverId;
        String serverName = roleModel.serverName;
        String roleId = roleModel.roleId;
        String roleName = roleModel.roleName;
        String roleLevel = roleModel.roleLevel;
        // roleCreateTime must be a decimal string. parseLong throws an unchecked
        // NumberFormatException on null or non-numeric text, and nothing here catches it.
        long roleCreateTime = Long.parseLong(roleModel.roleCreateTime);
        // Integer division turns milliseconds into whole seconds, so 12,345 ms becomes 12.
        long currentTime = System.currentTimeMillis() / 1000L;

        // The same two result codes are used whichever type was sent.
        sdk.SubmitGameRoleData(serverId, serverName, roleId, roleName, roleLevel, roleCreateTime, currentTime, type, new SubmitGameRoleDataHandler() {
            @Override
            public void onResultSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRole, "");
            }

            @Override
            public void onResultFail() {
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, "");
            }
        });
    }


    /**
     * Reads "app_trade_no", "goods_name", "goods_info", "count" and "sale_price" as strings. A
     * missing key throws JSONException, which is printed, and the payment is skipped. count and
     * sale_price are then parsed, so "3" becomes 3 and "6.00" becomes 6.0f. A non-numeric value
     * throws NumberFormatException, which is not caught.
     */
    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jsonObject) {

        try {
            String app_trade_no = jsonObject.getString("app_trade_no");
            String goods_name = jsonObject.getString("goods_name");
            String goods_info = jsonObject.getString("goods_info");
            int count = Integer.valueOf(jsonObject.getString("count"));
            float sale_price = Float.valueOf(jsonObject.getString("sale_price"));
            sdk.CallPayItem(activity, app_trade_no, goods_name, goods_info, count, sale_price, new SubscribeHandler() {
                // The order status is ignored, so no pay result is reported to mPolyListener.
                @Override
                public void onResult(OrderStatusCode status, String user_id, String app_trade_no) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void controlFlow(Activity activity, boolean isShowFloat) {

        // Only true opens the center. false does nothing.
        if (isShowFloat) {

            if (sdk != null) {
                sdk.CallShowCenter(activity);
            }
        }
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return false;  //是否有标准的退出界面 无为false，有为true
    }

    @Override
    public void showExitView(Activity activity) {
        if (sdk != null) {
            // success sends CallBack_LoginExitGame and fail sends CallBack_LoginExitGameFail, both
            // with empty data. Nothing is sent while sdk is null.
            sdk.CallExitGame(activity, new ExitHandler() {
                @Override
                public void success() {

                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
                }

                @Override
                public void fail() {

                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGameFail, "");
                }
            });
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (sdk != null) {
            sdk.onDestroy(activity);
        }
    }

    @Override
    public void onCreateApplication(Application application) {
        // Stores "start" under "APPLICATION_KEY" at application creation. This does not need the
        // sdk instance.
        SharedPreferUtil.write(application, "APPLICATION_KEY", "start");
    }

    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public void setUserId(String userId) {
        sdkUserId = userId;
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public void onStart(Activity activity) {
        // onStart, onRestart, onResume, onPause and onStop each forward to the PandaSDK method of
        // the same name once sdk exists. onNewIntent and onActivityResult forward nothing.
        if (sdk != null) {
            sdk.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (sdk != null) {
            sdk.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (sdk != null) {
            sdk.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (sdk != null) {
            sdk.onPause(activity);
        }
    }


    @Override
    public void onStop(Activity activity) {
        if (sdk != null) {
            sdk.onStop(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
