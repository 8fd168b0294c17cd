/*
 * Wraps one channel implementation and forwards the game's SDK calls and Android lifecycle events
 * to it. The implementation is picked by a channel id when the manager is built. The constructor
 * reads the id and asks ChannelManagerImpl.initImpl for a matching CommonInterface, and every
 * later call uses that object. Core calls such as login, charge, role events and views go straight
 * to it. Optional features are reached only when the implementation also implements IOrder,
 * IApplication, IActivityCycle or IActivityOnRequestPermissionsResult.
 */
package org.talvedor.sdk.poly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IActivityOnRequestPermissionsResult;
import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.IOrder;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.MetaDataUtil;
import org.talvedor.sdk.base.util.PolyToast;

/**
 * 渠道相关管理类
 */
public class ChannelManager {
    private static String TAG = ChannelManager.class.getSimpleName();
    /**
     * Channel implementation chosen once in the constructor. It is null when the configured
     * channel id has no match. Only init, login, the exit-view check and the lifecycle calls check
     * for null, so every other call here assumes a channel was matched.
     */
    private CommonInterface mCommonInterface;
    private Context mContext;
    private PolyListener mListener;
    /**
     * Channel id read in the constructor; it is the value ChannelManagerImpl.initImpl switches on,
     * and it stays stored after the implementation is chosen.
     */
    private int channelId;

    /**
     * The channel is resolved once, here; nothing in this class replaces mCommonInterface later,
     * so a different id takes effect only with a new ChannelManager.
     */
    public ChannelManager(Context context) {
        mContext = context;
        mCommonInterface = init(context);
    }

    /**
     * 读取渠道号并创建对应的渠道实现
     */
    private CommonInterface init(Context context) {
        // Side effect: the id is stored in the channelId field before being passed on, so the
        // field is set even when no implementation matches.
        channelId = MetaDataUtil.getChannelId(context);
        return ChannelManagerImpl.initImpl(context, channelId);
    }

    private void onNotifyCallBack(int result, Object msg) {
        if (mListener != null) {
            mListener.onSuccess(result, msg);
        }
    }


    /**
     * 初始化接口
     *
     * @param initModel 初始化数据模型
     * @param listener  初始化成功监听
     */
    public void init(Activity activity, InitModel initModel, PolyListener listener) {
        // With no channel the user sees a toast and the method returns without touching listener,
        // so the init callback never fires in that case.
        if (mCommonInterface == null) {
            PolyToast.showToast(activity.getApplicationContext(), "未正确配置渠道号");
            return;
        }
        mCommonInterface.init(activity, initModel, listener);
        // Logged only after the channel's init call has returned, reading name and version from
        // the same instance.
        Logger.d("init channel:" + mCommonInterface.getChannelName() + ", version:" + mCommonInterface.getChannelVersion());
    }


    /**
     * 登录接口
     */
    public void login(Activity activity) {
        if (mCommonInterface == null) {
            PolyToast.showToast(activity.getApplicationContext(), "未正确配置渠道号");
            return;
        }
        // The second argument is passed as null; reLogin below does the same.
        mCommonInterface.login(activity, null);
    }

    public void reLogin(Activity activity) {
        mCommonInterface.reLogin(activity, null);
    }

    /**
     * 支付接口
     */
    public void charge(Activity activity, PayModel payModel, JSONObject extraParams) {
        // payModel and extraParams are forwarded exactly as given; this class does no checks on
        // them.
        mCommonInterface.charge(activity, payModel, extraParams);
    }

    public void setUserId(String userID) {
        mCommonInterface.setUserId(userID);
    }

    public void roleCreate(final Activity activity, final RoleModel roleModel) {
        mCommonInterface.roleCreate(activity, roleModel);
    }

    public void roleLogin(final Activity activity, final RoleModel roleModel) {
        mCommonInterface.roleLogin(activity, roleModel);
    }

    public void roleUpgrade(final Activity activity, final RoleModel roleModel) {
        mCommonInterface.roleUpgrade(activity, roleModel);
    }

    public String getUserId() {
        return mCommonInterface.getUserId();
    }

    /**
     * Order ids are optional: if the implementation does not implement IOrder, or is null, the
     * call does nothing and listener is never invoked.
     */
    public void getOrderId(Activity activity, PayModel payModel, PolyListener listener) {
        if (mCommonInterface instanceof IOrder) {
            ((IOrder) mCommonInterface).getOrderId(activity, payModel, listener);
        }
    }

