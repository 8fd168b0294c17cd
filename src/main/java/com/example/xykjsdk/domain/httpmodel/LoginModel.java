/*
 * Collects the login request fields into an ordered map that HttpService.doLogin turns into a
 * query string. Each setter stores one key, so the order of the first setter calls fixes the
 * parameter order in the URL. Setting a key again replaces its value but keeps its original
 * position.
 */
package com.example.xykjsdk.domain.httpmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录请求参数（xy.user.login）
 */
public class LoginModel {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	/**
	 * Returns the live map, so changes made by the caller show up in the request.
	 */
	public Map<String, String> getParams() {
		return params;
	}

	public void setType(String type) {
		params.put("type", type);
	}

	public void setSession(String session) {
		params.put("session", session);
	}

	public void setTiket(String tiket) {
		params.put("tiket", tiket);
	}

	public void setToken(String token) {
		params.put("token", token);
	}

	public void setTime(String time) {
		params.put("time", time);
	}

	public void setSign(String sign) {
		params.put("sign", sign);
	}

	public void setUname(String uname) {
		params.put("uname", uname);
	}

	public void setPid(String pid) {
		params.put("pid", pid);
	}

	public void setGid(String gid) {
		params.put("gid", gid);
	}

	public void setDevice(String device) {
		params.put("device", device);
	}

	public void setImei(String imei) {
		params.put("imei", imei);
	}

	public void setChannelid(String channelid) {
		params.put("channelid", channelid);
	}
}
