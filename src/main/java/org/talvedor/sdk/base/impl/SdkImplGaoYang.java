/*
 * Channel adapter built on SdkImpl29OuEr that changes only the channel name and version, the float
 * view and login. Both float view and login use inherited state: isInit gates the float view, and
 * login reports through inherited listeners.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Context;

import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.OnLoginListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplGaoYang extends SdkImpl29OuEr{

    @Override
    public String getChannelName() {
        return "gaoyang";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }

    @Override
    public void controlFlow(final Activity act, final boolean isShow) {
        // Calls made before the inherited isInit flag is set are ignored.
        if (!isInit) {
            return;
        }
        // A false isShow does nothing, so this method never hides the float view.
        if (isShow) {
            WancmsSDKManager.getInstance(act).showFloatView(logoutListener);
        }

    }

    @Override
    public void login(final Activity act, LoginModel loginModel) {
        // Runs before the reflective call so that the inherited onLoginListener passed to
        // showLogin is prepared.
        initListener();
        Logger.d("invoke sdk new login method start...");
        // the login entry is looked up by reflection
        Class clz = WancmsSDKManager.getInstance(act).getClass();
        try {
            // getMethod finds only a public method with exactly these parameter types; otherwise
            // it throws NoSuchMethodException.
            Method method = clz.getMethod("showLogin", Context.class, OnLoginListener.class);
            method.invoke(WancmsSDKManager.getInstance(act), act, onLoginListener);
            Logger.d("invoke sdk new login method end");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, e.getMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, e.getMessage());
        }
    }
}
