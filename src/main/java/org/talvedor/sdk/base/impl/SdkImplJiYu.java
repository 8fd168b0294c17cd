/*
 * Overrides only the channel name and version; all other behaviour is inherited.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplJiYu extends SdkImplZhongYou {
    @Override
    public String getChannelName() {
        return "jiyu";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }
}
