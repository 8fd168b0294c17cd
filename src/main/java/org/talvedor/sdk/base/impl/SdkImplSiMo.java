/*
 * Connects CommonInterface, the activity lifecycle and permission results to the SIMGameSDK
 * singleton. init stores the PolyListener, starts the SDK with the APP_KEY meta-data value, and
 * registers listeners for account switching and for returning to the login screen. Login, re-login
 * and a floating-window account switch all end in loginResult, which reports the login and keeps
 * the access token. Each role call caches the latest RoleModel, and charge builds its pay request
 * from that cached role, the token and sdkInfo. A role call and a login must therefore come before
 * charge. Each lifecycle callback is forwarded to the matching SDK method.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sim.sdk.msdk.SIMGameSDK;
import com.sim.sdk.msdk.api.callback.SIMResultListener;
import com.sim.sdk.msdk.model.pay.MPayInfo;
import com.sim.sdk.msdk.module.init.GetGameConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IActivityOnRequestPermissionsResult;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.MetaDataUtil;

public class SdkImplSiMo implements CommonInterface, IActivityCycle, IActivityOnRequestPermissionsResult{
	/**
	 * Set in init; login, logout, start and pay-parameter failures are all reported through
	 * onSuccess with failure codes.
	 */
	private PolyListener mPolyListener;
	private String sdkUserId;
	private Activity mActivity;
	
	/**
	 * Holds the last RoleModel given to roleLogin, roleCreate or roleUpgrade; charge reads the
	 * role, server and party fields from it.
	 */
	RoleModel mRoleModel = null ;
	
	
	/**
	 * Besides building the SDK's role map, this caches roleInfo in mRoleModel. "extra" is always
	 * empty and "timeLevelUp" is always "-1".
	 */
	private HashMap<String, String> sendRoleInfo(Activity activity, RoleModel roleInfo) {
		mRoleModel = roleInfo;
		HashMap<String, String> uInfo = new HashMap<String, String>();
		uInfo.put("roleId", roleInfo.roleId);// 用户的角色ID
		uInfo.put("roleName", roleInfo.roleName);// 用户的角色名
		uInfo.put("roleLevel", roleInfo.roleLevel);// 用户的游戏等级
		uInfo.put("serverId", roleInfo.serverId);// 用户的所在游戏区ID
		uInfo.put("serverName", roleInfo.serverName);// 用户的所在游戏区名
		uInfo.put("balance", roleInfo.roleLastMoney);// 用户币余额
		uInfo.put("vip", roleInfo.vipLevel);// 用户的VIP等级
		uInfo.put("partyName", roleInfo.partyName);// 用户所在的公会名称
		uInfo.put("extra", "");// 扩展信息
		uInfo.put("timeCreate", roleInfo.roleCreateTime);// 角色创建时间
		uInfo.put("timeLevelUp", "-1");// 用户的等级变更时间
		return uInfo;
	}
	
	/**
	 * Holds the login_token from the latest login, re-login or account switch; charge sends it as
	 * the access token.
	 */
	private String token;
	
	@Override
	public void charge(final Activity activity, PayModel payOrderInfo, JSONObject sdkInfo) {
		MPayInfo mPayInfo = new MPayInfo();
		try {
			// sdkInfo must carry "dmoney" and "productNum" as ints, and "doid", "productId",
			// "productDesc" and "Dext" as strings. A missing key is reported as CallBack_PayFail
			// and no pay starts.
			mPayInfo.setDmoney(sdkInfo.getInt("dmoney"));
			mPayInfo.setDoid(sdkInfo.getString("doid"));
			// Requires mRoleModel to have been set by an earlier role call.
			mPayInfo.setDrid(mRoleModel.roleId);
			mPayInfo.setDrname(mRoleModel.roleName);
	
			// The level falls back to 1 when it is empty or not an integer: "" gives 1, "35" gives
			// 35, and "35a" fails to parse and gives 1.
			if(TextUtils.isEmpty(mRoleModel.roleLevel)){
				mPayInfo.setDrlevel(1);	
			}else{
				try{
					int level = Integer.parseInt(mRoleModel.roleLevel);
					mPayInfo.setDrlevel(level);	
				}catch(Exception e){
					e.printStackTrace();
					Logger.e("simo sdk charge roleLevel cast to int fail, roleLevel="+mRoleModel.roleLevel);
					mPayInfo.setDrlevel(1);
				}
				
			}
			mPayInfo.setDsid(mRoleModel.serverId);
			mPayInfo.setDsname(mRoleModel.serverName);
			mPayInfo.setProductName(payOrderInfo.productName);
			mPayInfo.setRoleType("");
			mPayInfo.setRoleGender(mRoleModel.gender);
			
			mPayInfo.setPartyId(mRoleModel.partyId);
			mPayInfo.setPartyName(mRoleModel.partyName);
			mPayInfo.setPartyRank(mRoleModel.partyLevel);
			mPayInfo.setProductNum(sdkInfo.getInt("productNum"));
			mPayInfo.setProductId(sdkInfo.getString("productId"));
			mPayInfo.setProductDesc(sdkInfo.getString("productDesc"));
						
			
			mPayInfo.setDext(sdkInfo.getString("Dext"));
			mPayInfo.setAccess_token(token);
		} catch (JSONException e) {
			
			e.printStackTrace();
			// Reports the exception's message under CallBack_PayFail, then returns so the pay call
			// below is skipped.
			mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
			return;
		}
		// Both pay callbacks are empty, so the pay outcome never reaches mPolyListener.
		SIMGameSDK.getInstance().pay(activity, mPayInfo, new SIMResultListener() {
			@Override
			public void onSuccess(Bundle result) {
			}
			@Override
			public void onFail(int code, String msg) {
			}
		});
		
	}

	@Override
	public void controlFlow(Activity activity, boolean show) {

	}

	@Override
	public String getChannelName() {
		return "simo";
	}
	
	@Override
	public String getChannelVersion() {
		return "2.2.0";
	}

	@Override
	public String getUserId() {
		return sdkUserId;
	}

	@Override
	public boolean hasExitView() {
		// Tells the caller that the SDK has its own exit flow, which showExitView opens.
		return true;
	}

	@Override
	public void init(Activity activity, InitModel initInfo, final PolyListener polyListener) {
		this.mPolyListener = polyListener;
		this.mActivity = activity;
		
		// The app id passed to initSDK is read from the manifest meta-data key "APP_KEY".
		String appId = MetaDataUtil.getMetaDataValue(activity, "APP_KEY");
		// The init result arrives asynchronously; on failure the SDK's message is passed on under
		// CallBack_StartFail.
		SIMGameSDK.getInstance().initSDK(activity, appId, new SIMResultListener() {

			@Override
			public void onSuccess(Bundle result) {
				polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
			}

			@Override
			public void onFail(int code, String msg) {
				polyListener.onSuccess(CallbackCode.CallBack_StartFail, msg);
			}
			
		});
		
		//设置悬浮窗切换账号或退出帐号回调监听
		SIMGameSDK.getInstance().setSwitchAccountListener(new SIMResultListener() {

			@Override
			public void onSuccess(Bundle result) {
				// An account switch from the floating window is handled like a new login:
				// loginResult reports new parameters and replaces token.
				Logger.d("悬浮窗切换账号成功:"
						+ "\n\n appid:" 		+ result.getString("appid") 
						+ "\n\n cchid:" 	+ result.getString("cchid"));
				//切换账号成功，重新登录方法
				loginResult(result);
			}

			@Override
			public void onFail(int code, String msg) {
				//切换账号失败
				polyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
			}
		});
		
		//设置退到登录界面监听
		SIMGameSDK.getInstance().setBackToLoginListener(new SIMResultListener() {

			@Override
			public void onSuccess(Bundle result) {
				// Going back to the login screen is reported to the caller as a logout.
				polyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
			}

			@Override
			public void onFail(int code, String msg) {
				polyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, msg);
			}
		});
		
		GetGameConfig gameConfig = SIMGameSDK.getInstance().getGameConfig();
		gameConfig.getAppid();
		gameConfig.getCchid();
		
	}
	
	/**
	 * Shared by login, reLogin and the switch listener. A bundle of appid "a", cchid "c" and
	 * login_token "t" gives {cchid=c, appid=a, access_token=t}, and token also becomes "t".
	 */
	private void loginResult(Bundle result){
		Map<String, String> loginParams = new HashMap<String, String>();
		loginParams.put("cchid", result.getString("cchid"));
		loginParams.put("appid", result.getString("appid"));
		loginParams.put("access_token", result.getString("login_token"));
		token = result.getString("login_token");
		mPolyListener.onSuccess(CallbackCode.CallBack_Login, loginParams);
	}

	@Override
	public void login(Activity activity, LoginModel loginInfo) {
		SIMGameSDK.getInstance().login(activity, new SIMResultListener() {
			@Override
			public void onSuccess(Bundle result) {
				Logger.d("登陆成功:"
						+ "\n\n appid:" 		+ result.getString("appid") 
						+ "\n\n cchid:" 	+ result.getString("cchid"));
				
				loginResult(result);
			}

			@Override
			public void onFail(int code, String msg) {
				mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
			}
		});
	}

	@Override
	public void reLogin(Activity activity, LoginModel loginInfo) {
		// Re-login uses the SDK's changeAccount rather than login; on success it follows the same
		// loginResult path.
		SIMGameSDK.getInstance().changeAccount(activity, new SIMResultListener() {
			@Override
			public void onSuccess(Bundle result) {
				Logger.d("主动切换账号成功:"
						+ "\n\n appid:" 		+ result.getString("appid") 
						+ "\n\n cchid:" 	+ result.getString("cchid"));
				
				loginResult(result);
			}

			@Override
			public void onFail(int code, String msg) {
				mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
			}
		});
	}

	/**
	 * Each role method builds its map through sendRoleInfo, which also refreshes the cached role
	 * used by charge, and sends it to the matching SDK call.
	 */
	@Override
	public void roleLogin(Activity activity, RoleModel roleInfo) {
		// enterGameInfo
		SIMGameSDK.getInstance().enterGameInfo(sendRoleInfo(activity, roleInfo));
	}

	@Override
	public void roleCreate(Activity activity, RoleModel roleInfo) {
		// createRoleInfo
		SIMGameSDK.getInstance().createRoleInfo(sendRoleInfo(activity, roleInfo));
	}

	@Override
	public void roleUpgrade(Activity activity, RoleModel roleInfo) {
		// upgradeRoleInfo
		SIMGameSDK.getInstance().upgradeRoleInfo(sendRoleInfo(activity, roleInfo));
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void setUserId(String userId) {
		sdkUserId = userId;
	}

	@Override
	public void showExitView(Activity activity) {
		// On exit success the whole process ends with System.exit(0); on failure nothing happens
		// and the game keeps running.
		SIMGameSDK.getInstance().exit(activity, new SIMResultListener() {
			@Override
			public void onSuccess(Bundle bundle) {
				// 退出成功后结束进程
				System.exit(0);
			}

			@Override
			public void onFail(int code, String msg) {
			}
		});
	}
	
	@Override
	public void openRealNamePage(Activity activity) {

	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
		// The SDK takes an int array, so each boxed grant result is unboxed; a null element would
		// throw a NullPointerException here.
		int [] results = new int[grantResults.length];
		for (int i = 0; i < grantResults.length; i++) {
			results[i] =grantResults[i].intValue();
		}
		
		SIMGameSDK.getInstance().onRequestPermissionsResult(
				requestCode, permissions, results);
				
	}

	@Override
	public void onStart(Activity activity) {
		// The lifecycle methods pass no activity to the SDK; only onNewIntent and onActivityResult
		// forward their arguments.
		SIMGameSDK.getInstance().onStart();
	}
	
	@Override
	public void onResume(Activity activity) {
		SIMGameSDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		SIMGameSDK.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		SIMGameSDK.getInstance().onStop();
	}

	@Override
	public void onRestart(Activity activity) {
		SIMGameSDK.getInstance().onRestart();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		SIMGameSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onDestroy(Activity activity) {
		SIMGameSDK.getInstance().onDestroy();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		SIMGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
}
