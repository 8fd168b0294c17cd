/*
 * Stand-in for the NanJingKuChang channel SDK (cn.paysdk.core): the role report answer.
 */
package cn.paysdk.core.handler;

public interface SubmitGameRoleDataHandler {
    void onResultSuccess();

    void onResultFail();
}
