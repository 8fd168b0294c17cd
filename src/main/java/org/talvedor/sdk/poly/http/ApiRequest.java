/*
 * Builds form-parameter maps and posts them through VolleyRequest for four server actions: init,
 * pay, login and role upload. The base URL and the gid/pid values come from static fields that
 * initUrl fills, so initUrl must run before any request. Each response handler accepts only
 * result.code == 1 with a non-empty JSON data object. Init, pay and role upload then advance the
 * shared configuration index on PolyGameSdk and wrap it to 0 after the last ConfigBean, while
 * login steps it backwards. The integer given to IApiCallback.onSuccess tells the caller whether
 * the walk over configurations has ended or another round is due. Server errors and parse
 * exceptions both end in onFailed.
 */
package org.talvedor.sdk.poly.http;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.talvedor.sdk.base.Bean;
import org.talvedor.sdk.base.http.IRequestCallback;
import org.talvedor.sdk.base.http.ResultInfo;
import org.talvedor.sdk.base.http.VolleyRequest;
import org.talvedor.sdk.base.model.ConfigBean;
import org.talvedor.sdk.base.model.LoginBackModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.PolyToast;
import org.talvedor.sdk.poly.PolyGameSdk;
import org.talvedor.sdk.poly.http.callback.IApiCallback;

/**
 * 接口请求类
 */
public class ApiRequest {
    //请求参数
    public static String URL_Base = null;
    /**
     * Shared by every request method and sent as the xy_gid and xy_pid parameters. Until initUrl
     * runs, these and URL_Base are null, and string concatenation then turns the endpoint into
     * "null/api/shouyou/...".
     */
    public static String xy_gid = null;
    public static String xy_pid = null;

    private void httpRealname(Object obj) {
        //实名认证目前还没实现(预留)

    }

