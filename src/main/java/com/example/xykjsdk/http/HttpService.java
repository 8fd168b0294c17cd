/*
 * Sends the login request over a shared LiteHttp client and routes the JSON result to the current
 * BaseActivity. initLiteHttp must run before doLogin. doLogin builds a GET query from a LoginModel
 * and hands success or failure to doLoginSuccess or doLoginFail.
 */
package com.example.xykjsdk.http;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.domain.httpmodel.LoginModel;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：LiteHttp 与 xy服务器接口
 */
public class HttpService {

	/**
	 * Null until initLiteHttp runs; doLogin uses it directly.
	 */
	public static LiteHttp liteHttp;

	/**
	 * 初始化网络框架 LiteHttp（只建一次）
	 */
	public static void initLiteHttp() {
		if (liteHttp == null) {
			liteHttp = new LiteHttp();
		}
	}

	/**
	 * 登录 xy.user.login，结果交给当前Activity：code 为 1 时 doLoginSuccess，否则 doLoginFail
	 */
	public static void doLogin(LoginModel model) {
		StringBuilder url = new StringBuilder(HttpInterface.URL_Base).append('?');
		try {
			for (Map.Entry<String, String> e : model.getParams().entrySet()) {
				// Null values are sent as empty strings, and each value is UTF-8 URL-encoded. For
				// type=1 and uname "a b", the query becomes "?type=1&uname=a+b&".
				url.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8")).append('&');
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		// Dropping the last character removes the trailing '&', or the bare '?' when there are no
		// parameters.
		liteHttp.executeAsync(new StringRequest(url.substring(0, url.length() - 1))
				.setHttpListener(new HttpListener<String>() {
					@Override
					public void onSuccess(String json, Response<String> response) {
						// The result goes to whichever activity is current when the response
						// arrives, and is dropped if there is none.
						BaseActivity activity = BaseActivity.currentActivity;
						if (activity == null) {
							return;
						}
						try {
							JSONObject obj = new JSONObject(json);
							// optInt yields 0 for a missing or non-numeric code, so such replies
							// count as failure.
							if (obj.optInt("code") == 1) {
								activity.doLoginSuccess(obj);
							} else {
								activity.doLoginFail();
							}
						} catch (JSONException e) {
							activity.doLoginFail();
						}
					}

					@Override
					public void onFailure(HttpException e, Response<String> response) {
						super.onFailure(e, response);
						if (BaseActivity.currentActivity != null) {
							BaseActivity.currentActivity.doLoginFail();
						}
					}
				}));
	}
}
