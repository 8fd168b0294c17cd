/*
 * Channel variant reusing SdkImplJiaJia with its own name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImpl28Zhe extends SdkImplJiaJia {
	
	@Override
	public String getChannelName() {
		return "28zhe";
	}

	@Override
	public String getChannelVersion() {
		return "1.1.1";
	}
}
