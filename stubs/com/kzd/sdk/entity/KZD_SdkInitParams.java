/* Stand-in for the GT (com.kzd.sdk) channel SDK: init parameters. */
package com.kzd.sdk.entity;

public class KZD_SdkInitParams {
    String appId, loginKey;
    int orientation;

    public void setAppId(String v) { appId = v; }

    public void setLoginKey(String v) { loginKey = v; }

    public void setOrientation(int v) { orientation = v; }

    public boolean isComplete() {
        return appId != null && loginKey != null;
    }
}
