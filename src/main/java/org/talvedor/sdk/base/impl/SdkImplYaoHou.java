/*
 * Keeps all of SdkImplJunZi's behavior and reports only its own channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplYaoHou extends SdkImplJunZi {



    @Override
    public String getChannelName() {
        return "yaohou";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }


}
