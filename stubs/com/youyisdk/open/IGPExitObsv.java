/* Stand-in for the youyi channel SDK (com.youyisdk.open): exit listener. */
package com.youyisdk.open;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
