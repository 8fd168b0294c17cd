/* Stand-in for the youyi channel SDK (com.youyisdk.open): login result, 1 = logged in. */
package com.youyisdk.open;

public class GPUserResult {
    private final int errCode;
    private final String accountNo;
    private final String token;

    GPUserResult(int errCode, String accountNo, String token) {
        this.errCode = errCode;
        this.accountNo = accountNo;
        this.token = token;
    }

    public int getmErrCode() {
        return errCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }
}
