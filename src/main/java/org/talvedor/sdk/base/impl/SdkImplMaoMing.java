/*
 * Channel subclass of SdkImplJiGuang that overrides only its name "maoming" and version "1.0".
 */
package org.talvedor.sdk.base.impl;

public class SdkImplMaoMing extends SdkImplJiGuang {
    @Override
    public String getChannelName() {
        return "maoming";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }
}
