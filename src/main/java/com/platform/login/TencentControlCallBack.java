/*
 * Splits one login flow into its steps: setup against an activity, starting the login, passing
 * activity results through, and exchanging a code for an openid.
 */
package com.platform.login;

import android.app.Activity;
import android.content.Intent;

/**
 * QQ、微信登录控制接口
 */
public interface TencentControlCallBack {

    void initQqAndQxLogin(Activity activity);

    void doWXLogin(Activity activity);

    void onQQActivityResult(int requestCode, int resultCode, Intent data);

    void toGetWXOpenid(String code);
}
