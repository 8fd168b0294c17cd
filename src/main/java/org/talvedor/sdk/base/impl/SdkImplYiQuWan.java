/*
 * Keeps all of SdkImplFeiYu's behavior and reports only its own channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplYiQuWan extends SdkImplFeiYu {


    @Override
    public String getChannelName() {
        return "yiquwan";
    }

    @Override
    public String getChannelVersion() {
        return "9.01";
    }


}
