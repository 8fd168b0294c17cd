/*
 * Stand-in for the QQ SDK (com.tencent.tauth), not served: the listener a QQ login answers.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
