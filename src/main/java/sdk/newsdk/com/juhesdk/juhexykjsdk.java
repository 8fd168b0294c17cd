/*
 * Wraps the PolyGameSdk singleton behind one shared instance that the game calls for init, login,
 * payment, role reporting and activity lifecycle events. getInstance stores the given context, and
 * init must run next with an Activity context, because init is what sets mActivity, the activity
 * later passed to login, real-name, re-login and exit. Each call that takes a listener installs it
 * as the SDK's gamePolyListener first, so results go to whichever listener was passed most
 * recently. Role create and upgrade cache the converted role, and Pay copies its server, level and
 * money fields from that cache.
 */
package sdk.newsdk.com.juhesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.poly.PolyGameSdk;

import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

public class juhexykjsdk  {

    private static final String TAG = juhexykjsdk.class.getSimpleName();
    private static juhexykjsdk singleton;
    /**
     * Static and replaced on every getInstance call, even once the singleton exists, so init uses
     * the context from the latest call.
     */
    private static Context cxt;
    private Activity mActivity;
    /**
     * Last role built by filterRole; null until creatRole or upRole has run.
     */
    private RoleModel mRoleModel;

    public static juhexykjsdk getInstance(Context context){
        cxt = context;
        if (singleton == null) {
            singleton = new juhexykjsdk();
        }
        return singleton;
    }

    public void init(JuheIninModel ininModel, JuheXinyouListener juheXinyouListener){
        // Throws ClassCastException if the context from the latest getInstance call is not an
        // Activity.
        mActivity = (Activity)cxt;
        // With a null ininModel the SDK receives a null InitModel instead of an empty one.
        InitModel initModel = null;
        if (ininModel != null){
            initModel = new InitModel();
            initModel.xy_pid = ininModel.getXy_pid();
            initModel.xy_gid = ininModel.getXy_gid();
        }
        PolyGameSdk.getInstance().init(mActivity,initModel,juheXinyouListener);
    }

    public void login(JuheXinyouListener juheXinyouListener){
        PolyGameSdk.getInstance().gamePolyListener = juheXinyouListener;
        PolyGameSdk.getInstance().login(mActivity);
    }

    public void realname(JuheXinyouListener juheXinyouListener){
        PolyGameSdk.getInstance().gamePolyListener = juheXinyouListener;
        PolyGameSdk.getInstance().openRealNamePage(mActivity);
    }

    public void Pay(JuhePayModel juhePayModel,JuheXinyouListener juheXinyouListener){
        PolyGameSdk.getInstance().gamePolyListener = juheXinyouListener;
        PayModel payModel = new PayModel();
        payModel.uid = juhePayModel.getUid();
        // The game's extra order value is sent as the SDK order id.
        payModel.orderId = juhePayModel.getOther();
        // Amount is converted to cents
        if (juhePayModel.getMoney().contains(".")){
            // Rounding avoids float truncation: "19.99" times 100 gives about 1998.9999, which
            // rounds to 1999, and "12.5" gives 1250; a non-numeric or null money value throws.
            payModel.amount = (int) Math.round(Double.parseDouble(juhePayModel.getMoney()) * 100.0);
        }else {
            // Whole amounts scale exactly: "6" becomes 600.
            payModel.amount = Integer.parseInt(juhePayModel.getMoney()) * 100;
        }
        payModel.rate = -1;
        // If no role has been reported yet, serverId and serverName keep the PayModel defaults.
        if (mRoleModel != null){
            payModel.serverId = mRoleModel.serverId;
            payModel.serverName = mRoleModel.serverName;
        }
        payModel.productId = juhePayModel.getGoodid();
        payModel.productName = juhePayModel.getGoodname();
        payModel.productDes = "";
        payModel.roleId = juhePayModel.getRoleid();
        payModel.roleName = juhePayModel.getRolename();
        // Level and remaining money come from the cached role, where roleLastMoney is always "0"
        // as set by filterRole.
        if (mRoleModel != null){
            payModel.roleLevel = mRoleModel.roleLevel;
            payModel.roleLastMoney = mRoleModel.roleLastMoney;
        }
        payModel.callbackURL = "";
        payModel.extra = "";
        payModel.curCode = juhePayModel.getCurcode();
        PolyGameSdk.getInstance().pay(payModel);
    }

    public void creatRole(JuheCreatRoleModel juheCreatRoleModel,JuheXinyouListener juheXinyouListener){
        PolyGameSdk.getInstance().gamePolyListener = juheXinyouListener;
        // filterRole also caches the role, so later payments carry this server and level.
        PolyGameSdk.getInstance().roleCreate(filterRole(juheCreatRoleModel));
    }

