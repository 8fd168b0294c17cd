/*
 * Adapts the GMcenter singleton to the CommonInterface contract. init fetches the center once and
 * registers login, init and exit listeners, which turn each result into a PolyListener.onSuccess
 * call with a CallbackCode. It also reads a signing key through MetaDataUtil, and later calls
 * reuse that center and key. Role events carry an MD5 signature built from the role fields and the
 * key by the static digest and hex helpers. login, charge, showExitView, the role reports and the
 * permission result do not check mCenter for null, so init must run first.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.yyjia.sdk.center.GMcenter;
import com.yyjia.sdk.listener.ExitGameListener;
import com.yyjia.sdk.listener.InitListener;
import com.yyjia.sdk.listener.LoginListener;
import com.yyjia.sdk.listener.PayListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IActivityOnRequestPermissionsResult;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.MetaDataUtil;

public class SdkImplHaoYu implements CommonInterface,IActivityCycle,IActivityOnRequestPermissionsResult {
    private static String TAG=SdkImpl3XXY.class.getSimpleName();
    private Activity mActivity;
    private PolyListener mPolyListener;
    private String sdkUserId;
    /**
     * Created by the first init and kept for the object's lifetime; the lifecycle methods skip
     * their work while it is null.
     */
    private GMcenter mCenter=null;
    /**
     * Appended to the role signature text; re-read on every init.
     */
    private String loginKey;

    /**
     * Streams the file into an MD5 digest and returns it as 32 uppercase hex characters. A missing
     * file, a read error or an unavailable algorithm yields null instead of an exception.
     */
    public static String getFileMd5(String path) {
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        try {
            InputStream ist = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            // read returns -1 at end of stream, which ends the loop. Only the numRead bytes
            // actually filled go to the digest, so a short final chunk carries no stale bytes from
            // the previous read.
            while ((numRead = ist.read(buffer)) > 0) {
                digest.update(buffer, 0, numRead);
            }
            ist.close();
            return toHexString(digest.digest());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    private void sendRoleInfo(Activity activity, RoleModel roleInfo) {
        // The fields go in a fixed order and loginKey is appended with no separator. E.g. fighting
        // 100, roleId r1, level 5, name A, server s1 and key K give
        // power=100&roleid=r1&rolelevel=5&rolename=A&serverid=s1K. Changing the order or the
        // separators changes the signature.
        String sign="power="+roleInfo.fighting
                +"&roleid="+roleInfo.roleId
                +"&rolelevel="+roleInfo.roleLevel
                +"&rolename="+roleInfo.roleName
                +"&serverid="+roleInfo.serverId
                +loginKey;
        // getBytes uses the platform default charset, so the digest of a non-ASCII role name
        // depends on it; the uppercase hex MD5 is the last argument.
        mCenter.submitRoleInfo(roleInfo.serverId,roleInfo.serverName,roleInfo.roleId,roleInfo.roleName,
                roleInfo.roleLevel,roleInfo.roleCreateTime,roleInfo.fighting,toMd5(sign.getBytes()));
    }

    /**
     * Only the first sixteen entries are reachable, because each index is a four-bit value from 0
     * to 15, so output uses 0-9 and A-F.
     */
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    /**
     * Writes each byte as two characters, high nibble first. Masking with 0xf0 before the unsigned
     * shift keeps negative bytes from sign-extending, e.g. byte -85 (0xAB) gives 'A' then 'B'. A
     * 16-byte digest becomes 32 characters, and an empty array gives an empty string.
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0xf]);
        }
        return sb.toString();
    }


    /**
     * Hashes the whole array in one update; returns null only if MD5 is unavailable.
     */
    public static String toMd5(byte[] bytes) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(bytes);
            return toHexString(algorithm.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getChannelName() {
        return "haoyou";
    }

    @Override
    public String getChannelVersion() {
        return "6.0.3";
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener listener) {
        mPolyListener = listener;
        mActivity = activity;
        loginKey=MetaDataUtil.getMetaDataValue(activity,"HAOY666_loginKey");
        // The guard registers the listeners once; a repeated init only refreshes mPolyListener,
        // mActivity and loginKey and calls onCreate again. The listeners read those fields when
        // they fire, so they report to the latest listener.
        if (mCenter==null) {
            mCenter = GMcenter.getInstance(activity);
            mCenter.setLoginListener(new LoginListener() {
                @Override
                public void loginSuccessed(String result) {
                    // Success is the string "1"; any other result, null included, becomes
                    // CallBack_LoginFail. On success the listener gets the session id under the
                    // key sessionid, not a user id.
                    if ("1".equals(result)){
                        Map<String,String> map=new HashMap<>();
                        map.put("sessionid",mCenter.getSid());
                        Log.e(TAG,"sdk登录回调：登录成功");
                        mPolyListener.onSuccess(CallbackCode.CallBack_Login,map);
                    }else {
                        mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail,"login error");
                    }
                }
                @Override
                public void logcancelSuccessed(String result) {

                }

                @Override
                public void logoutSuccessed(String result) {
                    // Logout uses the same "1" success convention as login.
                    if ("1".equals(result)){
                        mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit,"注销成功");
                    }else {
                        mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail,"logout error");
                    }
                }
            });
            mCenter.setInitListener(new InitListener(){
                @Override
                public void onSuccess(int code) {
                    mPolyListener.onSuccess(CallbackCode.CallBack_Start,"初始化成功");
                }

                @Override
                public void onFailure(int code, String msg) {
                    mPolyListener.onSuccess(CallbackCode.CallBack_StartFail,msg);
                }
            });
            mCenter.setExitGameListener(new ExitGameListener() {
                @Override
                public void onSuccess() {
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame,"退出游戏成功");
                    // Uses the activity of the latest init.
                    mCenter.exitGame(mActivity);
                }

                @Override
                public void onCancel() {
                    // Cancel and failure report the same code, so the listener cannot tell them
                    // apart.
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGameFail,"退出游戏失败");
                }

                @Override
                public void onFailure() {
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGameFail,"退出游戏失败");
                }
            });
        }
        // Forwarded on every init, not only the first, with the activity passed this time.
        mCenter.onCreate(activity);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // The result comes back through the login listener set in init, not as a return value.
        mCenter.checkLogin();
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {

    }

    @Override
    public void setUserId(String uid) {
        sdkUserId = uid;
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    private PayListener payListener=new PayListener() {
        @Override
        public void payGoBack() {
        }
        @Override
        public void paySuccessed(String result, String msg) {

        }
    };
    @Override
    public void charge(Activity activity, PayModel chargeModel, JSONObject jsExtends) {
        // The order keys are those of the sibling yyjia SDK (SdkImplJiaJia); a missing one starts no
        // payment, and the pay fails.
        try {
            // All values, money included, are passed on as the strings found in jsExtends, without
            // parsing.
            mCenter.pay(activity, jsExtends.getString("server"), jsExtends.getString("role"),
                    jsExtends.getString("goodsId"), jsExtends.getString("goodsName"), jsExtends.getString("money"),
                    jsExtends.getString("cpOrderId"), jsExtends.getString("ext"), payListener);
        } catch (JSONException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleInfo) {
        sendRoleInfo(activity,roleInfo);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleInfo) {
        sendRoleInfo(activity,roleInfo);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleInfo) {
        sendRoleInfo(activity,roleInfo);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void onStart(Activity activity) {
        if (mCenter!=null)
            mCenter.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (mCenter!=null) {
            // The floating view is shown after each resume and hidden on each pause.
            mCenter.onResume(activity);
            mCenter.showFloatingView(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (mCenter!=null) {
            mCenter.onPause(activity);
            mCenter.hideFloatingView(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (mCenter!=null)
            mCenter.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (mCenter!=null)
            mCenter.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        if (mCenter!=null)
            mCenter.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {

    }

    @Override
    public boolean hasExitView() {
        // Paired with showExitView, which opens the SDK's exit dialog; its result reaches the exit
        // listener registered in init.
        return true;
    }

    @Override
    public void showExitView(Activity activity) {
        mCenter.exitDialog(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mCenter!=null)
            mCenter.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        // Unboxes the Integer[] into the int[] the center expects, copying element by element in
        // order.
        int[] res=new int[grantResults.length];
        for (int i=0;i<grantResults.length;i++) {
            res[i]= grantResults[i];
        }
        mCenter.onRequestPermissionsResult(requestCode, permissions,res);
    }
}
