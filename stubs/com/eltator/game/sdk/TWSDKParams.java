/*
 * Stand-in for the TWSDK platform host's plug-in parameters (com.eltator.game.sdk); the plug-in
 * reads none of them.
 */
package com.eltator.game.sdk;

public class TWSDKParams {
}
