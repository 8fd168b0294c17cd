/*
 * Stand-in for the TWSDK platform host's activity callback adapter (com.eltator.game.sdk): every
 * lifecycle event the host forwards to its plug-in, doing nothing until overridden.
 */
package com.eltator.game.sdk;

import android.content.Intent;

public class TWActivityCallbackAdapter {
    public void onNewIntent(Intent intent) {
    }

    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }
}