    /**
     * 返回游戏信息
     * @param callBack：回调类
     */
    public static void initLoad(Activity activity,final IApiCallback callBack) {
        // LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> parmMap = new LinkedHashMap<String, String>();
        parmMap.put("xy_system","0");
        parmMap.put("xy_action","init");
        parmMap.put("xy_pid", xy_pid);
        parmMap.put("xy_gid", xy_gid);

        // Results reach callBack only from inside onResponse, never from initLoad itself.
        VolleyRequest.postByVolley(activity,URL_Base + "/api/shouyou/sdk/", parmMap, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                try {
                    if (result.code == 1){
                        JSONObject data = (JSONObject) result.data;
                        // When data is null or empty, neither onSuccess nor onFailed is called, so
                        // the caller gets no answer for this request.
                        if (data != null && data.length() > 0){
                            // getJSONObject throws a JSONException when down_parm is missing or is
                            // not an object. The catch block then reports onFailed, so a code-1
                            // response without down_parm counts as a failure.
                            JSONObject downParm = data.getJSONObject("down_parm");
                            // Stays empty when down_parm has no keys. getString turns numeric
                            // values into their string form before they are stored.
                            LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
                            if (downParm!=null && downParm.length()>0){
                                if (downParm.keys()!=null){
                                    Iterator<String> keys = downParm.keys();
                                    paramMap.clear();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        String value = downParm.getString(key);
                                        paramMap.put(key, value);
                                    }
                                }
                            }

                            //切换到下一个配置
                            PolyGameSdk.getInstance().setIndex(PolyGameSdk.getInstance().getIndex() + 1);
                            //如果已超过最后一个配置
                            if (PolyGameSdk.getInstance().getIndex() > PolyGameSdk.getInstance().getConfigBeans().size()-1){
                                //则重置index
                                PolyGameSdk.getInstance().setIndex(0);
                                //并进行回调
                                if (callBack!=null){
                                    // Example with three ConfigBeans: index 2 becomes 3, which is
                                    // greater than 2, so the index resets to 0 and the caller gets
                                    // code 0 with the down_parm map. Index 0 becomes 1 and takes
                                    // the else branch, which reports code 1 with null.
                                    callBack.onSuccess(0,paramMap);
                                }
                            }else{
                                if (callBack!=null){
                                    callBack.onSuccess(1,null);
                                }
                            }
                        }
                    }else{
                        //失败处理
                        Logger.e("初始化失败");
                        // Only the server-error branch shows a toast. It uses the application
                        // context, so the activity must not be null here.
                        PolyToast.showToast(activity.getApplicationContext(),result.msg);
                        if (callBack!=null){
                            callBack.onFailed(result.msg);
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.e("聚合sdk初始化解析异常");
                    if (callBack!=null){
                        // The message comes from the server response, not from the exception, so
                        // after a parse error in a code-1 response onFailed may receive the
                        // server's success text.
                        callBack.onFailed(result.msg);
                    }
                }
            }
        });
    }

    /**
     * 支付服务器调用方法
     *
     * @param callBack：回调类
     */
    public static void httpPay(Activity activity,final PayModel payModel, final IApiCallback callBack) {
        // A null payModel throws here, before any request is built and outside the try block.
        Logger.d("pay : " + payModel.toString());
        LinkedHashMap<String, String> parmMap = new LinkedHashMap<String, String>();

        parmMap.put("xy_action", "pay");
        parmMap.put("xy_system", "0");
        // xy_ext carries the literal text "xy_ext", not a value taken from payModel.
        parmMap.put("xy_ext", "xy_ext");
        parmMap.put("xy_uid", payModel.uid);
        parmMap.put("xy_uname", payModel.uname);
        parmMap.put("xy_pid", xy_pid);
        parmMap.put("xy_gid", xy_gid);
        parmMap.put("xy_sid", payModel.xy_sid);
        parmMap.put("xy_gsid", payModel.serverId);
        // The game's own order id travels under the key "other".
        parmMap.put("other", payModel.orderId);
        // The amount is divided by 100 before it is converted to text, so the server receives
        // amount / 100, not the raw value.
        parmMap.put("money", String.valueOf(payModel.amount / 100));
        parmMap.put("goodid", payModel.productId);
        parmMap.put("goodname", payModel.productName);
        parmMap.put("roleid", payModel.roleId);
        parmMap.put("rolename", payModel.roleName);
        parmMap.put("curcode", payModel.curCode);
        VolleyRequest.postByVolley(activity,URL_Base + "/api/shouyou/sdk/", parmMap, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                try {
                    //请求接口是否成功
                    if (result.code == 1) {
                        JSONObject data = (JSONObject) result.data;
                        // Unlike initLoad, both success branches pass the whole data object, and
                        // the failure branch shows no toast. An empty data object again produces
                        // no callback.
                        if (data!=null && data.length()>0){
                            //如果是最后一个，则进行回调
                            PolyGameSdk.getInstance().setIndex(PolyGameSdk.getInstance().getIndex() + 1);
                            //如果已超过最后一个配置
                            if (PolyGameSdk.getInstance().getIndex() > PolyGameSdk.getInstance().getConfigBeans().size()-1){
                                //则重置index
                                PolyGameSdk.getInstance().setIndex(0);
                                if (callBack!=null){
                                    // Code 0 comes only after the last ConfigBean has been
                                    // reached. Resetting the index makes the next payment start
                                    // again from the first configuration.
                                    callBack.onSuccess(0,data);
                                }
                            }else{
                                //如果不是最后一次，则回调其他，重走下一次
                                if (callBack!=null){
                                    // Code 1 tells the caller that more configurations remain and
                                    // the pay flow should be repeated against the now-current one.
                                    callBack.onSuccess(1,data);
                                }
                            }
                        }
                    }else{
                        //失败处理
                        Logger.e("请求支付失败");
                        if (callBack!=null){
                            callBack.onFailed(result.msg);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.e("支付解析异常");
                    if (callBack!=null){
                        callBack.onFailed(result.msg);
                    }
                }
            }
        });

    }

    /**
     * 登陆
     *
     * @param callBack：回调类
     */
    public static void httpLogin(Activity activity,Object object, final IApiCallback callBack) {
        // This is an unchecked cast: an argument that is not a HashMap throws ClassCastException
        // to the caller before the request is made. The caller's own map is then changed in place
        // when the xy_ entries are added below.
        HashMap<String, String> map = (HashMap<String, String>) object;
        //1.打印log日志
        // Only the caller's entries are printed, because this runs before the xy_ fields are
        // added.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String mapKey = entry.getKey();
            String mapValue = entry.getValue();
            // Printed through System.out rather than Logger.
            System.out.println(mapKey + ":" + mapValue);
        }
        //2.请求
        map.put("xy_system","0");
        map.put("xy_pid", xy_pid);
        map.put("xy_gid",xy_gid);

        // Login posts to the /login/ endpoint and sends no xy_action key, unlike the other three
        // requests.
        VolleyRequest.postByVolley(activity,URL_Base + "/api/shouyou/login/", map, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                try {
                    //请求接口是否成功
                    if (result.code == 1) {
                        JSONObject data = (JSONObject) result.data;
                        if (data!=null && data.length()>0){
                            // getString throws when Uid, Uname or Token is missing. The catch
                            // block then turns this into onFailed even though the server returned
                            // code 1.
                            String uid = data.getString("Uid");
                            String uname = data.getString("Uname");
                            String token = data.getString("Token");
                            // uid and uname are stored on the configuration that is current when
                            // the response arrives, before the index moves.
                            PolyGameSdk.getInstance().getCurrentConfig().setUid(uid);
                            PolyGameSdk.getInstance().getCurrentConfig().setUname(uname);
                            //切换到上一个配置
                            PolyGameSdk.getInstance().setIndex(PolyGameSdk.getInstance().getIndex() - 1);
                            // Example: index 2 drops to 1, which is still above 0, so the caller
                            // gets code 0 with uid and uname. Index 1 drops to 0, and index 0
                            // drops to -1; both take the else branch, reset to 0 and return code 1
                            // with a LoginBackModel.
                            if (PolyGameSdk.getInstance().getIndex() > 0){
                                // This map holds only uid and uname. The token is passed to the
                                // caller only in the final LoginBackModel.
                                Map jsonMap = new HashMap();
                                jsonMap.put("uid",uid);
                                jsonMap.put("uname",uname);

                                if (callBack!=null){
                                    callBack.onSuccess(0,jsonMap);
                                }
                            }else{
                                //则重置index
                                PolyGameSdk.getInstance().setIndex(0);
                                //如果当前是第一个支持的渠道
                                //并进行回调
                                LoginBackModel loginBack = new LoginBackModel();
                                loginBack.setUid(uid);
                                loginBack.setUname(uname);
                                loginBack.setToken(token);
                                if (callBack!=null){
                                    // Code 1 marks the end of the backward walk, which is the
                                    // reverse of initLoad and httpPay, where code 0 marks the end.
                                    callBack.onSuccess(1,loginBack);
                                }
                            }
                        }
                    }else{
                        //失败处理
                        Logger.e("登录失败");
                        PolyToast.showToast(activity.getApplicationContext(),result.msg);

                        if (callBack!=null){
                            callBack.onFailed(result.msg);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.e("登录解析异常");
                    if (callBack!=null){
                        callBack.onFailed(result.msg);
                    }
                }
            }
        });

    }

    /**
     * 上传角色信息
     *
     * @param callBack：回调类
     */
    public static void httpPostRole(Activity activity,final RoleModel roleMsg, final int type, final IApiCallback callBack) {
        // A null roleMsg throws here, outside the try block.
        String uid = roleMsg.uid;
        String uname = roleMsg.uname;
        String xy_sid = roleMsg.xy_sid;
        String roleName = roleMsg.roleName;
        String roleId = roleMsg.roleId;
        String zhiYe = roleMsg.profession;
        String roleLevel = roleMsg.roleLevel;
        String fighting = roleMsg.fighting;
        String experience = roleMsg.experience;
        String conversion = roleMsg.conversion;
        String serviceId = roleMsg.serverId;
        String serviceName = roleMsg.serverName;
        String sex = roleMsg.gender;
        String coins = roleMsg.coins;
        String roledata = roleMsg.roleData;
        String createtime = roleMsg.roleCreateTime;
        // gsid is written to the current configuration before the request is sent, so it changes
        // even when the upload fails.
        PolyGameSdk.getInstance().getCurrentConfig().setGsid(serviceId);
        LinkedHashMap<String, String> parmMap = new LinkedHashMap<String, String>();

        parmMap.put("xy_action", "role");
        parmMap.put("xy_system", "0");
        parmMap.put("xy_ext", "xy_ext");
        parmMap.put("xy_uid", uid);
        parmMap.put("xy_uname", uname);
        parmMap.put("xy_pid", xy_pid);
        parmMap.put("xy_gid", xy_gid);
        parmMap.put("xy_gsid", serviceId);
        parmMap.put("xy_sid", xy_sid);
        parmMap.put("xy_gsname", serviceName);
        parmMap.put("roleid", roleId);
        parmMap.put("rolename", roleName);
        parmMap.put("level", roleLevel);
        // Optional fields are replaced when null: fighting falls back to "0" and the others to an
        // empty string. roleid, rolename, level and the uid fields are sent as they are.
        parmMap.put("professional", zhiYe == null ? "" : zhiYe);
        parmMap.put("conversion", conversion == null ? "" : conversion);
        parmMap.put("fighting", fighting == null ? "0" : fighting);
        parmMap.put("experience", experience == null ? "" : experience);
        parmMap.put("roledata", roledata == null ? "" : roledata);
        parmMap.put("sex", sex == null ? "" : sex);
        parmMap.put("coins", coins == null ? "" : coins);
        parmMap.put("createtime", createtime == null ? "" : createtime);


        VolleyRequest.postByVolley(activity,URL_Base + "/api/shouyou/sdk/", parmMap, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                try {
                    if (result.code == 1){
                        JSONObject data = (JSONObject) result.data;
                        if (data != null && data.length() > 0){
                            // xinyou_parm is required. When it is absent, getJSONObject throws and
                            // the catch block reports onFailed.
                            JSONObject xinyou_parm = data.getJSONObject("xinyou_parm");
                            //1.游戏上报角色成功后，保存返回的xy_sid
                            if (xinyou_parm!=null && xinyou_parm.length()>0) {
                                String sid = xinyou_parm.getString("xy_sid");
                                if (sid != null && sid.length() > 0) {
                                    // The sid is saved on the configuration that is still current
                                    // before the index advances. An empty sid leaves the earlier
                                    // value in place.
                                    PolyGameSdk.getInstance().getCurrentConfig().setSid(sid);
                                }
                            }
                            // down_parm is required as well. If it is present but empty, the index
                            // stays where it is and no callback fires, although the sid above may
                            // already have been saved.
                            JSONObject downParm = data.getJSONObject("down_parm");
                            if (downParm!=null && downParm.length()>0){
                                //2.解析down_parm参数
                                Iterator<String> keys = downParm.keys();
                                LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    String value = downParm.getString(key);
                                    paramMap.put(key, value);
                                }
                                if (paramMap.containsKey("p_uid")){
                                    // The value is kept on PolyGameSdk's public p_uid field. A
                                    // response without p_uid leaves the earlier value unchanged.
                                    PolyGameSdk.getInstance().p_uid = paramMap.get("p_uid");
                                }

                                //切换到下一个配置
                                PolyGameSdk.getInstance().setIndex(PolyGameSdk.getInstance().getIndex() + 1);
                                //如果已超过最后一个配置
                                if (PolyGameSdk.getInstance().getIndex() > PolyGameSdk.getInstance().getConfigBeans().size()-1){
                                    //则重置index
                                    PolyGameSdk.getInstance().setIndex(0);
                                }

                                // initParamConfig runs after the index has advanced or wrapped to
                                // 0. The callback then always reports code 0 with null, whether or
                                // not the index wrapped.
                                PolyGameSdk.getInstance().initParamConfig();
                                if (callBack!=null){
                                    callBack.onSuccess(0,null);
                                }
                            }
                        }
                    }else{
                        //失败处理
                        Logger.e("上传角色信息失败");
                        if (callBack!=null){
                            callBack.onFailed(result.msg);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.e("上传角色解析异常");
                    if (callBack!=null){
                        callBack.onFailed(result.msg);
                    }
                }
            }
        });

    }

    /**
     * Each call overwrites the three static values used by every later request, so a new
     * ConfigBean takes effect on the next request built.
     */
    public static void initUrl(ConfigBean configBean){
        URL_Base = configBean.url;
        xy_gid = configBean.gid;
        xy_pid = configBean.pid;

        //BeanCode为"true"时，用Bean中已替换的占位值覆盖配置
        if(Bean.BeanCode != null && Bean.BeanCode.length() > 0 && "true".equals(Bean.BeanCode)){
            if (!"[BeanURL_Base]".equals(Bean.BeanURL_Base)){
                URL_Base = Bean.BeanURL_Base;
            }
            if (!"[BeanGid]".equals(Bean.BeanGid)){
                xy_gid = Bean.BeanGid;
            }
            if (!"[BeanPid]".equals(Bean.BeanPid)){
                xy_pid = Bean.BeanPid;
            }
        }
    }
}
