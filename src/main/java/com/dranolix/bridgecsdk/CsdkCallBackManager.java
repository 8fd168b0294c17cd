/*
 * Adapts MainSDK result callbacks to the game-facing JH callbacks. Each getter builds a new
 * anonymous adapter on every call, and every adapter method looks up the game's callback from
 * DeepCallBackManager when the event fires, not when the adapter was made. The game may therefore
 * set or replace its callbacks after the adapters were handed out. Failure codes and messages pass
 * through unchanged; the only reshaping is on login success, where a UserInfoBean is split into
 * username and token. The class keeps no state besides its singleton instance.
 */
package com.dranolix.bridgecsdk;

import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.callback.AuthorizeCallBack;
import com.lanritra.basicprj.callback.ExitCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.callback.LogoutCallBack;
import com.lanritra.basicprj.callback.PayCallBack;
import com.raldanor.juhe.callback.JHAuthCallBack;
import com.raldanor.juhe.callback.JHExitCallBack;
import com.raldanor.juhe.callback.JHLoginCallBack;
import com.raldanor.juhe.callback.JHLogoutCallBack;
import com.raldanor.juhe.callback.JHPayCallBack;

/**
 * MainSDK 的回调: 每个结果交给 DeepCallBackManager 当时持有的游戏回调(未设置时忽略)
 */
public class CsdkCallBackManager {
    private static CsdkCallBackManager instance;

    private CsdkCallBackManager() {
    }

    public static CsdkCallBackManager getInstance() {
        // Creates the instance on the first call only; every later call returns that same object.
        if (instance == null) {
            instance = new CsdkCallBackManager();
        }
        return instance;
    }

    /**
     * Called again for every event, so each event sees the callbacks that are current at that
     * moment.
     */
    private static DeepCallBackManager deep() {
        return DeepCallBackManager.getInstance();
    }

    /**
     * Authorization success and failure map one-to-one onto onAuthSuccess and onAuthFail, with
     * code and msg forwarded unchanged.
     */
    public AuthorizeCallBack getAuthorizeCallBack() {
        return new AuthorizeCallBack() {
            @Override
            public void onSuccess() {
                JHAuthCallBack cb = deep().getAuthCallBack();
                if (cb != null) cb.onAuthSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                JHAuthCallBack cb = deep().getAuthCallBack();
                if (cb != null) cb.onAuthFail(code, msg);
            }
        };
    }

    public LoginCallBack getLoginCallBack() {
        return new LoginCallBack() {
            @Override
            public void loginSuccess(UserInfoBean userInfo) {
                JHLoginCallBack cb = deep().getLoginCallBack();
                // Only username and token reach the game. userInfo is dereferenced whenever a
                // login callback is set, so a null userInfo then throws NullPointerException.
                if (cb != null) cb.onLoginSuccess(userInfo.getUsername(), userInfo.getToken());
            }

            @Override
            public void loginFaild(int code, String msg) {
                JHLoginCallBack cb = deep().getLoginCallBack();
                if (cb != null) cb.onLoginFail(code, msg);
            }

            @Override
            public void loginCancel() {
                JHLoginCallBack cb = deep().getLoginCallBack();
                if (cb != null) cb.onLoginCancel();
            }
        };
    }

    /**
     * Both logout and switch-account results go to the single JHLogoutCallBack. The game tells
     * them apart only by which method is called.
     */
    public LogoutCallBack getLogoutCallBack() {
        return new LogoutCallBack() {
            @Override
            public void logoutSuccess() {
                JHLogoutCallBack cb = deep().getLogoutCallBack();
                if (cb != null) cb.onLogoutSuccess();
            }

            @Override
            public void logoutFaild(int code, String msg) {
                JHLogoutCallBack cb = deep().getLogoutCallBack();
                if (cb != null) cb.onLogoutFail(code, msg);
            }

            @Override
            public void logoutCancel() {
                JHLogoutCallBack cb = deep().getLogoutCallBack();
                if (cb != null) cb.onLogoutCancel();
            }

            @Override
            public void switchAccountSuccess() {
                JHLogoutCallBack cb = deep().getLogoutCallBack();
                if (cb != null) cb.onSwitchAccountSuccess();
            }

            @Override
            public void switchAccountFaild(int code, String msg) {
                JHLogoutCallBack cb = deep().getLogoutCallBack();
                if (cb != null) cb.onSwitchAccountFail(code, msg);
            }

            @Override
            public void switchAccountCancel() {
                JHLogoutCallBack cb = deep().getLogoutCallBack();
                if (cb != null) cb.onSwitchAccountCancel();
            }
        };
    }

    /**
     * payChecking is forwarded as its own state, separate from success and failure. paySuccess
     * passes its msg string through unchanged.
     */
    public PayCallBack getPayCallBack() {
        return new PayCallBack() {
            @Override
            public void paySuccess(String msg) {
                JHPayCallBack cb = deep().getPayCallBack();
                if (cb != null) cb.onPaySuccess(msg);
            }

            @Override
            public void payFail(int code, String msg) {
                JHPayCallBack cb = deep().getPayCallBack();
                if (cb != null) cb.onPayFail(code, msg);
            }

            @Override
            public void payCancel() {
                JHPayCallBack cb = deep().getPayCallBack();
                if (cb != null) cb.onPayCancel();
            }

            @Override
            public void payChecking() {
                JHPayCallBack cb = deep().getPayCallBack();
                if (cb != null) cb.onPayChecking();
            }
        };
    }

    /**
     * Exit success, cancel and failure each go to the matching JHExitCallBack method. If the game
     * has not set one, the event is silently dropped.
     */
    public ExitCallBack getExitCallBack() {
        return new ExitCallBack() {
            @Override
            public void exitSuccess() {
                JHExitCallBack cb = deep().getExitCallBack();
                if (cb != null) cb.onExitSuccess();
            }

            @Override
            public void exitCancel() {
                JHExitCallBack cb = deep().getExitCallBack();
                if (cb != null) cb.onExitCancel();
            }

            @Override
            public void exitFail(int code, String msg) {
                JHExitCallBack cb = deep().getExitCallBack();
                if (cb != null) cb.onExitFail(code, msg);
            }
        };
    }
}
