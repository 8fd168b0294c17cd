/* Stand-in for the youyi channel SDK (com.youyisdk.open): init listener. */
package com.youyisdk.open;

public interface IGPSDKInitObsv {
    void onInitFinish(int ret);
}
