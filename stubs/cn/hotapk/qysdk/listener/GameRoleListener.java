/*
 * Stand-in for the XinDong channel SDK (cn.hotapk.qysdk): a result listener.
 */
package cn.hotapk.qysdk.listener;

public interface GameRoleListener {
    void onSuccess();

    void onFailed(String error);
}
