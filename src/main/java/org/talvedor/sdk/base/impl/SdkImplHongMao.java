/*
 * Keeps all of SdkImplGuaiWan's behaviour, overriding only the channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplHongMao extends SdkImplGuaiWan {

    @Override
    public String getChannelName() {
        return "hongmao";
    }

    @Override
    public String getChannelVersion() {
        return "2.0";
    }
}
