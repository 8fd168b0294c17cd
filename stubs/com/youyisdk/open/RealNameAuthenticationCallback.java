/* Stand-in for the youyi channel SDK (com.youyisdk.open): real-name listener. */
package com.youyisdk.open;

public interface RealNameAuthenticationCallback {
    void authenticationResult(AuthenticationResult result);
}
