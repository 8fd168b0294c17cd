/*
 * A channel that reuses SdkImplZhongYou's behaviour under its own name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImplRuanTui extends SdkImplZhongYou {
	
	@Override
	public String getChannelName() {
		return "ruantui";
	}
	
	@Override
	public String getChannelVersion() {
		return "1.5";
	}
}
