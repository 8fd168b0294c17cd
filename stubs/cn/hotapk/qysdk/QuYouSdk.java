/*
 * Stand-in for the XinDong channel SDK (cn.hotapk.qysdk): init, sign-in with this device's
 * account, role reports, a float view whose switch account and logout fire the listeners set for
 * them, an exit dialog, and billing that answers unpaid (cancelled) unless a test set
 * standin.StandIn.paid.
 */
package cn.hotapk.qysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.hotapk.qysdk.bean.GameRoleBean;
import cn.hotapk.qysdk.bean.OrderBean;
import cn.hotapk.qysdk.bean.UserBean;
import cn.hotapk.qysdk.listener.ExitListener;
import cn.hotapk.qysdk.listener.GameRoleListener;
import cn.hotapk.qysdk.listener.InitListener;
import cn.hotapk.qysdk.listener.LoginListener;
import cn.hotapk.qysdk.listener.LogoutListener;
import cn.hotapk.qysdk.listener.PayListener;
import cn.hotapk.qysdk.listener.SwitchAccountListener;

import standin.StandIn;

public class QuYouSdk {
    private static final QuYouSdk INSTANCE = new QuYouSdk();
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private SwitchAccountListener switchListener;
    private PayListener payListener;
    private ExitListener exitListener;
    private GameRoleListener roleListener;
    private boolean ready;
    private UserBean user;

    public static QuYouSdk getInstance() {
        return INSTANCE;
    }

    public QuYouSdk setInitListener(InitListener l) { initListener = l; return this; }
    public QuYouSdk setLoginListener(LoginListener l) { loginListener = l; return this; }
    public QuYouSdk setLogoutListener(LogoutListener l) { logoutListener = l; return this; }
    public QuYouSdk setSwitchAccountListener(SwitchAccountListener l) { switchListener = l; return this; }
    public QuYouSdk setPayListener(PayListener l) { payListener = l; return this; }
    public QuYouSdk setExitListener(ExitListener l) { exitListener = l; return this; }
    public QuYouSdk setGameRoleListener(GameRoleListener l) { roleListener = l; return this; }

    public void initApplication(Application application) {
    }

    public void attachBaseContext(Context context) {
    }

    public void onCreate(Activity activity, boolean landscape) {
    }

    public void init(Activity activity) {
        ready = activity != null;
        user = null;
        if (ready) {
            initListener.onSuccess();
        } else {
            initListener.onFailed("no activity");
        }
    }

    private UserBean signIn(Activity activity) {
        String id = StandIn.deviceAccount(activity);
        return user = new UserBean(id, id, StandIn.newToken(activity));
    }

    public void login(final Activity activity) {
        if (!ready) {
            loginListener.onFailed("未初始化");
            return;
        }
        loginListener.onSuccess(signIn(activity));
        StandIn.showFloat(activity, "用户中心", () -> new AlertDialog.Builder(activity).setTitle("用户中心")
                .setPositiveButton("切换账号", (d, w) -> switchListener.onSuccess(signIn(activity)))
                .setNeutralButton("注销", (d, w) -> {
                    user = null;
                    StandIn.hideFloat(activity);
                    logoutListener.onSuccess();
                })
                .setNegativeButton("取消", null).show());
    }

    public void setGameRole(Activity activity, GameRoleBean bean) {
        if (user == null || bean.gameRoleID == null || bean.serverID == null) {
            roleListener.onFailed("未登录或参数不全");
            return;
        }
        roleListener.onSuccess();
    }

    public void pay(Activity activity, OrderBean order, GameRoleBean roleBean) {
        if (user == null) {
            payListener.onFailed(order.gameOrderId, "未登录");
            return;
        }
        Toast.makeText(activity, "订单 " + order.gameOrderId + " 金额 " + order.amount
                + (StandIn.paid ? " 已支付" : " 未支付"), Toast.LENGTH_SHORT).show();
        if (StandIn.paid) {
            payListener.onSuccess(order.gameOrderId, "qy" + order.gameOrderId, order.extrasParams);
        } else {
            payListener.onCancel(order.gameOrderId);
        }
    }

    public void exit(Activity activity) {
        StandIn.confirm(activity, "退出游戏", "确定退出游戏吗？", exitListener::onSuccess, null);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        StandIn.hideFloat(activity);
    }
}
