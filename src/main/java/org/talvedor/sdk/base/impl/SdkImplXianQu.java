/*
 * Extends SdkImplZhongYou with its own channel tag and version. Its controlFlow shows the
 * WancmsSDKManager float view with the inherited logoutListener only after the inherited isInit is
 * set; isShow false does nothing.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.wancms.sdk.WancmsSDKManager;

public class SdkImplXianQu extends SdkImplZhongYou {
    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        if (!isInit) {
            return;
        }
        if (isShow) {
            WancmsSDKManager.getInstance(activity).showFloatView(logoutListener);
        }
    }

    @Override
    public String getChannelName() {
        return "xianqu";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }
}
