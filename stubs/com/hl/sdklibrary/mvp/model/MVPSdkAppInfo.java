/* Stand-in for the HunLuo (com.hl.sdklibrary) channel SDK: the game's app parameters for sdkInit. */
package com.hl.sdklibrary.mvp.model;

public class MVPSdkAppInfo {
    String appId, appKey, chanNel;

    public void setAppId(String v) { appId = v; }

    public void setAppKey(String v) { appKey = v; }

    public void setchanNel(String v) { chanNel = v; }

    public boolean isComplete() {
        return appId != null && appKey != null && chanNel != null;
    }
}
