/*
 * Stand-in for the NanJingKuChang channel SDK (cn.paysdk.core): the login answer.
 */
package cn.paysdk.core.handler;

public interface LoginHandler {
    void onResultSuccess(String code, String userId);

    void onResultFail(String error, String userId);
}
