/*
 * Channel subclass of SdkImplJiGuang that overrides only its name "lingchong" and version "1.0".
 */
package org.talvedor.sdk.base.impl;

public class SdkImplLingChong extends SdkImplJiGuang {
    @Override
    public String getChannelName() {
        return "lingchong";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }
}
