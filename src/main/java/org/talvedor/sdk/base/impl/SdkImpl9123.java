/*
 * Inherits everything from SdkImplJiGuang, overriding only the reported channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImpl9123 extends SdkImplJiGuang {
    @Override
    public String getChannelName() {
        return "9123";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }
}
