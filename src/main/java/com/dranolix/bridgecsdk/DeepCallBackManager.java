/*
 * Holds the game's five JH callbacks in one lazily created shared object so they can be reached
 * outside DKPSDK. DKPSDK fills each slot when the matching call starts, and each setter overwrites
 * whatever callback was stored before, so only the latest one is kept per kind.
 */
package com.dranolix.bridgecsdk;

import com.raldanor.juhe.callback.JHAuthCallBack;
import com.raldanor.juhe.callback.JHExitCallBack;
import com.raldanor.juhe.callback.JHLoginCallBack;
import com.raldanor.juhe.callback.JHLogoutCallBack;
import com.raldanor.juhe.callback.JHPayCallBack;

public class DeepCallBackManager {

    /**
     * Created on first getInstance; the private constructor forces all access through that method.
     */
    private static DeepCallBackManager callBackManager;
    /**
     * Every slot stays null until its setter runs, so the getters return null before then.
     */
    private JHAuthCallBack mAuthCallBack;
    private JHLoginCallBack mLoginCallBack;
    private JHPayCallBack mPayCallBack;
    private JHLogoutCallBack mLogoutCallBack;
    private JHExitCallBack mExitCallBack;

    private DeepCallBackManager() {

    }

    public static DeepCallBackManager getInstance() {
        if (callBackManager == null) {
            callBackManager = new DeepCallBackManager();
        }
        return callBackManager;
    }


    public JHAuthCallBack getAuthCallBack() {
        return mAuthCallBack;
    }

    public void setAuthCallBack(JHAuthCallBack authCallBack) {
        mAuthCallBack = authCallBack;
    }

    public JHLoginCallBack getLoginCallBack() {
        return mLoginCallBack;
    }

    public void setLoginCallBack(JHLoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
    }

    public JHPayCallBack getPayCallBack() {
        return mPayCallBack;
    }

    public void setPayCallBack(JHPayCallBack payCallBack) {
        mPayCallBack = payCallBack;
    }

    public JHLogoutCallBack getLogoutCallBack() {
        return mLogoutCallBack;
    }

    public void setLogoutCallBack(JHLogoutCallBack logoutCallBack) {
        mLogoutCallBack = logoutCallBack;
    }

    public JHExitCallBack getExitCallBack() {
        return mExitCallBack;
    }

    public void setExitCallBack(JHExitCallBack exitCallBack) {
        mExitCallBack = exitCallBack;
    }
}
