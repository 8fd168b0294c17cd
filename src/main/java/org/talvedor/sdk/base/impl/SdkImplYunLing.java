/*
 * Inherits SdkImplZhongYou and overrides the channel name, the version and controlFlow. Once
 * isInit is set, controlFlow shows the WancmsSDKManager float view with the inherited
 * logoutListener.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.wancms.sdk.WancmsSDKManager;

public class SdkImplYunLing extends SdkImplZhongYou {
    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        if(!isInit){
            return;
        }
        if(isShow){
            // A hide request has no branch, so it is ignored.
            WancmsSDKManager.getInstance(activity).showFloatView(logoutListener);
        }
    }

    @Override
    public String getChannelName() {
        return "yunling";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }
}
