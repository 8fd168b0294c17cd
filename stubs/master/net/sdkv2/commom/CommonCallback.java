/*
 * Stand-in for the KuaiLeXingLian channel SDK (master.net.sdkv2): a result callback.
 */
package master.net.sdkv2.commom;

public interface CommonCallback {
    void onFailed(String errorMsg);

    void onSuccess(String value);
}
