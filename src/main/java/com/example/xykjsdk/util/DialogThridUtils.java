/*
 * Keeps at most one shared loading dialog. Closing dismisses it only if it is showing, then always
 * clears the reference, so a second call does nothing.
 */
package com.example.xykjsdk.util;

import android.app.Dialog;

/**
 * 加载框
 */
public class DialogThridUtils {

	private static Dialog mDialog;

	/**
	 * 关闭加载框（没有显示时什么也不做）
	 */
	public static void closeDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
	}
}
