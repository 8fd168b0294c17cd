/*
 * Builds on SdkImplJiGuang and adds MCApiFactory.getMCApi() handling on top of it, sharing the
 * inherited isLogin, mActivity, mPolyListener and loginCallback. The SDK methods init,
 * startFloating, allowPrivacy and initApplication are found by name and parameter types through
 * reflection. A lookup or invocation failure only prints a stack trace and the flow goes on. init
 * registers the logout and real-name callbacks, then reports CallBack_Start. login asks for
 * privacy consent until it has been agreed once and stored in preferences, and then hands over to
 * the inherited login. The floating window is shown or hidden only while isLogin is true.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.AuthenticationResult;
import com.mchsdk.open.IGPSDKInitObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.PrivacyCallback;
import com.mchsdk.open.RealNameAuthenticationCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.PreferenceUtil;

public class SdkImplYouXiYa extends SdkImplJiGuang implements IApplication {

    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // isLogin is inherited. While it is false, show and hide requests both do nothing.
        if(!isLogin){
            return;
        }
        if (isShow) {
            // getMethod searches the public methods of the runtime class, including inherited
            // ones. The call therefore works on whatever concrete API object the factory returns.
            Class<?> apiClass = MCApiFactory.getMCApi().getClass();
            Method method;
            try {
                // Looked up with no parameters. If the SDK lacks this exact signature,
                // NoSuchMethodException is printed and the window is not shown.
                method = apiClass.getMethod("startFloating");
                method.invoke(MCApiFactory.getMCApi());// 执行该方法
                Logger.d("invoke sdk startFloating method end");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        } else {
            // Hiding uses a direct call that takes the current activity.
            MCApiFactory.getMCApi().stopFloating(activity);
        }
    }



    @Override
    public String getChannelName() {
        return "youxiya";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        // Both fields are inherited from SdkImplJiGuang.
        mActivity = activity;
        mPolyListener = polyListener;

        Class<?> apiClass = MCApiFactory.getMCApi().getClass();
        Method method;
        try {
            //调用初始化方法
            method = apiClass.getMethod("init", Context.class, IGPSDKInitObsv.class);
            // A null observer is passed, so no init result comes back. CallBack_Start below is
            // reported even when this reflective call fails.
            method.invoke(MCApiFactory.getMCApi(), mActivity, null);// 执行该方法
            Logger.d("invoke sdk init method end");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        //注销回调
        MCApiFactory.getMCApi().initLogoutCallback(new LogoutCallback() {
            @Override
            public void logoutResult(String statusCode) {
                if (TextUtils.isEmpty(statusCode)) {
                    return;
                }

                // Only "1" counts as logged out. isLogin is cleared, the floating window closed and
                // the SDK login reopened with the inherited loginCallback. An empty status is ignored.
                if ("1".equals(statusCode)) {
                    Logger.d("注销成功");
                    isLogin = false;
                    // Uses the activity captured from init, not the one currently in front.
                    MCApiFactory.getMCApi().stopFloating(activity);
                    //调用登录接口
                    MCApiFactory.getMCApi().startlogin(activity, loginCallback);
                } else {
                    // Any status other than "1" only logs. isLogin and the floating window stay as
                    // they were.
                    Log.e("ContentValues", "注销失败");
                }

            }
        });

        //监听实名认证
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(new RealNameAuthenticationCallback() {
            @Override
            public void authenticationResult(AuthenticationResult result) {
                // AgeStatus and UserBirthday are read as static fields of AuthenticationResult.
                // result itself is not read.
                int ageStatus = AuthenticationResult.AgeStatus;
                //返回值i=2时表示已经进行了实名认证且玩家已经满18岁
                String birthday = AuthenticationResult.UserBirthday;

                // Any other status sends nothing to the listener.
                if (ageStatus == 2) {
                    Logger.d("sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + birthday);
                    Map<String, String> info = new HashMap<>();
                    info.put("birthday", birthday);
                    // The listener receives a map whose only key is "birthday".
                    mPolyListener.onSuccess(CallbackCode.CallBack_Renzheng, info);
                }
            }
        });

        // Uses the parameter, which is the same object just stored in mPolyListener.
        polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");

    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // A stored count of 0 or less means the privacy prompt has not been agreed to yet. The
        // count is set to 1 only once the player agrees, so it is offered again after a decline.
        // Later logins then go straight to the parent.
        int count = PreferenceUtil.getInt(activity,"youxiya_count");
        Logger.d("count = "+count);
        if (count <= 0) {
            PrivacyCallback privacyCallback = new PrivacyCallback() {
                @Override
                public void userPrivacy(int agreed) {
                    // Any value other than 1 stores nothing and sends no callback, so the login
                    // waits until the next call asks again.
                    if (agreed == 1) {
                        PreferenceUtil.putInt(activity,"youxiya_count",1);
                        // The qualified super call reaches SdkImplJiGuang's login from inside the
                        // anonymous callback class.
                        SdkImplYouXiYa.super.login(activity,loginModel);
                    }
                }
            };

            Class<?> apiClass = MCApiFactory.getMCApi().getClass();
            Method method;
            try {
                // Looked up with the parameter types Activity and PrivacyCallback. If the SDK
                // lacks this signature, no prompt is shown and login does not proceed.
                method = apiClass.getMethod("allowPrivacy", Activity.class, PrivacyCallback.class);
                method.invoke(MCApiFactory.getMCApi(), activity, privacyCallback);// 执行该方法
                Logger.d("invoke sdk init method end");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            super.login(activity,loginModel);
        }
    }

    @Override
    public void onCreateApplication(Application application) {
        Logger.d("invoke sdk onCreateApplication method start...");
        // Runs at application creation, before any Activity exists. initApplication is reached
        // through reflection like the other SDK setup calls.
        Class<?> apiClass = MCApiFactory.getMCApi().getClass();
        Method method;
        try {
            // 执行初始化方法
            method = apiClass.getMethod("initApplication", Application.class);
            method.invoke(MCApiFactory.getMCApi(), application);// 执行该方法
            Logger.d("invoke sdk onCreateApplication method end");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
