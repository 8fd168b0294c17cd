/*
 * Demo screen that drives a singleton game SDK. onCreate inflates the layout, wires the buttons to
 * onClick and calls init with this activity as the listener. The SDK reports back through
 * onSuccess: the start code triggers login, and the login code stores the user id and shows the
 * signed-in buttons. onClick turns each button into one SDK call, building fresh role or payment
 * models from the fields each time. Lifecycle, result, permission, intent and focus callbacks are
 * passed on to the SDK after the framework's own handling. Exiting uses the SDK's exit view when
 * it has one, otherwise a local confirmation dialog.
 */
package com.demo.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.PolyGameSdk;

import sdk.newsdk.com.juhesdk.model.JuheLoginback;

public class MainActivity extends Activity implements View.OnClickListener, PolyListener {
    private static final String TAG = "MainActivity";
    /**
     * Read only by getRoleInfo, which turns it into a string, so 1 is reported as "1". Nothing in
     * this class changes it.
     */
    private int roleLevel = 1;              // 角色等级
    /**
     * Stays null until the login callback sets it. Role and payment models built before that carry
     * a null uid.
     */
    private String userId;                  // 用户id
    private String serverId = "52";         // 服务器id
    private String serverName = "游戏一区-火速谷";    // 服务器名称
    private String roleId = "202005201314";    // 角色id
    private String roleName = "角色名123";     // 角色名
    private String productId = "product001"; // 商品id
    private String productName = "金币";      // 商品名

    /**
     * Looked up by resource name in findViews. All except btnLogin are hidden or shown together by
     * triggerBtnStatus.
     */
    private View btnLogin, btnSwitch, btnLogout, btnRoleCreate, btnRoleLogin, btnRoleLevelUp,
            btnShowFloat, btnHideFloat, btnPay,btnRealName;
    private TextView btnExit;

