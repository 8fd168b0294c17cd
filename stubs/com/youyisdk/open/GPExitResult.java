/* Stand-in for the youyi channel SDK (com.youyisdk.open): exit result. */
package com.youyisdk.open;

public class GPExitResult {
    public int mResultCode;
}