    public void showExitView(Activity activity) {
        mCommonInterface.showExitView(activity);
    }

    public boolean hasExitView() {
        // Returns false rather than throwing when no channel matched, so callers can check it
        // before calling showExitView.
        return mCommonInterface != null && mCommonInterface.hasExitView();
    }

    public void showPersonView(Activity activity) {
        mCommonInterface.showPersonView(activity);
    }


    /**
     * 打开实名认证页面
     */
    public void openRealNamePage(Activity activity) {
        mCommonInterface.openRealNamePage(activity);
    }

    /**
     * 获取渠道名称
     */
    public String getChannelName() {
        return mCommonInterface.getChannelName();
    }

    /**
     * 获取渠道版本
     */
    public String getChannelVersion() {
        return mCommonInterface.getChannelVersion();
    }


    public Object extendFunctionExecute(Activity activity, String funName, String extendParams) {
        // Delegates with a null callback; the four-argument form ignores all of its arguments.
        return extendFunctionExecute(activity, funName, extendParams, null);
    }

    /**
     * 扩展方法，目前总是返回null
     *
     * @param activity     当前Activity
     * @param funName      扩展方法的名称
     * @param extendParams 扩展方法的参数
     * @param callBack     扩展方法的回调
     */
    public Object extendFunctionExecute(Activity activity, String funName, String extendParams, Object callBack) {
        return null;
    }

    public void controlFlow(Activity activity, boolean enable) {
        mCommonInterface.controlFlow(activity, enable);
    }

    // -------------------------------生命周期函数封装-----------------------------

    /**
     * 主要用于attachBaseContext方法是需要传入Application
     */
    public void attachBaseContext(Application application, Context context) {
        // instanceof is false for null, so these application hooks, like the activity hooks below,
        // are silent no-ops when no channel matched or when the channel lacks the interface.
        if (mCommonInterface instanceof IApplication) {
            ((IApplication) mCommonInterface).attachBaseContext(application, context);
        }
    }

    public void onCreateApplication(Application application) {
        if (mCommonInterface instanceof IApplication) {
            ((IApplication) mCommonInterface).onCreateApplication(application);
        }
    }

    /**
     * Request code and results are boxed Integer values passed through as received, with no
     * unboxing here.
     */
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        if (mCommonInterface instanceof IActivityOnRequestPermissionsResult) {
            ((IActivityOnRequestPermissionsResult) mCommonInterface).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {
        if (mCommonInterface instanceof IActivityCycle) {
            ((IActivityCycle) mCommonInterface).onActivityResult(activity, requestCode, resultCode, data);
        }

    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (mCommonInterface instanceof IActivityCycle) {
            ((IActivityCycle) mCommonInterface).onNewIntent(activity, intent);
        }
    }

    public void onStart(Activity activity) {
        if (mCommonInterface instanceof IActivityCycle) {
            ((IActivityCycle) mCommonInterface).onStart(activity);
        }
    }

    public void onRestart(Activity activity) {
        if (mCommonInterface instanceof IActivityCycle) {
            ((IActivityCycle) mCommonInterface).onRestart(activity);
        }
    }

    /**
     * controlFlow(true) runs before the channel's own onResume, and onPause calls
     * controlFlow(false) before the channel's onPause; since controlFlow is on CommonInterface,
     * this part reaches every matched channel, not only IActivityCycle ones.
     */
    public void onResume(Activity activity) {
        if (mCommonInterface != null) {
            mCommonInterface.controlFlow(activity, true);
        }
        if (mCommonInterface instanceof IActivityCycle) {
            ((IActivityCycle) mCommonInterface).onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (mCommonInterface != null) {
            mCommonInterface.controlFlow(activity, false);
        }
        if (mCommonInterface instanceof IActivityCycle) {
            ((IActivityCycle) mCommonInterface).onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (mCommonInterface instanceof IActivityCycle) {
            ((IActivityCycle) mCommonInterface).onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        // onDestroy belongs to CommonInterface, so every matched channel receives it, while
        // onStart, onStop and the other activity hooks reach only IActivityCycle implementations.
        if (mCommonInterface != null) {
            mCommonInterface.onDestroy(activity);
        }
    }
}
