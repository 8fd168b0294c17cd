/*
 * Keeps server settings in non-final statics so they can be changed at runtime.
 * HttpService.doLogin reads URL_Base each time it builds a request.
 */
package com.example.xykjsdk.http;

/**
 * xy服务器接口参数
 */
public class HttpInterface {

	/** xy服务器地址（设置项：运行和测试时指向本机的服务） */
	public static String URL_Base = "http://localhost:18090/";

	/** 产品ID与密钥，用于sign */
	public static String URL_Pid = "1";
	public static String URL_Key = "xykjsdk";
}
