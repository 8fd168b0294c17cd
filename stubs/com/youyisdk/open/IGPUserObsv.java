/* Stand-in for the youyi channel SDK (com.youyisdk.open): login listener. */
package com.youyisdk.open;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
