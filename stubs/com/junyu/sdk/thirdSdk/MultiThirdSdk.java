/* Stand-in for the 8U (com.junyu.sdk) channel SDK: hands events on to the SDK's third-party plug-ins (none here). */
package com.junyu.sdk.thirdSdk;

public class MultiThirdSdk {
    private static final MultiThirdSdk INSTANCE = new MultiThirdSdk();

    public static MultiThirdSdk getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void sendPluginThemes(String theme, String args) {
    }
}
