/*
 * Wraps android.util.Log under the tag polysdk and turns any object into text first. null becomes
 * "null", arrays are listed element by element, and other objects use their string form. DEBUG
 * switches off only the debug output; info output is written regardless, and e writes only
 * non-null messages.
 */
package org.talvedor.sdk.base.util;

import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Array;

public class Logger {

	public static boolean DEBUG = true;
	private static final String TAG = "polysdk";
	public static Handler handler;

	public static void d(Object object) {

		d(TAG, object);
	}

	public static void d(String tag, Object object) {

		String msg;
		if (object == null) {
			msg = "null";
		} else {

			Class<? extends Object> clz = object.getClass();
			if (clz.isArray()) {

				StringBuilder sb = new StringBuilder(clz.getSimpleName());
				sb.append(" [ ");
				// Reflection lets primitive arrays work too, so new int[]{1, 2} logs as "int[] [
				// 1, 2 ]". Nested arrays are not expanded.
				int len = Array.getLength(object);
				for (int i = 0; i < len; i++) {

					if (i != 0) {
						sb.append(", ");
					}

					sb.append(Array.get(object, i));
				}

				sb.append(" ]");
				msg = sb.toString();
			} else {

				msg = "" + object;
			}
		}

		// The message is built even when DEBUG is false; only the write is skipped.
		if (DEBUG) {

			Log.d(tag, msg);
		}
	}

	public static void e(String msg) {

		if (msg != null) {
			Log.e(TAG, msg);
		}
	}

	public static void i(Object object) {

		i(TAG, object);
	}

	public static void i(String tag, Object object) {

		String msg;
		if (object == null) {
			msg = "null";
		} else {

			Class<? extends Object> clz = object.getClass();
			if (clz.isArray()) {

				StringBuilder sb = new StringBuilder(clz.getSimpleName());
				sb.append(" [ ");
				int len = Array.getLength(object);
				for (int i = 0; i < len; i++) {

					if (i != 0) {
						sb.append(", ");
					}

					sb.append(Array.get(object, i));
				}

				sb.append(" ]");
				msg = sb.toString();
			} else {

				msg = "" + object;
			}
		}

		Log.i(tag, msg);
	}

}
