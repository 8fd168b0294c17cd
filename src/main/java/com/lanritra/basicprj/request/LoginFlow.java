/*
 * Runs the login sequence for an Activity and reports the final result to a LoginCallBack. login
 * shows a progress dialog and starts a DeepLoginTask, whose result goes to the single
 * actionCallback built in the constructor. On success that callback stores the token and username
 * in UserHelper, shows the float view and may show the notice dialog. It then reports success
 * directly, or first verifies the token with CheckLoginTask when ChannelConfig.CHECK_LOGIN is set.
 * Every failure, from login or verification, clears the stored user, closes the float view, logs
 * out and calls loginFaild with code 0.
 */
package com.lanritra.basicprj.request;

import android.app.Activity;
import android.widget.Toast;

import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.LoginResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.dialog.DialogManager2;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.SystemUtil;

public class LoginFlow
{
    private Activity activity;
    private ActionCallBack actionCallback;
    private LoginCallBack loginCallback;
    /**
     * Task for the current attempt; each login call replaces it with a new instance.
     */
    private DeepLoginTask deepLoginTask;

    public LoginFlow(Activity activity, LoginCallBack callBack)
    {
        this.activity = activity;
        loginCallback = callBack;
        // Action 1 means dataObj is a LoginResponse; any other means it is the error message.
        actionCallback = new ActionCallBack() {
            @Override
            public void onActionResult(int action, Object dataObj) {
                if (action == 1) {
                    final LoginResponse response = (LoginResponse) dataObj;
                    final UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setToken(response.getToken());
                    userInfoBean.setUsername(response.getUsername());
                    // User info is stored before verification, so it is already set while
                    // CheckLoginTask runs; a failed check resets it to null.
                    UserHelper.setUserInfo(userInfoBean);
                    MainSDK.showFloatView(activity);
                    NoticeBean noticeBean = UserHelper.getNoticeBean();
                    // The notice bean is the one NoticeTask stores when a notice with a non-empty
                    // URL arrived; only showWhere 1 is shown here, and only while the activity is
                    // not destroyed.
                    if (noticeBean != null && noticeBean.getShowWhere() == 1) {
                        if (LoginFlow.this.activity != null && !LoginFlow.this.activity.isDestroyed())
                            DialogManager2.getInstance().showNoticeDialog(LoginFlow.this.activity, noticeBean, null);
                    }
                    if (ChannelConfig.CHECK_LOGIN) {
                        CheckLoginTask checkLoginTask = new CheckLoginTask(activity);
                        // CsdkContants.PID is passed as the user id argument, together with the
                        // token just returned by login.
                        checkLoginTask.checkLogin(CsdkContants.PID, response.getToken(), new ActionCallBack() {
                            @Override
                            public void onActionResult(int code, Object data) {
                                if (code == 1) {
                                    loginCallback.loginSuccess(userInfoBean);
                                } else {
                                    LogUtil.e("登录验证失败！-->" + (String)data);
                                    Toast.makeText(activity, "登录验证失败！", Toast.LENGTH_SHORT).show();
                                    UserHelper.setUserInfo(null);
                                    MainSDK.closeFloatView(activity);
                                    MainSDK.logout(LoginFlow.this.activity);
                                    loginCallback.loginFaild(0, "登录验证失败！");
                                }
                            }
                        });
                    } else {
                        loginCallback.loginSuccess(userInfoBean);
                    }
                } else {
                    UserHelper.setUserInfo(null);
                    MainSDK.closeFloatView(activity);
                    MainSDK.logout(LoginFlow.this.activity);
                    loginCallback.loginFaild(0, (String)dataObj);
                }
                // Runs after both branches; in the CHECK_LOGIN case it dismisses the progress
                // dialog as soon as verification starts, not when it finishes.
                DialogManager2.getInstance().dismissMessageDialog();
            }
        };
    }

    public void login(String username, String password, String channel) {
        // Each DeepLoginTask can cancel only its own task, so the previous instance must be
        // cancelled here before it is replaced.
        if (deepLoginTask != null) deepLoginTask.cancelRequest();
        // When the activity is destroyed the dialog is skipped and only logged, but the login
        // request is still sent.
        if (activity != null && !activity.isDestroyed()) {
            DialogManager2.getInstance().showMessageDialog(activity, "登录中...");
        } else {
            LogUtil.e("login activity is destroyed !");
        }
        deepLoginTask = new DeepLoginTask(activity);
        String deviceId = SystemUtil.getDeviceId(activity);
        deepLoginTask.deepLogin(username, password, channel, deviceId, actionCallback);
    }
}
