/* Stand-in for the youyi channel SDK (com.youyisdk.open): pay listener. */
package com.youyisdk.open;

public interface PayCallback {
    void callback(String code);
}