    /**
     * 退出游戏框，在退出方法判断，如果有第三方退出界面，执行第三方退出界面，如果没有，才会调用到这个
     */
    private void exit() {
        // Shown only when the SDK has no exit view of its own, either from the exit button or from
        // the back key.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出游戏?");
        builder.setCancelable(true);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish alone would leave the process running. System.exit(0) then ends
                        // the process, so nothing after it in this handler runs.
                        MainActivity.this.finish();
                        System.exit(0);
                    }
                });

        builder.setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    // 找到SDK接口按钮的相关试图
    private void findViews() {
        // getIdentifier returns 0 for an unknown name, and findViewById(0) gives null. The
        // setOnClickListener calls below would then throw, so every name here must exist in the
        // layout set in onCreate.
        btnLogin = findViewById(getResources().getIdentifier("port_user_login", "id", getPackageName()));
        btnSwitch = findViewById(getResources().getIdentifier("port_user_switch", "id", getPackageName()));
        btnLogout = findViewById(getResources().getIdentifier("port_user_logout", "id", getPackageName()));
        btnRoleCreate = findViewById(getResources().getIdentifier("port_user_create_role", "id", getPackageName()));
        btnRoleLogin = findViewById(getResources().getIdentifier("port_user_role_login", "id", getPackageName()));
        btnRoleLevelUp = findViewById(getResources().getIdentifier("port_user_role_level_up", "id", getPackageName()));
        btnShowFloat = findViewById(getResources().getIdentifier("port_user_show_float", "id", getPackageName()));
        btnHideFloat = findViewById(getResources().getIdentifier("port_user_hide_float", "id", getPackageName()));
        btnRealName = findViewById(getResources().getIdentifier("port_real_name", "id", getPackageName()));
        btnPay = findViewById(getResources().getIdentifier("port_user_pay", "id", getPackageName()));
        btnExit = (TextView) findViewById(getResources().getIdentifier("port_exit", "id", getPackageName()));

        // Every button shares this activity as its listener; onClick tells them apart by view id.
        btnLogin.setOnClickListener(this);
        btnSwitch.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnRoleCreate.setOnClickListener(this);
        btnRoleLogin.setOnClickListener(this);
        btnRoleLevelUp.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnShowFloat.setOnClickListener(this);
        btnHideFloat.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        btnRealName.setOnClickListener(this);
    }

    // 构建支付信息 实际为CP游戏开发侧在游戏内部生成
    private PayModel getPayInfo() {
        // The order id is Unix time in whole seconds, for example 12345678 ms becomes "12345". Two
        // payments within the same second therefore get the same order id.
        String order = System.currentTimeMillis() / 1000 + "";  // 订单号
        PayModel payData = new PayModel();
        // Copies userId as it is at the moment of the click, so a payment made before login sends
        // a null uid.
        payData.uid = userId;                               // 用户id
        payData.orderId = order;                            // cp方订单
        // Fixed sample values, unlike the server and role fields, which come from the activity's
        // fields.
        payData.amount = 100;                               // 支付金额
        payData.rate = -1;                                  // 游戏币和真实货币的比率
        payData.serverId = serverId;                        // 服务器id
        payData.serverName = serverName;                    // 服务器名称
        payData.productId = productId;                      // 商品id
        payData.productName = productName;                  // 商品名称
        payData.productDes = "商品描述";                      // 商品描述
        payData.roleId = roleId;                            // 角色id
        payData.roleName = roleName;                        // 角色名称
        payData.roleLevel = "20";                           // 角色等级
        payData.roleLastMoney = "100000";                   // 角色剩余游戏币
        payData.callbackURL = "http://www.baidu.com";  //游戏方回调地址
        payData.extra = "拓展参数";                           //自定义参数
        payData.curCode = "CNY";                            //货币代码

        return payData;
    }

    // 构建角色上报信息，实际为CP游戏开发侧在游戏内部生成
    private RoleModel getRoleInfo() {
        // A new model is built on every click, so roleLevel and the current userId are read again
        // each time.
        RoleModel roleInfo = new RoleModel();
        roleInfo.uid = userId;                                          // 用户id
        roleInfo.serverId = serverId;                                   // 服务器id
        roleInfo.serverName = serverName;                               // 服务器名称
        roleInfo.vipLevel = "5";                                        // 用户vip等级
        roleInfo.roleId = roleId;                                       // 角色id
        roleInfo.roleName = roleName;                                   // 角色名称
        roleInfo.roleLevel = String.valueOf(roleLevel);                 // 角色等级
        roleInfo.roleData = "";                                         // 角色具体参数信息
        // Stamped with the current time in seconds on every call, so create, login and level-up
        // reports each carry a different creation time.
        roleInfo.roleCreateTime = String.valueOf(System.currentTimeMillis() / 1000);// 角色创建时间
        roleInfo.roleLastMoney = "200";                                 // 角色剩余游戏币
        roleInfo.conversion = "";                                       // 游戏币与人民币的转换比例
        roleInfo.fighting = "50";                                       // 战斗力
        roleInfo.experience = "";                                       // 经验
        roleInfo.gender = "";                                           // 性别
        roleInfo.coins = "";                                            // 剩余金币
        roleInfo.professionId = "0";                                    // 职业id
        roleInfo.profession = "";                                       // 职业名称
        roleInfo.partyId = "";                                          // 帮派id
        roleInfo.partyName = "";                                        // 帮派名称
        roleInfo.partyLevel = "";                                       // 帮派等级
        roleInfo.partyRoleId = "";                                      // 帮派角色id
        roleInfo.partyRoleName = "";                                    // 帮派角色名称
        roleInfo.fortLevel = "";                                        // 帮派城堡等级
        roleInfo.petLevel = "";                                         // 宠物等级
        return roleInfo;
    }

    /**
     * 基于用户登陆状态，触发按钮显示状态
     */
    private void triggerBtnStatus(boolean isLogin) {
        // The two branches are exact mirrors: login is visible only while signed out, and every
        // other SDK button only while signed in. btnExit is not touched, so it stays usable in
        // both states.
        if (isLogin) {
            btnLogin.setVisibility(View.GONE);
            btnSwitch.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.VISIBLE);
            btnRoleCreate.setVisibility(View.VISIBLE);
            btnRoleLogin.setVisibility(View.VISIBLE);
            btnRoleLevelUp.setVisibility(View.VISIBLE);
            btnShowFloat.setVisibility(View.VISIBLE);
            btnHideFloat.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
            btnRealName.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setVisibility(View.VISIBLE);
            btnSwitch.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
            btnRoleCreate.setVisibility(View.GONE);
            btnRoleLogin.setVisibility(View.GONE);
            btnRoleLevelUp.setVisibility(View.GONE);
            btnShowFloat.setVisibility(View.GONE);
            btnHideFloat.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnRealName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The framework handles the result first, then the SDK receives the same request code,
        // result code and intent unchanged.
        PolyGameSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PolyGameSdk.getInstance().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Cases use the generated R.id constants, while findViews resolves the same names at run
        // time. Both must refer to the same ids for a click to reach its case.
        switch (v.getId()) {
            case R.id.port_user_show_float:
                // 展示浮窗
                PolyGameSdk.getInstance().showFlat();
                break;
            case R.id.port_user_switch:
                // 重登录接口调用
                PolyGameSdk.getInstance().reLogin(this);
                break;
            case R.id.port_user_hide_float:
                // 隐藏浮窗
                PolyGameSdk.getInstance().hindFlat();
                break;
            case R.id.port_user_login:
                // 触发登录接口
                PolyGameSdk.getInstance().login(this);
                break;
            case R.id.port_user_logout:
                // 触发退出账号接口
                PolyGameSdk.getInstance().loginOut();
                break;
            case R.id.port_user_role_level_up:
                // 角色升级接口调用
                RoleModel roleLevelUp = getRoleInfo();
                PolyGameSdk.getInstance().roleUpgrade(roleLevelUp);
                // Makes sure the logout button is visible after a role report, whatever
                // triggerBtnStatus left.
                btnLogout.setVisibility(View.VISIBLE);
                break;
            case R.id.port_user_role_login:
                // 角色登录接口调用
                RoleModel roleInfo = getRoleInfo();
                PolyGameSdk.getInstance().roleLogin(roleInfo);
                btnLogout.setVisibility(View.VISIBLE);
                break;
            case R.id.port_real_name:
                // 打开实名认证页面
                PolyGameSdk.getInstance().openRealNamePage(this);
                break;
            case R.id.port_user_pay:
                // 触发支付接口
                PayModel data = getPayInfo();
                PolyGameSdk.getInstance().pay(data);
                break;
            case R.id.port_user_create_role:
                // 角色创建接口调用
                RoleModel role = getRoleInfo();
                PolyGameSdk.getInstance().roleCreate(role);
                // Makes the pay button visible as soon as role creation has been requested,
                // without waiting for the creation callback.
                btnPay.setVisibility(View.VISIBLE);
                break;
            case R.id.port_exit:
                // 退出游戏
                if (PolyGameSdk.getInstance().hasExitView()) {
                    //判断主包中是否有退出框，如果有，调用显示退出框的方法
                    PolyGameSdk.getInstance().showExitView(this);
                } else {
                    // Reached only when the SDK reports no exit view. The local dialog then asks
                    // for confirmation itself.
                    exit();//自定义的退出框
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is resolved by name, so it must be set before findViews runs; otherwise every
        // lookup returns null.
        setContentView(getResources().getIdentifier("activity_demo_main", "layout", getPackageName()));
        // 找到SDK按钮控件
        findViews();
        // 初始化SDK
        InitModel initInfo = new InitModel();
        // Sample pid and gid passed unchanged to init.
        initInfo.xy_pid = "1051";  //pid
        initInfo.xy_gid = "5275";   //gid
        // Passing this activity as the listener routes every SDK outcome to onSuccess. The start
        // code received there then launches login automatically.
        PolyGameSdk.getInstance().init(this, initInfo, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle override below calls super first and then forwards the same event to the
        // SDK, so the SDK sees every transition in the framework's order.
        PolyGameSdk.getInstance().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back-key presses here: it shows either the SDK exit view or the local dialog and
        // returns true, so the default back handling does not run from this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 在退出方法判断，如果有第三方退出界面，执行第三方退出界面，如果没有，才会调用到exit();
            if (PolyGameSdk.getInstance().hasExitView()) {
                PolyGameSdk.getInstance().showExitView(this);
                return true;
            } else {
                exit();
                return true;
            }
        }
        // Keys other than back keep the framework's default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PolyGameSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PolyGameSdk.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PolyGameSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PolyGameSdk.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PolyGameSdk.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PolyGameSdk.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PolyGameSdk.getInstance().onStop();
    }

    @Override
    public void onSuccess(int type, Object result) {
        // Success and failure outcomes both arrive here, told apart only by the code. Codes not
        // listed are ignored without any message.
        if (type == CallbackCode.CallBack_Start) {
            Toast.makeText(this, "初始化成功", Toast.LENGTH_SHORT).show();
            // 初始化完毕后自动发起登录
            PolyGameSdk.getInstance().login(this);
        } else if (type == CallbackCode.CallBack_Login) {
            // Relies on result being a non-null JuheLoginback. A null result would throw on
            // toString, and any other type would throw on the cast.
            Log.d(TAG, result.toString());
            JuheLoginback loginback = (JuheLoginback) result;
            userId = loginback.getUid();
            Toast.makeText(this, "登录成功，uid:" + userId, Toast.LENGTH_SHORT).show();
            // 登录成功后，触发按钮状态
            triggerBtnStatus(true);
        } else if (type == CallbackCode.CallBack_CutLogin) {
            // Switching account only shows a toast. userId keeps the value from the last login
            // callback.
            Toast.makeText(this, "切换账号成功", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_PaySuccess) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_CreatRole) {
            Toast.makeText(this, "创建角色成功", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_Role) {
            Toast.makeText(this, "更新角色成功", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_Renzheng) {
            Toast.makeText(this, "实名认证成功", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_LoginExit) {
            Toast.makeText(this, "退出账号成功", Toast.LENGTH_SHORT).show();
            // 退出账号成功后，触发按钮状态
            triggerBtnStatus(false);
        } else if (type == CallbackCode.CallBack_LoginExitGame) {
            Toast.makeText(this, "退出游戏成功", Toast.LENGTH_SHORT).show();
            // sdk退出游戏成功后关闭游戏
            this.finish();
            System.exit(0);
        } else if (type == CallbackCode.CallBack_StartFail) {
            Toast.makeText(this, "初始化失败", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_LoginFail) {
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_CutLoginFail) {
            Toast.makeText(this, "切换账号失败", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_PayFail) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_PayExit) {
            Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_CreatRoleFail) {
            Toast.makeText(this, "创建角色失败", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_RoleFail) {
            Toast.makeText(this, "升级角色失败", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_RenzhengFail) {
            Toast.makeText(this, "实名认证失败", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_LoginExitFail) {
            Toast.makeText(this, "退出账号失败", Toast.LENGTH_SHORT).show();
        } else if (type == CallbackCode.CallBack_LoginExitGameFail) {
            Toast.makeText(this, "退出游戏失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are forwarded after super, like the other lifecycle events.
        PolyGameSdk.getInstance().onWindowFocusChanged(hasFocus);
    }
}
