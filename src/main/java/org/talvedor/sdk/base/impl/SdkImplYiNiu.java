/*
 * Runs the mchsdk channel through SdkImplJiGuang, replacing init so the SDK is configured from
 * manifest meta-data. Seven entries are copied into the SDK's parameter map before init is called,
 * then a logout callback is registered that reopens login with the inherited loginCallback.
 * Start-up success reaches the PolyListener right after these calls. onResume and onStop are
 * overridden with empty bodies.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;

import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.MetaDataUtil;

public class SdkImplYiNiu extends SdkImplJiGuang {


    @Override
    public String getChannelName() {
        return "yi_niu";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    /**
     * Sets the inherited mActivity and mPolyListener itself instead of calling the parent's init,
     * so every later inherited method works on these values.
     */
    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        mActivity = activity;
        mPolyListener = polyListener;
        // Promote id and game id are read as int meta-data and turned into strings, for example
        // 1001 becomes "1001"; the other five entries are read as strings.
        MCApiFactory.getMCApi().getMap().put("paysdk_promoteid", String.valueOf(MetaDataUtil.getMetaDataIntValue(activity, "paysdk_promoteid")));
        MCApiFactory.getMCApi().getMap().put("paysdk_promotename", MetaDataUtil.getMetaDataValue(activity, "paysdk_promotename"));
        MCApiFactory.getMCApi().getMap().put("paysdk_gameid", String.valueOf(MetaDataUtil.getMetaDataIntValue(activity, "paysdk_gameid")));
        MCApiFactory.getMCApi().getMap().put("paysdk_gamename", MetaDataUtil.getMetaDataValue(activity, "paysdk_gamename"));
        MCApiFactory.getMCApi().getMap().put("paysdk_gameappid", MetaDataUtil.getMetaDataValue(activity, "paysdk_gameappid"));
        MCApiFactory.getMCApi().getMap().put("paysdk_signkey", MetaDataUtil.getMetaDataValue(activity, "paysdk_signkey"));
        MCApiFactory.getMCApi().getMap().put("paysdk_address", MetaDataUtil.getMetaDataValue(activity, "paysdk_address"));
        MCApiFactory.getMCApi().init(activity, true);
        //注销回调
        MCApiFactory.getMCApi().initLogoutCallback(new LogoutCallback() {
            @Override
            public void logoutResult(String result) {
                // A null or empty result is ignored, with nothing logged and no state changed.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // "1" means logout succeeded. isLogin is cleared, the floating view is stopped and
                // the login page reopens with the inherited loginCallback. The PolyListener gets no
                // logout code.
                if ("1".equals(result)) {
                    Logger.d("注销成功");
                    isLogin = false;
                    MCApiFactory.getMCApi().stopFloating(activity);
                    MCApiFactory.getMCApi().startlogin(activity, loginCallback);
                } else {
                    Log.e("ContentValues", "注销失败");
                }
            }
        });
        // Success is reported right after the setup calls, with no SDK callback awaited first.
        mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
    }

    /**
     * Overridden with an empty body, so SdkImplJiGuang's onResume behavior does not run for this
     * channel.
     */
    @Override
    public void onResume(Activity activity) {


    }

    /**
     * Overridden with an empty body, so SdkImplJiGuang's onStop behavior does not run for this
     * channel.
     */
    @Override
    public void onStop(Activity activity) {

    }

}
