/*
 * Adapts the SQGamesSdk singleton to the CommonInterface contract, so the game can drive it like
 * any other channel. init registers five callbacks on the singleton. Each callback turns an SDK
 * result, success or failure alike, into a PolyListener.onSuccess call with a CallbackCode. The
 * other entry points (login, charge, role reports, lifecycle and permission events) only forward
 * to the same singleton and report nothing themselves, so login, pay, logout and exit results
 * reach the game through those callbacks. init must therefore run before any other call.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.haochen.sdk.SQGamesSdk;
import com.haochen.sdk.callback.BaseGameSDKCallback;
import com.haochen.sdk.model.GameRoleInfo;
import com.haochen.sdk.model.PayInfo;
import com.xxy.sdk.utils.ToastUtils;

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

public class SdkImplHaoChen implements CommonInterface,IActivityCycle,IActivityOnRequestPermissionsResult {
	
    private Activity mActivity;
    private PolyListener mPolyListener;
    /**
     * Holds whatever setUserId last stored; the login callback never writes it, so it stays null
     * until a caller sets it.
     */
    private String sdkUserId;

	@Override
	public String getChannelName() {
		return "haochen";
	}

	@Override
	public String getChannelVersion() {
		return "1.0";
	}

	//初始化
	@Override
	public void init(Activity activity, InitModel initModel, PolyListener listener) {
		// The listener is stored before the callbacks are registered because every callback
		// dereferences mPolyListener when it fires.
		mPolyListener = listener;
		mActivity = activity;
		
		// Every outcome, failures included, goes through onSuccess; only the CallbackCode tells
		// the listener which event happened.
		SQGamesSdk.getInstance().setInitCallback(new BaseGameSDKCallback() {
			@Override
			public void onSuccess(int code, Bundle params) {
				Logger.d("初始化成功");
				mPolyListener.onSuccess(CallbackCode.CallBack_Start,"");
			}
			
			@Override
			public void onFailure(int code, String msg) {
				mPolyListener.onSuccess(CallbackCode.CallBack_StartFail,"");
			}
		}).setLoginCallback(new BaseGameSDKCallback() {
			@Override
            public void onSuccess(int code, Bundle params) {
				// The SDK's username is passed on under the key userid together with the token;
				// isAdult is only logged, not forwarded.
				String uid = params.getString("username");
                String token=params.getString("token");
                boolean isAdult = params.getBoolean("isAdult");

				Logger.d("登录成功,   uid:" + uid +",   is_adult:" + isAdult);

				Map<String, String> userInfo = new HashMap<String, String>();
				userInfo.put("userid", uid);
				userInfo.put("token", token);
				mPolyListener.onSuccess(CallbackCode.CallBack_Login, userInfo);
            }
            
            @Override
            public void onFailure(int code, String msg) {
                Logger.d("登录失败："+ msg);
                // A failed login is reported as CallBack_LoginExit with the SDK's message, the
                // same code a successful logout or exit uses.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit,msg);
            }
        }).setPayCallback(new BaseGameSDKCallback() {
			@Override
			public void onSuccess(int code, Bundle params) {
                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess,"");
			}

			@Override
			public void onFailure(int code, String msg) {
                mPolyListener.onSuccess(CallbackCode.CallBack_PayFail,msg);
			}
		}).setLogoutCallback(new BaseGameSDKCallback() {
			@Override
			public void onSuccess(int code, Bundle params) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit,"");
			}

			@Override
			public void onFailure(int code, String msg) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail,"");
			}
		}).setExitCallback(new BaseGameSDKCallback() {
			@Override
			public void onSuccess(int code, Bundle params) {
                // Exit reuses the logout codes, so the listener cannot tell an exit from a logout.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit,"");
			}

			@Override
			public void onFailure(int code, String msg) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail,"");
			}
		});
		
		//启动sdk
        SQGamesSdk.getInstance().sdkInit(activity);
        // The creation event is forwarded only here; later lifecycle events arrive through the
        // IActivityCycle methods below.
        SQGamesSdk.getInstance().onCreate(activity);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	//登录
	@Override
	public void login(Activity activity, LoginModel loginModel) {
		// 登录
        SQGamesSdk.getInstance().sdkLogin(activity);
	}

	@Override
	public void reLogin(Activity activity, LoginModel loginModel) {
		login(activity, loginModel);
	}

	//设置uid
	@Override
	public void setUserId(String uid) {
		sdkUserId = uid;
	}

	//获取uid
	@Override
	public String getUserId() {
		return sdkUserId;
	}

	//支付
	@Override
	public void charge(Activity activity, PayModel chargeModel, JSONObject jsExtends) {
        // Every order field is read from jsExtends, not from chargeModel. A missing key throws
        // JSONException before sdkGamePay runs, so no payment starts and the failure shows only as
        // a toast.
        try {
            PayInfo payInfo=new PayInfo();
            payInfo.setRoleId(jsExtends.getString("RoleId"));
            payInfo.setServerId(jsExtends.getString("ServerId"));
            payInfo.setCpOrderId(jsExtends.getString("CpOrderId"));
            payInfo.setGoodsName(jsExtends.getString("GoodsName"));
            payInfo.setGoodsDesc(jsExtends.getString("GoodsDesc"));
            // Count and Money arrive as strings and are parsed, e.g. "Count":"2" and
            // "Money":"6.00" become 2L and 6.0.
            payInfo.setCount(Long.parseLong(jsExtends.getString("Count")));
            payInfo.setMoney(Double.parseDouble(jsExtends.getString("Money")));
            payInfo.setExtParams(jsExtends.getString("ExtParams"));
            SQGamesSdk.getInstance().sdkGamePay(activity, payInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity,"请求支付异常，请检查参数");
        }

	}

    /**
     * Create, upgrade and login all send this same report, so the SDK gets no sign of which event
     * caused it. roleLastMoney maps to the balance, fighting to the power, and ExtParams is always
     * empty.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleInfo) {
	    GameRoleInfo gameRoleInfo=new GameRoleInfo();
	    gameRoleInfo.setRoleId(roleInfo.roleId);
	    gameRoleInfo.setRoleName(roleInfo.roleName);
        gameRoleInfo.setRoleLevel(roleInfo.roleLevel);
        gameRoleInfo.setRoleBalance(roleInfo.roleLastMoney);
        gameRoleInfo.setRolePower(roleInfo.fighting);
        gameRoleInfo.setServerId(roleInfo.serverId);
        gameRoleInfo.setServerName(roleInfo.serverName);
        gameRoleInfo.setExtParams("");
        SQGamesSdk.getInstance().sdkReportRoleInfo(activity, gameRoleInfo);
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
    public void roleLogin(Activity activity, RoleModel roleInfo) {
        sendRoleInfo(activity, roleInfo);
    }

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void onStart(Activity activity) {
		SQGamesSdk.getInstance().onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		SQGamesSdk.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		SQGamesSdk.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		SQGamesSdk.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		SQGamesSdk.getInstance().onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		SQGamesSdk.getInstance().onRestart(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent newIntent) {
		// Only the intent is forwarded; the SDK's onNewIntent takes no activity.
		SQGamesSdk.getInstance().onNewIntent(newIntent);
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public void showExitView(Activity activity) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {

	}

	@Override
	public void openRealNamePage(Activity activity) {

	}

	@Override
	public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
		// Unboxes the Integer[] into the int[] the SDK method takes, copying element by element in
		// order.
		int[] res = new int[grantResults.length];
		for (int i = 0; i < grantResults.length; i++) {
			res[i] = grantResults[i];
		}
		SQGamesSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, res);
	}
}
