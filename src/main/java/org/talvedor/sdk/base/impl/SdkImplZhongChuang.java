/*
 * Reuses SdkImplJiGuang behaviour and changes only the reported channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplZhongChuang extends SdkImplJiGuang {
    @Override
    public String getChannelName() {
        return "zhongchuang";
    }

    @Override
    public String getChannelVersion() {
        return "9.4.8";
    }
}
