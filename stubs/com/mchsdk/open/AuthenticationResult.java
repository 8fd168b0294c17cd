/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the real-name state of the signed-in account (AgeStatus 2: verified adult).
 */
package com.mchsdk.open;

public class AuthenticationResult {
    public static int AgeStatus;
    public static String UserBirthday;
}
