/*
 * Overrides only the channel name and version; all other behaviour comes from its superclass.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplJiaoZi extends SdkImplChuangYou {
    @Override
    public String getChannelName() {
        return "jiaozi";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }
}
