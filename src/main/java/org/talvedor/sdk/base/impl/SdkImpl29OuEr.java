/*
 * Channel variant reusing SdkImplZhongYou with its own name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImpl29OuEr extends SdkImplZhongYou {
	
	@Override
	public String getChannelName() {
		return "29ouer";
	}

	@Override
	public String getChannelVersion() {
		return "1.5";
	}
}
