/*
 * Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk), not served: the app's WeChat API.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * The WeChat SDK's IWXAPI also declares registerApp, sendReq and more; this stub declares only
 * handleIntent.
 */
public interface IWXAPI {
    /** turns the intent WeChat started the app with into an answer for the handler */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
