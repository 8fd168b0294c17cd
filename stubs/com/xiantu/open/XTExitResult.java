/*
 * Stand-in for the 3011 (com.xiantu.open) channel SDK: logout result (-5 logout done, -6 failed,
 * -7/-8 sub-account switch).
 */
package com.xiantu.open;

public class XTExitResult {
    public int mResultCode;

    public XTExitResult(int code) {
        mResultCode = code;
    }
}
