/*
 * Base Activity for the SDK screens: each instance goes full-screen with no title bar or soft
 * keyboard, registers with ActivityManager and keeps the static currentActivity pointing at the
 * newest live screen. doUserLogin builds signed login fields from a fresh random session and hands
 * them to HttpService.doLogin. doToken sends a signed verification request and routes success to
 * doTokenSuccess and failure to doLoginFail, which subclasses can override.
 * HttpService.initLiteHttp runs in every onCreate, so HttpService.liteHttp is set up before
 * doToken can use it.
 */
package com.example.xykjsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.example.xykjsdk.domain.httpmodel.LoginModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.util.DialogThridUtils;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.ShebeiUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;

import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * 基类Activity，管理SDK中的Activity的开启、退出
 */
public class BaseActivity extends Activity {

	/**
	 * Shared by all instances: onCreate sets it, and finish resets it to ActivityManager's top
	 * entry.
	 */
	public static BaseActivity currentActivity;

	protected Context mContext;

	private static final SecureRandom SESSION_RANDOM = new SecureRandom();

	/**
	 * 随机生成session
	 */
	private String randomSession() {
		char[] letter = "0123456789abcdefghigklmnopqrstuvwxyz".toCharArray();
		String ret = "";
		// Picks 16 characters, each drawn from the table by a SecureRandom index;
		// nextInt(letter.length) keeps the index in range.
		for (int i = 0; i < 16; i++) {
			 ret += letter[SESSION_RANDOM.nextInt(letter.length)];
		}
		return ret;
	}
	
	/**
	 * 管理Activity，栈中添加Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//无软键盘
		currentActivity = this;
		mContext = this;
		ActivityManager.getInstance().addActivity(this);

		//初始化网络框架   LiteHttp
		HttpService.initLiteHttp();
	}

	/**
	 * 管理Activity，栈中删除Activity
	 */
	@Override
	public void finish() {
		super.finish();
		ActivityManager.getInstance().removeActivity(this);
		// Refreshed only after removeActivity, so the finishing screen is no longer the one
		// returned.
		currentActivity = ActivityManager.getInstance().getTopActivity();
	}

	/**
	 * 用户登录
	 */
	protected void doUserLogin(String gid , String uname , String upass) {

		String time = TimeUtil.getNowTimeStamp();
		// A new session on every call makes token, tiket and sign differ between logins, even for
		// the same password.
		String session = randomSession();
		// The token is MD5(session + MD5(password)), so the raw password is not put into the
		// model.
		String token = MD5Tools.MD5(session + MD5Tools.MD5(upass));
		// The tiket joins method name, user name, session, token and time with '#', tying them to
		// one request.
		String tiket = MD5Tools.MD5("xy.user.login#" + uname + "#" + session + "#" + token + "#" + time);
		// The sign depends only on pid, key, time and method name, with no user data.
		String sign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#xy.user.login");

		LoginModel model = new LoginModel();
		model.setType("xy.user.login");
		model.setSession(session);
		model.setTiket(tiket);
		model.setToken(token);
		model.setTime(time);
		model.setSign(sign);
		model.setUname(uname);
		model.setPid(HttpInterface.URL_Pid);
		model.setGid(gid);
		model.setDevice("1");
		model.setImei(ShebeiUtil.getDeviceId(this));
		model.setChannelid("sdk_a_s");
		HttpService.doLogin(model);   //执行登录

	}

	public void doLoginSuccess(JSONObject obj) {
		Log.e("doLoginSuccess","登录成功");
		DialogThridUtils.closeDialog();
	}

	public void doLoginFail() {
		Log.e("doLoginFail","登录失败");
		DialogThridUtils.closeDialog();
	}

	protected void doToken(String token) {
		String time = TimeUtil.getNowTimeStamp();
		String tiket = MD5Tools.MD5("xy.user.token.verify#" + time + "#" + token);
		String sign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#xy.user.token.verify");
		// The query carries the same pid, time, tiket and sign scheme as login, but with the
		// token-verify method name.
		String httpUrl  = HttpInterface.URL_Base + "?pid=" + HttpInterface.URL_Pid + "&type=xy.user.token.verify&time=" + time
				+ "&tiket=" + tiket + "&token=" + token + "&sign=" + sign;
		HttpService.liteHttp.executeAsync(new StringRequest(httpUrl)
				.setHttpListener(new HttpListener<String>()
				{
					@Override
					public void onSuccess(String json, Response<String> response)
					{
						Log.e("onSuccess","验证token成功");
						doTokenSuccess(json);
					}

					@Override
					public void onFailure(HttpException e, Response<String> response)
					{
						super.onFailure(e, response);
						Log.e("onFailure","验证token失败");
						// A verification failure goes through doLoginFail, so subclasses handle it
						// as a failed login.
						doLoginFail();
					}

					@Override
					public void onEnd(Response<String> response)
					{
						super.onEnd(response);
						Log.e("onEnd","验证token结束");
					}
				}));
	}

	/**
	 * Hook for subclasses; the default only logs the raw JSON result.
	 */
	protected void doTokenSuccess(String json) {
		Log.e("doTokenSuccess","验证token成功，下发login页面");
	}

}
