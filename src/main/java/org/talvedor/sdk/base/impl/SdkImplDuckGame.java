/*
 * Inherits everything from SdkImplJiGuang, overriding only the reported channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplDuckGame extends SdkImplJiGuang {
    @Override
    public String getChannelName() {
        return "duckgame";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }


}
