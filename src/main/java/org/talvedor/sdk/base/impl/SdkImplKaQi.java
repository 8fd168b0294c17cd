/*
 * Reuses the SdkImplZhongYou behaviour, reporting channel name "kaqi" and version "1.5".
 */
package org.talvedor.sdk.base.impl;

//卡奇渠道使用的是中游SDK的实现类
public class SdkImplKaQi extends SdkImplZhongYou {

    @Override
    public String getChannelName() {
        return "kaqi";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }
}
