/*
 * Reuses the parent adapter and changes only the reported channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplBaiCai extends SdkImplJiGuang {

    @Override
    public String getChannelName() {
        return "baicai";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }
}
