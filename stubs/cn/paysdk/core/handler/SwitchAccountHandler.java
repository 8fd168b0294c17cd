/*
 * Stand-in for the NanJingKuChang channel SDK (cn.paysdk.core): the user center's switch and logout.
 */
package cn.paysdk.core.handler;

public interface SwitchAccountHandler {
    void switchAccount(String uid);

    void logout();
}
