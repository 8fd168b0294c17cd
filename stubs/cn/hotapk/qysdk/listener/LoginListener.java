/*
 * Stand-in for the XinDong channel SDK (cn.hotapk.qysdk): the login listener.
 */
package cn.hotapk.qysdk.listener;

import cn.hotapk.qysdk.bean.UserBean;

public interface LoginListener {
    void onSuccess(UserBean user);

    void onCancel();

    void onFailed(String error);
}