    public void upRole(JuheCreatRoleModel juheCreatRoleModel,JuheXinyouListener juheXinyouListener){
        PolyGameSdk.getInstance().gamePolyListener = juheXinyouListener;
        PolyGameSdk.getInstance().roleUpgrade(filterRole(juheCreatRoleModel));
    }

    public void cutLogin(JuheXinyouListener juheXinyouListener){
        PolyGameSdk.getInstance().gamePolyListener = juheXinyouListener;
        PolyGameSdk.getInstance().reLogin(mActivity);
    }

    public void loginout(JuheXinyouListener juheXinyouListener){
        PolyGameSdk.getInstance().gamePolyListener = juheXinyouListener;
        PolyGameSdk.getInstance().loginOut();
    }

    public void loginoutGame(JuheXinyouListener juheXinyouListener){
        PolyGameSdk.getInstance().gamePolyListener = juheXinyouListener;
        PolyGameSdk.getInstance().showExitView(mActivity);
    }

    public void juheonWindowFocusChanged(boolean hasFocus){
        PolyGameSdk.getInstance().onWindowFocusChanged(hasFocus);
    }

    public void juheonStart(){
        // mActivity is set only by init, so these lifecycle forwards do nothing until init has
        // run; destroy, activity results, back press and new intents are forwarded regardless.
        if (mActivity != null){
            PolyGameSdk.getInstance().onStart();
        }
    }

    public void juheonRestart(){
        if (mActivity != null){
            PolyGameSdk.getInstance().onRestart();
        }
    }

    public void juheonResume(){
        if (mActivity != null){
            PolyGameSdk.getInstance().onResume();
        }
    }

    public void juheonPause(){
        if (mActivity != null){
            PolyGameSdk.getInstance().onPause();
        }
    }

    public void juheonStop(){
        if (mActivity != null){
            PolyGameSdk.getInstance().onStop();
        }
    }

    public void juheonDestroy(){
        PolyGameSdk.getInstance().onDestroy();
    }

    /**
     * Intentionally empty; creation needs no SDK call here.
     */
    public void juheonCreate(){}

    public void juheonActivityResult(int requestCode, int resultCode, Intent data){
        PolyGameSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void juheonBackPressed(){
        PolyGameSdk.getInstance().onBackPressed();
    }

    public void juheonActivityResult(Intent intent){
    }
    public void juheonNewIntent(Intent newIntent){
        PolyGameSdk.getInstance().onNewIntent(newIntent);
    }

    public void showFlat(){
        PolyGameSdk.getInstance().showFlat();
    }

    public void hindFlat(){
        PolyGameSdk.getInstance().hindFlat();
    }

    /**
     * Same forwarding as juheonNewIntent, under the plain activity method name.
     */
    public void onNewIntent(Intent newIntent){
        PolyGameSdk.getInstance().onNewIntent(newIntent);
    }

    /**
     * Empty, so results passed here do not reach the SDK; juheonActivityResult with three
     * arguments does forward them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }
    public void onActivityResult(Intent data){
    }


    // Maps the game's role data onto the SDK role model and remembers it for later payments
    private RoleModel filterRole(JuheCreatRoleModel roleData){
        RoleModel roleModel = new RoleModel();
        roleModel.uid = roleData.getUid();
        roleModel.serverId = roleData.getSid();
        roleModel.serverName = roleData.getSname();
        roleModel.vipLevel = "0";
        roleModel.roleId = roleData.getRoleid();
        roleModel.roleName = roleData.getRolename();
        // The numeric level becomes a string, e.g. 35 becomes "35".
        roleModel.roleLevel = String.valueOf(roleData.getLevel());
        roleModel.roleData = roleData.getRoleData();
        roleModel.roleCreateTime = roleData.getCreateTime();
        roleModel.roleLastMoney = "0";
        roleModel.conversion = roleData.getConversion();
        // Empty or null optional fields get defaults: conversion and profession become "",
        // fighting becomes "0".
        if (TextUtils.isEmpty(roleModel.conversion)){
            roleModel.conversion = "";
        }
        roleModel.fighting = roleData.getFighting();
        if (TextUtils.isEmpty(roleModel.fighting)){
            roleModel.fighting = "0";
        }
        roleModel.experience = roleData.getExperience();
        roleModel.gender = roleData.getSex();
        roleModel.coins = roleData.getCoins();
        roleModel.professionId = "0";
        roleModel.profession = roleData.getProfessional();
        if (TextUtils.isEmpty(roleModel.profession)){
            roleModel.profession = "";
        }
        roleModel.partyId = "";
        roleModel.partyName = "";
        roleModel.partyLevel = "";
        roleModel.partyRoleId = "";
        roleModel.partyRoleName = "";
        roleModel.fortLevel = "";
        roleModel.petLevel = "";

        // Each create or upgrade replaces the cached role that Pay reads.
        mRoleModel = roleModel;
        return roleModel;
    }
}
