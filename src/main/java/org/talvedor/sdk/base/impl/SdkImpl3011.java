/*
 * Adapts the common SDK interface to the XTApi channel SDK. init reads promotion and game settings
 * from manifest metadata, configures XTApi, and registers the login, logout, anti-addiction,
 * real-name and exit callbacks. Login and logout results arrive later through those callbacks and
 * are forwarded to the PolyListener that init stores, so init must run before login, charge or any
 * event that fires a callback. Results forwarded to the game, failures included, all go through
 * onSuccess, and a CallbackCode tells them apart. The role events send one role snapshot, and the
 * lifecycle methods forward to XTApi.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.xiantu.open.OrderInfo;
import com.xiantu.open.PayCallback;
import com.xiantu.open.UpdateRoleInfo;
import com.xiantu.open.XTApi;
import com.xiantu.open.XTAuthenticationCallback;
import com.xiantu.open.XTExitProgressCallback;
import com.xiantu.open.XTExitResult;
import com.xiantu.open.XTLoginCallback;
import com.xiantu.open.XTLogoutCallback;
import com.xiantu.open.XTOnlineTimeCallback;
import com.xiantu.open.XTOption;
import com.xiantu.open.XTUserResult;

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
import org.talvedor.sdk.base.util.MetaDataUtil;
import org.talvedor.sdk.base.util.MyUtil;

public class SdkImpl3011 implements CommonInterface, IActivityCycle {

	private Activity mActivity;
	/**
	 * Null until init runs; every callback and charge's failure path dereference it.
	 */
	private PolyListener mPolyListener;
	/**
	 * Set only through setUserId; the login callback does not fill it.
	 */
	private String sdkUserId;
	private String pid;
	private String gid;

	@Override
	public void init(Activity activity, InitModel model, PolyListener callback) {
		mPolyListener = callback;
		mActivity = activity;
		String appName = MyUtil.getAppName(mActivity);
		// PromoteId and GameId are read as integer metadata and turned into strings for the
		// builder; the other values are read as strings.
		String promoteId = MetaDataUtil.getMetaDataIntValue(activity, "PromoteId") + "";
		String promoteAccount = MetaDataUtil.getMetaDataValue(activity, "PromoteAccount");
		String gameId = MetaDataUtil.getMetaDataIntValue(activity, "GameId") + "";
		String accessKey = MetaDataUtil.getMetaDataValue(activity, "AccessKey");
		String ipAddress = MetaDataUtil.getMetaDataValue(activity, "IpAddress");
		// Debug is always switched on here; setDebug below does not change it.
		XTApi.getInstance().setOption(activity.getApplication(), XTOption.newBuilder()
				.setPromoteId(promoteId)
				.setPromoteAccount(promoteAccount)
				.setGameId(gameId)
				.setGameName(appName)
				.setAccessKey(accessKey)
				.setIpAddress(ipAddress)
				.setDebug(true).build());
		XTApi.getInstance().onCreate(activity);
		XTApi.getInstance().setLoginCallback(loginCallback);
		XTApi.getInstance().setLogoutCallback(logoutCallback);
		XTApi.getInstance().setOnlineTimeCallback(onlineTimeCallback);
		XTApi.getInstance().setAuthenticationCallback(authenticationCallback);
		XTApi.getInstance().setExitProgressCallback(exitProgressCallback);
		// Success is reported at once, without waiting for any XTApi result.
		mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
	}

	@Override
	public void login(Activity activity, LoginModel model) {
		// The outcome arrives later through loginCallback, not from this call.
		XTApi.getInstance().login();
	}

	@Override
	public void reLogin(Activity activity, LoginModel model) {
		// Starts a fresh login directly, with no logout first.
		login(activity, model);
	}

	private final XTLoginCallback loginCallback = new XTLoginCallback() {
		@Override
		public void onFinish(XTUserResult result) {

			// Code 1 passes user_id and token to the listener and -1 reports failure; any other
			// code sends nothing.
			switch (result.getCode()) {
				case 1:
					Logger.d("登录回调：登录成功"+result.toString());
					String userId = result.getUid();
					String token = result.getToken();
					Logger.d("userid = " + userId + "， idCard = " + result.getIdCard() + "， realName = " + result.getRealName());
					Map<String, Object> userMap = new HashMap<>();
					userMap.put("user_id", userId);
					userMap.put("token", token);
					mPolyListener.onSuccess(CallbackCode.CallBack_Login, userMap);
					break;
				case -1:
					Logger.d("登录回调：登录失败");
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "登录失败:code=" + result.getCode());
					break;
			}
		}
	};

	/**
	 * 注销回调
	 */
	private final XTLogoutCallback logoutCallback = new XTLogoutCallback() {
		@Override
		public void onCallback(XTExitResult result) {
			// Codes -5 and -6 report logout success or failure. An account switch (-7) is reported
			// as a login with an empty map, so the listener gets no user_id or token. -8 is
			// reported as a login failure, and other codes are ignored.
			switch (result.mResultCode){
				case -5:
					Logger.d("注销回调：执行SDK注销登录成功");
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit,"注销成功");
					break;
				case -6:
					Logger.d("注销回调：执行SDK注销登录失败");
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail,"执行SDK注销登录失败");
					break;
				case -7:
					Logger.d("小号切换回调：执行SDK小号切换成功");
					Map<String, Object> userMap = new HashMap<>();
					mPolyListener.onSuccess(CallbackCode.CallBack_Login, userMap);
					break;
				case -8:
					Logger.d("小号切换回调：执行SDK小号切换失败");
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail,"执行SDK小号切换失败");
					break;
			}
		}
	};
	/**
	 * 支付回调
	 */
	private final PayCallback payCallback = new PayCallback() {
		@Override
		public void callback(String result) {
			// The pay result is only logged and is never forwarded to the listener.
			Logger.d("payCallback = " + result);
		}
	};
	/**
	 * 防沉迷回调
	 */
	private final XTOnlineTimeCallback onlineTimeCallback = new XTOnlineTimeCallback() {
		@Override
		public void onlineTimeStatus(int status) {
			// Statuses 2 and 3 force a logout through CallBack_LoginExit; 0 and 1 are only logged.
			switch (status){
				case 0:
					Logger.d("防沉迷回调：用户满足防沉迷限制不做处理");
					break;
				case 1:
					Logger.d("防沉迷回调：限制用户游戏收益");
					break;
				case 2:
					Logger.d("防沉迷回调：超过限定防沉迷时间，用户下线");
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit,"超过限定防沉迷时间，用户下线");
					break;
				case 3:
					Logger.d("防沉迷回调：疲劳时间，用户下线！");
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit,"疲劳时间，用户下线");
					break;
			}
		}
	};
	/**
	 * 实名认证回调
	 */
	private final XTAuthenticationCallback authenticationCallback = new XTAuthenticationCallback() {
		@Override
		public void onCallback(XTUserResult result) {
			// Real-name results are only logged and never reach the listener.
			switch (result.getCode()) {
				case -2:
					Logger.d("实名认证回调：实名失败");
					break;
				case 2:
					Logger.d("实名认证回调：实名成功userid = " + result.getUid() + "， idCard = " + result.getIdCard() + "， realName = " + result.getRealName());
					break;
				case 3:
					Logger.d("实名认证回调：实名认证中");
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 上报角色信息
	 */
	private void sendRoleInfo(Activity activity, RoleModel roleModel){

		// Diamonds are sent as "0" and the reincarnation level and extend fields as empty strings,
		// because RoleModel supplies no values for them.
		UpdateRoleInfo roleinfo = new UpdateRoleInfo();
		roleinfo.setServerid(roleModel.serverId);
		roleinfo.setServername(roleModel.serverName);
		roleinfo.setRoleid(roleModel.roleId);
		roleinfo.setRolename(roleModel.roleName);
		roleinfo.setRolelevel(roleModel.roleLevel);
		roleinfo.setRoleviplevel(roleModel.vipLevel);
		roleinfo.setRolegold(roleModel.roleLastMoney);
		roleinfo.setRolediamond("0");
		roleinfo.setRoleprofession(roleModel.profession);
		//转生等级
		roleinfo.setReincarnationlevel("");
		//战力
		roleinfo.setCombat(roleModel.fighting);
		roleinfo.setExtend("");
		XTApi.getInstance().setUserPlayerCharacters(roleinfo);
	}

	/**
	 * 进程结束回调
	 */
	private final XTExitProgressCallback exitProgressCallback = new XTExitProgressCallback() {
		@Override
		public void onCallback() {
			// Only logs; the game gets no notice when the process ends.
			Logger.d("进程结束回调：结束游戏");
		}
	};

	/**
	 * Create, login and upgrade all send the same full role snapshot, so XTApi receives no event
	 * type.
	 */
	@Override
	public void roleCreate(Activity activity, RoleModel roleInfo) {
		sendRoleInfo(activity, roleInfo);
	}

	@Override
	public void roleLogin(Activity activity, RoleModel roleInfo) {
		sendRoleInfo(activity, roleInfo);
	}

	@Override
	public void roleUpgrade(Activity activity, RoleModel roleInfo) {
		sendRoleInfo(activity, roleInfo);
	}

	@Override
	public void charge(Activity activity, PayModel payInfo, JSONObject extraInfo) {

		// Name and description come from PayModel, while price and CP number come from extraInfo,
		// which must be non-null because only JSONException is caught.
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setProductName(payInfo.productName);
		orderInfo.setProductDesc(payInfo.productDes);
		// If ProductPrice is missing or not an int, or CpNumber is missing, the pay fails and
		// startPay is not called.
		try {
			orderInfo.setProductPrice(extraInfo.getInt("ProductPrice"));
			orderInfo.setCpNumber(extraInfo.getString("CpNumber"));
		} catch (JSONException e) {
			e.printStackTrace();
			mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
			return;
		}
		orderInfo.setGameServerId(payInfo.serverId);
		orderInfo.setGameServerName(payInfo.serverName);
		orderInfo.setGameUserId(payInfo.roleId);
		orderInfo.setGameUserName(payInfo.roleName);

		// The payment outcome goes only to payCallback, which logs it.
		XTApi.getInstance().startPay(activity, orderInfo, payCallback);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		// Returning false tells the caller this channel offers no personal view.
		return false;
	}

	@Override
	public boolean hasExitView() {
		// With no exit view, showExitView below does nothing.
		return false;
	}

	@Override
	public void showExitView(Activity activity) {

	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {

	}

	@Override
	public void openRealNamePage(Activity activity) {

	}

	@Override
	public void setDebug(boolean debug) {
	}

	@Override
	public String getChannelName() {

		return "3011";
	}

	@Override
	public String getChannelVersion() {
		return "2.0.5.1.1";
	}

	@Override
	public void setUserId(String uid) {
		// Stored locally only; it is not passed on to XTApi.
		sdkUserId = uid;
	}

	@Override
	public String getUserId() {
		return sdkUserId;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onStart(Activity activity) {
		// Each lifecycle step is forwarded one to one; onActivityResult and onNewIntent are not
		// forwarded.
		XTApi.getInstance().onStart();
	}

	@Override
	public void onResume(Activity activity) {
		XTApi.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		XTApi.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		XTApi.getInstance().onStop();
	}

	@Override
	public void onRestart(Activity activity) {
		XTApi.getInstance().onRestart();
	}

	@Override
	public void onDestroy(Activity activity) {
		XTApi.getInstance().onDestroy();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}
}
