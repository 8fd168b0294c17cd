/*
 * Reuses the parent channel adapter but reports its own channel name and version; the float view
 * shows only after init and only when isShow is true.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.wancms.sdk.WancmsSDKManager;

public class SdkImpl99ShouYou extends SdkImplZhongYou {

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        if (!isInit) return;
        if (isShow) {
            WancmsSDKManager.getInstance(activity).showFloatView(logoutListener);
        }
    }

    public String getChannelVersion() {
        return "1.5";
    }

    public String getChannelName() {
        return "99shouyou";
    }

}
