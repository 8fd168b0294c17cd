/*
 * Reports channel name "qingyou" and version "1.0", leaving every other call to SdkImplJiGuang.
 */
package org.talvedor.sdk.base.impl;

/**
 * Inherits all JiGuang behaviour; only the name and version differ.
 */
public class SdkImplQingYou extends SdkImplJiGuang {

	@Override
	public String getChannelName() {
		return "qingyou";
	}

	@Override
	public String getChannelVersion() {
		return "1.0";
	}
}
