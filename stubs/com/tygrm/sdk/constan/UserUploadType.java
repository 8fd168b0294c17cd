/*
 * Stand-in for the TianYu channel SDK (com.tygrm.sdk): role report types.
 */
package com.tygrm.sdk.constan;

public class UserUploadType {
    public static final int CREATE_ROLE = 1;
    public static final int ENTER_GAME = 2;
    public static final int LEVEL_UP = 3;
}
