/*
 * Stand-in for the xxy channel SDK (com.xxy.sdk), used by SdkImpl3XXY: holds the listeners the
 * game registers; XXYSdk answers through them.
 */
package com.xxy.sdk;

public class XXYManagerListener {
    private static final XXYManagerListener instance = new XXYManagerListener();
    InitSdkListener init;
    LoginListener login;
    ChangeAccountListener changeAccount;
    PayListener pay;
    UpdateRoleListener updateRole;
    ExitLoginListener exitLogin;

    public static XXYManagerListener getInstance() {
        return instance;
    }

    public void setInitSdkListener(InitSdkListener l) {
        init = l;
    }

    public void setLoginListener(LoginListener l) {
        login = l;
    }

    public void setChangeAccountListener(ChangeAccountListener l) {
        changeAccount = l;
    }

    public void setPayListener(PayListener l) {
        pay = l;
    }

    public void setUpdateRoleListener(UpdateRoleListener l) {
        updateRole = l;
    }

    /** accepted: the stand-in has no sub-accounts, real-name form or password page */
    public void setSmallToGameListener(SmallToGameListener l) {
    }

    public void setChangeSmallListener(ChangeSmallListener l) {
    }

    public void setRealNameAuthListener(RealNameAuthListener l) {
    }

    public void setUpdatePwdListener(UpdatePwdListener l) {
    }

    public void setExitLoginListener(ExitLoginListener l) {
        exitLogin = l;
    }

    public interface InitSdkListener {
        void initSdkSuccess(String appId, String communityAlias);

        void initSdkFail(String msg);
    }

    public interface LoginListener {
        void loginSuccess(String uid, String token);

        void loginFail(String msg);
    }

    public interface ChangeAccountListener {
        void changeAccountSuccess(String uid, String token);

        void changeAccountFail(String msg);
    }

    public interface PayListener {
        void paySuccess();

        void payFail(String msg);

        void payExit();
    }

    public interface UpdateRoleListener {
        void updateRoleSuccess();

        void updateRoleFail(String msg);
    }

    public interface SmallToGameListener {
        void smallToGameSuccess(String gamekey, String uid);

        void smallToGameFail(String msg);
    }

    public interface ChangeSmallListener {
        void changeSmallSuccess(String gamekey, String uid);

        void changeSmallFail(String msg);
    }

    public interface RealNameAuthListener {
        void realNameAuthSuccess(String realname, String idnumber);

        void realNameAuthFail(String msg);
    }

    public interface UpdatePwdListener {
        void updatePwdSuccess(String msg);

        void updatePwdFail(String msg);
    }

    public interface ExitLoginListener {
        void exitLoginSuccess();

        void exitLoginFail(String msg);
    }
}
