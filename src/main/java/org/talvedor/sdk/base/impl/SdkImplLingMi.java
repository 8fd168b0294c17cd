/*
 * Channel subclass of SdkImplJiGuang that overrides only its name "lingmi" and version "1.0".
 */
package org.talvedor.sdk.base.impl;

public class SdkImplLingMi extends SdkImplJiGuang {
    @Override
    public String getChannelName() {
        return "lingmi";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }
}
