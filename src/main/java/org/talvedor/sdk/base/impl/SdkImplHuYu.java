/*
 * Keeps all of SdkImplZhongYou's behaviour, overriding only the channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplHuYu extends SdkImplZhongYou {

    @Override
    public String getChannelName() {
        return "huyu";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }
}
