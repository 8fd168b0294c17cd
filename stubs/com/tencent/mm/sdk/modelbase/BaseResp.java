/*
 * Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk), not served: an answer from WeChat; its
 * error codes and fields are those of the served WeChat open SDK's answer it is made from.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode extends com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode {
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public void from(com.tencent.mm.opensdk.modelbase.BaseResp served) {
        errCode = served.errCode;
        errStr = served.errStr;
        transaction = served.transaction;
        openId = served.openId;
    }
}
