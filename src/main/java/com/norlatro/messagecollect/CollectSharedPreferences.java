/*
 * Singleton wrapper around the private preferences file NorlaTroSDK_JuLiang_Collect that holds one
 * shared Editor. Every save or remove calls commit, which writes to disk synchronously before
 * returning. CollectManager uses it to keep the channel across launches.
 */
package com.norlatro.messagecollect;

import android.content.Context;
import android.content.SharedPreferences;

public class CollectSharedPreferences {
	private Context mContext;
	private SharedPreferences mSettings;
	private SharedPreferences.Editor mEditor;
	private static final String SettingFile = "NorlaTroSDK_JuLiang_Collect";
	private static CollectSharedPreferences mInstance = null;

	public static String CHANNEL = "CHANNEL";

	private CollectSharedPreferences(Context pContext) {
		mContext = pContext;
		mSettings = mContext.getSharedPreferences(SettingFile, Context.MODE_PRIVATE);
		// One editor is reused for all writes, so any pending edits are applied by the next
		// commit.
		mEditor = mSettings.edit();
	}

	public static CollectSharedPreferences getInstance(Context pContext) {
		if (mInstance == null) {
			synchronized (CollectSharedPreferences.class) {
				if (mInstance == null) {
					// The application context is kept so the singleton holds no Activity; later
					// calls ignore their context argument.
					mInstance = new CollectSharedPreferences(pContext.getApplicationContext());
				}
			}
		}
		return mInstance;
	}

	/**
	 * 清除所有信息
	 */
	public void clearkeys() {
		mEditor.clear();
		mEditor.commit();
	}

	public boolean contains(String key) {
		return mSettings.contains(key);
	}

	public boolean loadBooleanKey(String key, boolean def) {
		return mSettings.getBoolean(key, def);
	}

	public int loadIntKey(String key, int def) {
		return mSettings.getInt(key, def);
	}

	public String loadKey(String key) {
		// Missing keys return "", which CollectManager treats as no channel.
		return mSettings.getString(key, "");
	}

	public long loadLongKey(String key, long def) {
		return mSettings.getLong(key, def);
	}

	public void removeKey(String key) {
		mEditor.remove(key);
		mEditor.commit();
	}

	public void saveBooleanKey(String key, boolean val) {
		mEditor.putBoolean(key, val);
		mEditor.commit();
	}

	public void saveIntKey(String key, int val) {
		mEditor.putInt(key, val);
		mEditor.commit();
	}

	public void saveKey(String key, String val) {
		mEditor.putString(key, val);
		mEditor.commit();
	}

	public void saveLongKey(String key, long val) {
		mEditor.putLong(key, val);
		mEditor.commit();
	}
}
