/*
 * Channel variant reusing SdkImplJiGuang with its own name and version.
 */
package org.talvedor.sdk.base.impl;

public class SdkImpl0777 extends SdkImplJiGuang {
	
	@Override
	public String getChannelName() {
		return "0777";
	}

	@Override
	public String getChannelVersion() {
		return "1.0";
	}
}
