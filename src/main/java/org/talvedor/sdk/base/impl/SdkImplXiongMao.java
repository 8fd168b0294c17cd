/*
 * Keeps all of SdkImplJiGuang's behavior and reports only its own channel name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplXiongMao extends SdkImplJiGuang {

    @Override
    public String getChannelName() {
        return "xiongmao";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }



}
