/*
 * Stand-in for the NanJingKuChang channel SDK (cn.paysdk.core): the exit dialog answer.
 */
package cn.paysdk.core.handler;

public interface ExitHandler {
    void success();

    void fail();
}
