/*
 * Stand-in for the XinDong channel SDK (cn.hotapk.qysdk): the switch-account listener.
 */
package cn.hotapk.qysdk.listener;

import cn.hotapk.qysdk.bean.UserBean;

public interface SwitchAccountListener {
    void onSuccess(UserBean user);

    void onCancel();

    void onFailed(String error);
}
