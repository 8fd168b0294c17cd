/*
 * Keeps the SdkImplZhongYou behaviour but shows the Wancms float view only once isInit is set. It
 * ignores requests to hide the view and reports its own channel name and version.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.wancms.sdk.WancmsSDKManager;

public class SdkImpl9199Wan extends SdkImplZhongYou {

    @Override
    public void controlFlow(Activity context, boolean showFlag) {
        if (!isInit){
            return;
        }

        if (showFlag) {
            WancmsSDKManager.getInstance(context).showFloatView(logoutListener);
        }
    }

    @Override
    public String getChannelName() {
        return "9199wan";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }

}
