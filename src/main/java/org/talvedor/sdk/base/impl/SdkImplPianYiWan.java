/*
 * Connects the game-facing CommonInterface and activity lifecycle to the TSYSDK singleton. init
 * must run first: it stores the PolyListener that every login and logout callback reports through,
 * and it binds the logout listener. A login result arrives as a JSON string and is turned into a
 * userId/token map for the caller. Role login, creation and upgrade all send the same JSON role
 * payload through onEnterGame. charge passes six string fields from sdkInfo straight to the SDK's
 * pay call. Of the lifecycle callbacks, only resume, pause and stop reach the SDK.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.taoshouyou.sdk.intf.TSYInterface;
import com.taoshouyou.sdk.util.TSYSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplPianYiWan implements CommonInterface, IActivityCycle {
	/**
	 * Assigned only in init; the login callbacks and the logout Listener call it, so a login or
	 * logout event before init has nowhere to report.
	 */
	private PolyListener mPolyListener;
	private String sdkUserId;
	private Activity mActivity;

	@Override
	public String getUserId() {
		return sdkUserId;
	}
	
	@Override
	public void setUserId(String userId) {
		sdkUserId = userId;
	}

	@Override
	public String getChannelName() {
		return "pianyiwan";
	}
	
	@Override
	public String getChannelVersion() {
		return "2.1.5";
	}

	@Override
	public void setDebug(boolean isDebug) {

	}
	
	@Override
	public void init(Activity activity, InitModel initInfo, PolyListener polyListener) {
		// The listener is stored before the logout listener is bound below, so a logout event that
		// fires right after binding can already report.
		this.mPolyListener = polyListener;
		mActivity = activity;
		TSYSDK.getInstance().bindLogoutListener(logoutListener);// 注销监听
		Logger.d("SDK登录回调：初始化成功");
		// Success is reported at once, because no step here waits on the SDK.
		polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
	}

	@Override
	public void login(Activity activity, LoginModel loginInfo) {
		TSYSDK.getInstance().onSDKLogin(activity, "", new TSYInterface.OnLoginListener() {

			@Override
			public void onLoginSuccess(String result) {
				// 登录成功时调用
				try {
					// The result must be a JSON object with string fields "userId" and "token".
					// For example, {"userId":"42","token":"abc"} becomes {userId=42, token=abc}.
					// If either key is missing, a JSONException is printed and no callback fires.
					JSONObject jObject = new JSONObject(result);
					String userId = jObject.getString("userId");
					String token = jObject.getString("token");
					Map<String,String> hMap = new HashMap<String, String>();
					hMap.put("userId", userId);
					hMap.put("token", token);				
					Logger.d("SDK登录回调：登录成功");
					mPolyListener.onSuccess(CallbackCode.CallBack_Login, hMap);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onloginFailed(int code) {
				// 登录失败时调用 code 错误码
				Logger.d("SDK登录回调：登录失败");
				// Failure goes through onSuccess with CallBack_LoginFail; the SDK's error code is
				// not passed on.
				mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "登录失败");
			}

			// A cancel is only logged, and mPolyListener is not called.
			@Override
			public void onLoginCancel() {
				// 取消登陆
				Logger.d("SDK登录回调：登录取消");
			}
		});
	}

	@Override
	public void reLogin(Activity activity, LoginModel loginInfo) {
		// Re-login runs the same SDK login flow again.
		login(activity, loginInfo);
	}

	@Override
	public void roleLogin(Activity activity, RoleModel roleInfo) {
		// Role login, creation and upgrade all go through sendRoleInfo with the same payload.
		sendRoleInfo(activity, roleInfo);
	}

	@Override
	public void roleCreate(Activity activity, RoleModel roleInfo) {
		sendRoleInfo(activity, roleInfo);
	}

	@Override
	public void roleUpgrade(Activity activity, RoleModel roleInfo) {
		sendRoleInfo(activity, roleInfo);
	}

	@Override
	public void charge(Activity activity, PayModel payOrderInfo,
			JSONObject sdkInfo) {
		try {
			// sdkInfo must hold all six keys. A missing key throws, the exception is only printed,
			// the pay call is never made and the caller gets no callback.
			String servicearea_id = sdkInfo.getString("servicearea_id");
			String goods_price = sdkInfo.getString("goods_price");
			String goods_name = sdkInfo.getString("goods_name");
			String goods_count = sdkInfo.getString("goods_count");
			String goods_data = sdkInfo.getString("goods_data");
			String total_fee = sdkInfo.getString("total_fee");
			TSYSDK.getInstance().onSDKPay(activity, servicearea_id,
					goods_price, goods_name, goods_count, goods_data, total_fee,
					new TSYInterface.OnPayListener() {

						// Pay outcomes are only logged; none of them reaches mPolyListener.
						@Override
						public void onPaySuccess(String result) {
							// 支付成功时调用
							Logger.d("sdk支付回调：支付成功");
						}

						@Override
						public void onPayFailed() {
							// 支付失败时调用
							Logger.d("sdk支付回调：支付失败");
						}

						@Override
						public void onPayCancel() {
							// 退出支付
							Logger.d("sdk支付回调：退出支付");
						}
					}
			);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void controlFlow(Activity activity, boolean show) {

	}
	
	@Override
	public void openRealNamePage(Activity activity) {

	}
	
	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public boolean hasExitView() {
		// Reports that there is no channel exit dialog; showExitView below does nothing.
		return false;
	}

	@Override
	public void showExitView(Activity activity) {

	}
	
	/**
	 * A single instance is created with this object and bound to the SDK in init.
	 */
	private Listener logoutListener = new Listener();
	private class Listener implements TSYInterface.OnLogoutListener {

		public Listener(){

		}

		@Override
		public void onLogoutSuccess(String result) {
			try {
				JSONObject jobj = new JSONObject(result);
			    String state = jobj.getString("state");
				// Only a "state" of "0" counts as a successful logout; any other value, such as
				// "1", is reported as CallBack_LoginExitFail. If "state" is missing, nothing is
				// reported.
				if ("0".equals(state)) {
					Logger.d("sdk注销回调：注销成功");
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
				} else {
					Logger.d("sdk注销回调：注销失败");
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, "注销失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Renames RoleModel fields to the keys the SDK expects: uid is sent as "userName",
	 * roleLastMoney as "roleBalance", and "roleUnion" is always empty.
	 */
	private void sendRoleInfo(Activity activity, RoleModel roleInfo) {
		// 聚合sdk的参数和官方sdk的参数有差异
		// 使用下面json对象整合参数传入sdk接口
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userName", roleInfo.uid);// 用户id
			jsonObject.put("serverId", roleInfo.serverId);// 服务器id
			jsonObject.put("serverName", roleInfo.serverName);// 服务器名字
			jsonObject.put("roleId", roleInfo.roleId);// 角色id
			jsonObject.put("roleName", roleInfo.roleName);// 角色名字
			jsonObject.put("roleLevel", roleInfo.roleLevel);// 角色等级
			jsonObject.put("vipLevel", roleInfo.vipLevel);// vip等级
			jsonObject.put("roleUnion", "");// 所在联盟或工会
			jsonObject.put("roleBalance", roleInfo.roleLastMoney);// 当前虚拟币余额

			// The payload is sent as a JSON string, and both outcomes are only logged.
			TSYSDK.getInstance().onEnterGame(jsonObject.toString(),
					new TSYInterface.OnEnterGameListener() {

						@Override
						public void onEnterGameSuccess(String result) {
							// 进入游戏回调的方法
							Logger.d("sdk创建角色回调：创建角色成功");
						}

						@Override
						public void onEnterGameFailed(String result) {
							// 进入游戏回调的方法
							Logger.d("sdk创建角色回调：创建角色失败；错误原因：" + result);
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart(Activity activity) {

	}
	
	@Override
	public void onResume(Activity activity) {
		// Resume, pause and stop use static TSYSDK methods rather than the instance.
		TSYSDK.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		TSYSDK.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		TSYSDK.onStop(activity);
	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}
	
}
