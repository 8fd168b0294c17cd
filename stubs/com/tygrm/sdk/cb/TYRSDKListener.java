/*
 * Stand-in for the TianYu channel SDK (com.tygrm.sdk): the game's listener. Init 1 ok / 0 failed,
 * login 2 ok / 3 failed, pay 4 paid / 5 unpaid.
 */
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
    void onInitChange(int code, String msg);

    void onLoginChange(int code, TYRLoginBean bean);

    void onSwitchAccount(TYRLoginBean bean);

    void onLogout();

    void onPayResult(int code, TYRPayBean bean);
}
