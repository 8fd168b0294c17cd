/*
 * A channel that reuses SdkImplZhongYou's behaviour, changing only its name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplShouZhiWan extends SdkImplZhongYou {
	
	@Override
	public String getChannelName() {
		return "shouzhiwan";
	}
	
	@Override
	public String getChannelVersion() {
		return "1.5";
	}
	
}
