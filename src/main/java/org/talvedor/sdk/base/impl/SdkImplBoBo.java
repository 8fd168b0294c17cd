/*
 * Reuses the parent adapter and changes only the reported channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplBoBo extends SdkImplJiGuang {

    @Override
    public String getChannelName() {
        return "bobo";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }
}
