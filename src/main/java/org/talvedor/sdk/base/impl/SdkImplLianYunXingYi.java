/*
 * Adapts the MCApiFactory channel SDK onto the SdkImplJiGuang base, replacing init, login, the
 * floating window and application setup. init stores the activity and listener, calls the SDK's
 * init by reflection, registers logout and real-name callbacks, then reports CallBack_Start. login
 * puts a privacy agreement in front of super.login and remembers the agreement in preferences
 * under "youxiya_count". The logout callback clears the inherited isLogin flag, which controlFlow
 * checks before it touches the floating window. Several SDK methods are looked up by name at
 * runtime; a reflection exception is printed and that step is skipped.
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
import java.util.HashMap;
import java.util.Map;

import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.PreferenceUtil;

public class SdkImplLianYunXingYi extends SdkImplJiGuang implements IApplication {

    @Override
    public String getChannelName() {
        return "lianxyunxingyi";
    }

    @Override
    public String getChannelVersion() {
        return "9.6";
    }

    @Override
    public void init(final Activity activity, InitModel model, PolyListener polyListener) {
        mActivity = activity;
        this.mPolyListener = polyListener;
        // getMethod needs a public method with exactly the parameters (Context, IGPSDKInitObsv).
        // If there is none, NoSuchMethodException is printed, the SDK init is skipped, and the
        // rest of this method still runs. Null is passed as the observer, so no observer from this
        // class gets the init result.
        Class<?> aClass = MCApiFactory.getMCApi().getClass();//通过serverApi获取该实例的模型
        try {//反射调用方法
            aClass.getMethod("init", Context.class, IGPSDKInitObsv.class).invoke(MCApiFactory.getMCApi(), mActivity, null);
            Logger.d("invoke sdk init method end");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Empty data is ignored. "1" means logout succeeded: isLogin is cleared and the floating
        // window is stopped first, then login starts again with loginCallback. Any other value is
        // only logged.
        MCApiFactory.getMCApi().initLogoutCallback(new LogoutCallback() {
            @Override
            public void logoutResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                //注销登录成功:值为“1”
                if ("1".equals(result)) {
                    Logger.d("注销成功");
                    //关闭浮窗后重新拉起登录
                    isLogin = false;
                    MCApiFactory.getMCApi().stopFloating(activity);
                    MCApiFactory.getMCApi().startlogin(activity,loginCallback);
                } else {
                    Log.e("ContentValues", "注销失败");
                }
            }
        });
        //实名认证回调
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(new RealNameAuthenticationCallback() {
            @Override
            public void authenticationResult(AuthenticationResult authenticationResult) {
                int ageStatus = authenticationResult.AgeStatus;
                // UserBirthday is read through the class rather than the result instance, so the
                // value is whatever the class field holds when the callback runs.
                String birthday = AuthenticationResult.UserBirthday;
                // Only AgeStatus 2 produces an event. Any other status is dropped without a
                // callback.
                if (ageStatus == 2) {
                    //成功在sdk内进行了实名认证，且已满18周岁
                    Logger.d("sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为："+birthday);
//               这里不用解除防沉迷，只上报生日
                    Map<String, String> maps = new HashMap<>();
                    maps.put("birthday", birthday);
                    // Sends CallBack_Renzheng with a one-entry map {"birthday": birthday} through
                    // the polyListener captured from the init argument.
                    polyListener.onSuccess(CallbackCode.CallBack_Renzheng, maps);
                }
            }
        });


        // Sent right after the callbacks are registered, whether or not the reflective init call
        // succeeded, because its exceptions are only printed.
        polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // The counter is set to 1 only once the player agrees, so the privacy dialog appears on
        // every call until then. Later calls go straight to super.login.
        int count = PreferenceUtil.getInt(activity, "youxiya_count");
        Logger.d("count = " + count);
        //第一次登录时先调用用户隐私政策协议同意接口才能登录，
        // 玩家同意协议之前，每次登录都先弹协议窗
        if (count <= 0) {
            PrivacyCallback privacyCallback = new PrivacyCallback() {
                @Override
                public void userPrivacy(int agreed) {
                    // Only agreed == 1 continues to login. Any other value ends this call
                    // without a result.
                    if (agreed == 1) {//判断玩家是否同意了协议
                        // The flag is written before super.login, so later login calls skip the
                        // dialog even if this login does not finish.
                        PreferenceUtil.putInt(activity, "youxiya_count", 1);
                        SdkImplLianYunXingYi.super.login(activity, loginModel);
                    }
                }
            };
            Class<?> aClass = MCApiFactory.getMCApi().getClass();//通过serverApi获取该实例的模型
            try {//反射调用方法
                // allowPrivacy is looked up with parameters (Activity, PrivacyCallback). If the
                // lookup or the call throws, the exception is printed, and login is neither
                // started nor reported for this call.
                aClass.getMethod("allowPrivacy", Activity.class, PrivacyCallback.class).invoke(MCApiFactory.getMCApi(), activity, privacyCallback);
                Logger.d("invoke sdk init method end");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            super.login(activity, loginModel);
        }

    }


    @Override
    public void controlFlow(Activity activity, boolean isShowing) {
        // While isLogin is false, both show and hide requests are ignored.
        if (!isLogin) {
            return;
        }
        if (isShowing) {
            Class<?> aClass = MCApiFactory.getMCApi().getClass();//通过serverApi获取该实例的模型
            try {//反射调用方法
                // startFloating is looked up with no parameters and reached by reflection. Hiding
                // uses the direct stopFloating(activity) call instead.
                aClass.getMethod("startFloating").invoke(MCApiFactory.getMCApi());
                Logger.d("invoke sdk startFloating method end");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            MCApiFactory.getMCApi().stopFloating(activity);
        }
    }


    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public void onCreateApplication(Application application) {
        Logger.d("invoke sdk onCreateApplication method start...");
        Class<?> aClass = MCApiFactory.getMCApi().getClass();//通过serverApi获取该实例的模型
        try {//反射调用方法
            // initApplication(Application) is reached by reflection at application creation. A
            // failure is printed and application startup carries on.
            aClass.getMethod("initApplication", Application.class).invoke(MCApiFactory.getMCApi(), application);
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
