/*
 * Defines the int codes passed as the first argument of PolyListener.onSuccess, numbered 1 to 19
 * without gaps.
 */
package org.talvedor.sdk.base.util;

/**
 * 回调码, each result the SDK hands to PolyListener.onSuccess.
 */
public class CallbackCode {
    /**
     * Codes come in pairs: a success code is odd and its failure is the next even number, as in
     * Start 1 and StartFail 2. Failures also travel through onSuccess, so a listener must branch
     * on the code and not on the method called.
     */
    public static final int CallBack_Start = 1;
    public static final int CallBack_StartFail = 2;
    public static final int CallBack_Login = 3;
    public static final int CallBack_LoginFail = 4;
    public static final int CallBack_CutLogin = 5;
    public static final int CallBack_CutLoginFail = 6;
    public static final int CallBack_LoginExit = 7;
    public static final int CallBack_LoginExitFail = 8;
    public static final int CallBack_LoginExitGame = 9;
    public static final int CallBack_LoginExitGameFail = 10;
    public static final int CallBack_CreatRole = 11;
    public static final int CallBack_CreatRoleFail = 12;
    public static final int CallBack_Role = 13;
    public static final int CallBack_RoleFail = 14;
    public static final int CallBack_PaySuccess = 15;
    public static final int CallBack_PayFail = 16;
    /**
     * PayExit breaks the pairing: 17 has no failure partner, so Renzheng and its failure take 18
     * and 19.
     */
    public static final int CallBack_PayExit = 17;
    public static final int CallBack_Renzheng = 18;
    public static final int CallBack_RenzhengFail = 19;
}
