/*
 * Reuses all of SdkImplZhongYou's behaviour, changing only the reported channel name "ledong" and
 * version "1.5".
 */
package org.talvedor.sdk.base.impl;

//乐动渠道使用的是众游SDK的实现类
public class SdkImplLeDong extends SdkImplZhongYou {

    @Override
    public String getChannelName() {
        return "ledong";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }
}
