/*
 * Channel subclass of SdkImplFeiYu that overrides only its name "pengke" and version "9.01".
 */
package org.talvedor.sdk.base.impl;

public class SdkImplPengKe extends SdkImplFeiYu {
    @Override
    public String getChannelName() {
        return "pengke";
    }

    @Override
    public String getChannelVersion() {
        return "9.01";
    }
}
