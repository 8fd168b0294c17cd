/*
 * Gates every analytics call on a flag read once from the asset NorlaTroConfig.ini. initCollect
 * resolves a channel, either the one given or the one saved by CollectSharedPreferences. It then
 * reads isJuLiangCollect and JuLiangAppId from the asset and, if enabled, initializes AppLog with
 * that id, the channel and the device locale. The event and lifecycle methods forward to AppLog or
 * GameReportHelper only when the flag is true, and they swallow every Throwable so analytics
 * errors never reach the caller. Until initCollect enables it, the flag stays false and all of
 * those methods do nothing.
 */
package com.norlatro.messagecollect;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;

import java.io.InputStream;
import java.util.Properties;

public class CollectManager {
	private static CollectManager mCollectManager = null;

	// ------------------------- 巨量采集----------------------------------------

	private boolean isInit = false;
	private boolean isJuLiangCollect = false; // 是否开启巨量采集功能(默认关闭)
	private String juLiangAppId = null; // 巨量采集的AppId(巨量后台生成的appId)

	// ------------------------- 巨量采集----------------------------------------

	private CollectManager() {

	}

	public static CollectManager getInstance() {
		if (mCollectManager == null) {
			mCollectManager = new CollectManager();
		}
		return mCollectManager;
	}

	public void init(Context context, String channel) {
		initCollect(context, channel);
	}


	public void initCollect(Context context, String channel) {
		// 获取渠道号
		String currentChannel;
		// A non-empty channel is saved for later calls; an empty or null one falls back to the
		// saved value, which is "" if none was ever stored.
		if (TextUtils.isEmpty(channel)) {
			// 获取当前渠道号
			currentChannel = CollectSharedPreferences.getInstance(context).loadKey(CollectSharedPreferences.CHANNEL);
		} else {
			currentChannel = channel;
			// 保存渠道号
			CollectSharedPreferences.getInstance(context).saveKey(CollectSharedPreferences.CHANNEL, channel);
		}

		// Returns before isInit is set, so a later call with a real channel can still initialize.
		if (TextUtils.isEmpty(currentChannel)) {
			return;
		}

		if (isInit) {
			return;
		}
		// Set before the config is read, so a failed read or SDK init is not retried on later
		// calls.
		isInit = true;

		// 初始化采集配置
		try (InputStream in = context.getResources().getAssets().open("NorlaTroConfig.ini")) {
			// 读取配置
			Properties props = new Properties();
			props.load(in);
			// A missing key gives String.valueOf(null) = "null", which parseBoolean turns into
			// false; a missing JuLiangAppId becomes the string "null".
			isJuLiangCollect = Boolean.parseBoolean(String.valueOf(props.get("isJuLiangCollect")));
			juLiangAppId = String.valueOf(props.get("JuLiangAppId"));
		} catch (Exception e) {
			// A missing or unreadable asset disables collection.
			isJuLiangCollect = false;
			juLiangAppId = null;
		}

		// 巨量采集
		if (isJuLiangCollect) {
			try {
				InitConfig config = new InitConfig(juLiangAppId, currentChannel);
				config.setUriConfig(0);
				// No-op logger, so the SDK's log output is discarded.
				config.setLogger(new ILogger() {
					@Override
					public void log(String s, Throwable throwable) {
					}
				});
				config.setAbEnable(false);
				config.setEnablePlay(true);
				config.setAutoStart(true);

				String language;
				String region;
				// On API 24+ the first entry of the default LocaleList is used; older versions
				// read Configuration.locale. For example, zh-CN gives language "zh" and region
				// "CN".
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					LocaleList lst = LocaleList.getDefault();
					language = lst.get(0).getLanguage();
					region = lst.get(0).getCountry();
				} else {
					language = context.getResources().getConfiguration().locale.getLanguage();
					region = context.getResources().getConfiguration().locale.getCountry();
				}
				config.setLanguage(language);
				config.setRegion(region);

				AppLog.init(context, config);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 登录事件
	 */
	public void onEventLogin(String method, boolean success) {
		// 巨量采集
		if (isJuLiangCollect) {
			// Both catch blocks only print the stack trace; catching Throwable also covers errors
			// such as NoClassDefFoundError.
			try {
				// 用户登录事件调用
				GameReportHelper.onEventLogin(method, success);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 支付订单事件
	 */
	public void onEventPurchase(String productType, String productName, String orderId, int price, String currencyUnit, boolean isPurchased, int purchaseAmount) {
		// 巨量采集
		if (isJuLiangCollect) {
			// price and purchaseAmount pass through unchanged; the argument after currencyUnit is
			// always the literal "¥".
			try {
				// 订单支付事件调用
				GameReportHelper.onEventPurchase(productType, productName, orderId, price, currencyUnit, "¥", isPurchased, purchaseAmount);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 注册事件
	 */
	public void onEventRegister(String method, boolean success) {
		// 巨量采集
		if (isJuLiangCollect) {
			try {
				// 用户注册事件调用
				GameReportHelper.onEventRegister(method, success);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 游戏界面暂停
	 */
	public void onPause(Activity activity) {
		// 巨量采集
		if (isJuLiangCollect) {
			try {
				// 游戏暂停事件
				AppLog.onPause(activity);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 游戏界面继续
	 */
	public void onResume(Activity activity) {
		// 巨量采集
		if (isJuLiangCollect) {
			try {
				// 游戏继续事件
				AppLog.onResume(activity);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 信息采集上报，初始化
	 */
	public void onAppCreate(Context context) {
		// Passes a null channel, so this initializes only if a channel was saved by an earlier
		// call.
		initCollect(context,null);
	}

	/**
	 *
	 * @param val
	 *            用户唯一ID
	 */
	public void setUserUniqueID(String val) {
		if (isJuLiangCollect) {
			try {
				// 设置用户id
				AppLog.setUserUniqueID(val);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}
}
