/*
 * Reports channel name "huishang" and version "1.0", leaving every other call to SdkImplJiGuang.
 */
package org.talvedor.sdk.base.impl;

/**
 * Inherits all JiGuang behaviour; only the name and version differ.
 */
public class SdkImplHuiShang extends SdkImplJiGuang {

	@Override
	public String getChannelName() {
		return "huishang";
	}

	@Override
	public String getChannelVersion() {
		return "1.0";
	}
}
