/* Stand-in for the youyi channel SDK (com.youyisdk.open): real-name result. */
package com.youyisdk.open;

public class AuthenticationResult {
    public static int AgeStatus;
    public static String UserBirthday;
}
