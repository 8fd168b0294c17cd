/*
 * Behaves exactly like SdkImplZhongYou but reports its own channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplHaiwan extends SdkImplZhongYou {

    @Override
    public String getChannelName() {
        return "haiwan";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }
}
