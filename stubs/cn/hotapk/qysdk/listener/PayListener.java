/*
 * Stand-in for the XinDong channel SDK (cn.hotapk.qysdk): the pay listener.
 */
package cn.hotapk.qysdk.listener;

public interface PayListener {
    void onSuccess(String ngOrderId, String qyOrderSn, String extras);

    void onCancel(String ngOrderId);

    void onFailed(String ngOrderId, String error);
}
