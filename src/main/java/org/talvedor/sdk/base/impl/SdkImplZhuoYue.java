/*
 * Connects the generic channel interface to the KyzhLib/KyzhSdk channel SDK. Application start
 * calls KyzhSdk.init, then init passes the app id and the two keys from the init map to
 * KyzhLib.init. Results of init, login and a charge whose extension JSON cannot be parsed go back
 * through the PolyListener saved by init, always through onSuccess, with a CallbackCode that tells
 * success from failure. Role login, creation and upgrade all push the same role fields through one
 * helper. The exit, personal-centre, real-name and flow-control hooks do nothing here, and the two
 * boolean hooks return false.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.init.KyzhSdk;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplZhuoYue implements CommonInterface, IApplication {
  /**
   * Set by init and read by every later callback, so calling login before init, or a charge with
   * bad extension JSON before init, dereferences null.
   */
  private PolyListener mPolyListener = null;
  private Activity mActivity = null;
  private boolean isInit = false;
  /**
   * Read only by getUserId. Nothing in the login flow here sets it, so it stays null until
   * setUserId is called.
   */
  private String sdkUserId;

  @Override
  public void attachBaseContext(Application application, Context base) {

  }

  @Override
  public void onCreateApplication(Application application) {
    // Application-level setup of the channel SDK. It runs from the Application's onCreate, which
    // Android calls before any activity exists to call init.
    KyzhSdk.init(application);
  }

  @Override
  public void onDestroy(Activity activity) {

  }

  @Override
  public boolean hasExitView() {
    return false;
  }

  @Override
  public void showExitView(Activity activity) {

  }

  @Override
  public boolean showPersonView(Activity activity) {
    return false;
  }

  @Override
  public void openRealNamePage(Activity activity) {

  }

  @Override
  public String getChannelName() {
    return "zhuoyue";
  }

  @Override
  public String getChannelVersion() {
    return "1.0";
  }

  @Override
  public void init(Activity activity, InitModel model, PolyListener listener) {
    this.mPolyListener = listener;
    this.mActivity = activity;
    Logger.d("sdk init activity = " + activity.toString());

    // Without an init map the channel SDK is never called and the failure is reported at once. A
    // map that lacks one of the three keys still goes through, and null is passed for that value.
    if (model.initMaps != null) {
      KyzhLib.init(activity, model.initMaps.get("APP_ID"), model.initMaps.get("LOGIN_KEY"),
          model.initMaps.get("PAY_KEY"), true, true, new InitListener() {
            @Override
            public void error() {
              Logger.e("SDK初始化回调：初始化失败");
              mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, "初始化失败");
            }

            @Override
            public void success() {
              Logger.d("SDK初始化回调：初始化成功");
              isInit = true;
              mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");

            }
          });
    } else {
      mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, "初始化失败");
    }
  }

  @Override
  public void login(Activity activity, LoginModel model) {
    KyzhLib.startLogin(new AccountListener() {
      @Override
      public void success(String token, String uid) {
        // The game layer receives the channel login under exactly these two keys, for example
        // uid=123 and token=abc.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        Logger.d("SDK登录回调：登录成功");
        mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
      }

      @Override
      public void error(String s) {
        Logger.d("SDK登录回调：登录失败");
        mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "登录失败");
      }
    });
  }

  @Override
  public void reLogin(Activity activity, LoginModel model) {
    // There is no separate account-switch call, so a relogin just starts the same login flow
    // again.
    login(activity, model);
  }

  @Override
  public void charge(Activity activity, PayModel model, JSONObject extendJson) {
    try {
      // All five keys are required. The first missing one throws a JSONException, the payment is
      // never started and CallBack_PayFail is reported.
      String outTradeNo = extendJson.getString("cporderid");
      String serverId = extendJson.getString("serverid");
      String amount = extendJson.getString("pay_money");
      String extendParams = extendJson.getString("extinfo");
      String roleId = extendJson.getString("charid");
      // startPay takes the role id before the extension info, so the arguments do not follow the
      // order in which the keys were read.
      KyzhLib.startPay(activity, outTradeNo, serverId, amount, roleId, extendParams, new PayListener() {
        @Override
        public void error(String s) {
          
        }

        @Override
        public void success(String s) {

        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
      mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
    }

  }

  @Override
  public void setDebug(boolean isDebug) {

  }

  @Override
  public void controlFlow(Activity activity, boolean isShow) {

  }

  @Override
  public void roleLogin(Activity activity, RoleModel model) {
    // All three role events push the same fields, so the channel SDK is not told whether the event
    // was a login, a creation or an upgrade.
    sendRoleInfo(activity, model);
  }

  @Override
  public void roleCreate(Activity activity, RoleModel model) {
    sendRoleInfo(activity, model);
  }

  @Override
  public void roleUpgrade(Activity activity, RoleModel model) {
    sendRoleInfo(activity, model);
  }

  @Override
  public void setUserId(String userId) {
    this.sdkUserId = userId;
  }

  @Override
  public String getUserId() {
    return sdkUserId;
  }

  private void sendRoleInfo(Activity activity, RoleModel model) {
    KyzhLib.pushRoleInfo(model.roleName, model.roleId, model.roleLevel, model.fighting, model.serverId,
        model.serverName, new GuestLoginListener() {
          @Override
          public void error(String s) {

          }

          @Override
          public void success() {

          }
        });
  }
}
