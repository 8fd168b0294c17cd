/*
 * Inherits every behaviour from SdkImplJiGuang, overriding only the reported channel version and
 * channel name.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplLeYou extends SdkImplJiGuang {

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public String getChannelName() {
        return "leyou";
    }
}
