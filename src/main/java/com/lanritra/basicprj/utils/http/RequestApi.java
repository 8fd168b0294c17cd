/*
 * Builds and posts the SDK's server requests: order creation, login, login check, game data
 * submission, notice list and pre-login. Each request is a list of name/value pairs sent with
 * HttpToolkit.doPost, and HttpToolkit.dataSwitch turns the reply into beanClass.
 * ChannelConfig.channelType chooses the URL variant, the time format and the signing scheme for
 * each request. Most requests also attach a channelParam JSON from MainSDK.setChannelParams, and
 * when that yields null the method returns null without sending anything. Where a flag is sent, it
 * must be computed after every other parameter is in the list, because getSign reads, filters and
 * reorders the whole list.
 */
package com.lanritra.basicprj.utils.http;

import android.text.TextUtils;
import android.util.Log;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.ResultWrapper;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.common.ApiUrls;
import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestApi {

    /**
     * 下单接口
     */
    public static Object deepCreateOrder(Class<?> beanClass, PayOrderInfoBean info) throws PuddingException, UnsupportedEncodingException, JSONException {
        // Types 2 to 6 send the 10-digit seconds value from getTime, and other types send the full
        // millisecond count, e.g. 1234567890 versus 1234567890123.
        String time = isUpperCaseApi() ? getTime() : System.currentTimeMillis() + "";
        String url = isUpperCaseApi() ? ApiUrls.createOrderUpperUrl : ApiUrls.createOrderUrl;
        RequestArrayList<NameValuePair> list = new RequestArrayList<>();

        list.checkAndAdd(new BasicNameValuePair("pid", CsdkContants.PID));
        list.checkAndAdd(new BasicNameValuePair("time", time));
        list.checkAndAdd(new BasicNameValuePair("order", info.getOrder()));
        list.checkAndAdd(new BasicNameValuePair("username", info.getUserName()));
        // Empty text fields get a fixed placeholder and are then URL-encoded as UTF-8, so in
        // sorted mode the signature covers the encoded form, not the raw text.
        list.checkAndAdd(new BasicNameValuePair("role", URLEncoder.encode(TextUtils.isEmpty(info.getPlayerName()) ? "无角色名" : info.getPlayerName(), "UTF-8")));
        list.checkAndAdd(new BasicNameValuePair("serverNum", info.getServerNum()));
        list.checkAndAdd(new BasicNameValuePair("serverName", URLEncoder.encode(TextUtils.isEmpty(info.getServerName()) ? "无区服名" : info.getServerName(), "UTF-8")));
        list.checkAndAdd(new BasicNameValuePair("extra", info.getExtra()));
        list.checkAndAdd(new BasicNameValuePair("amount", info.getAmount() + ""));
        list.checkAndAdd(new BasicNameValuePair("channel", CsdkContants.DEEP_CHANNEL));
        list.checkAndAdd(new BasicNameValuePair("subject", URLEncoder.encode(TextUtils.isEmpty(info.getProductName()) ? "无商品名" : info.getProductName(), "UTF-8")));


        list.checkAndAdd(new BasicNameValuePair("sleve", info.getPlayerLevel()));
        list.checkAndAdd(new BasicNameValuePair("roleid", info.getPlayerCode()));
        list.checkAndAdd(new BasicNameValuePair("levename", URLEncoder.encode(TextUtils.isEmpty(info.getPlayerLevelName()) ? "无等级名" : info.getPlayerLevelName(), "UTF-8")));

        list.checkAndAdd(new BasicNameValuePair("subjectDesc", URLEncoder.encode(TextUtils.isEmpty(info.getProductDesc()) ? "无商品简介" : info.getProductDesc(), "UTF-8")));

        // channelParam always starts from a fresh millisecond logintime, and a null result from
        // setChannelParams stops the order before any request is sent.
        JSONObject defaultParams = new JSONObject();
        defaultParams.put("logintime", String.valueOf(System.currentTimeMillis()));
        JSONObject jsonObject = MainSDK.setChannelParams(defaultParams);

        if (jsonObject == null) {
            Log.e("error", "数据采集接口：channelParam is null");
            return null;
        }
        LogUtil.i(jsonObject.toString());
        list.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));

        // The flag is added last so the sorted-mode signature covers every earlier parameter;
        // simple mode instead signs username, time, PID and PKEY concatenated in that order.
        if (isSimpleSign()) {
            list.checkAndAdd(new BasicNameValuePair("flag", SignUtil.sign(info.getUserName() + time + CsdkContants.PID + CsdkContants.PKEY)));
        } else {
            list.checkAndAdd(new BasicNameValuePair("flag", getSign(list, CsdkContants.PKEY)));
        }
        // getSign may have removed blank parameters and sorted the list in place, so the posted
        // body is the signed set with flag appended after it.
        return HttpToolkit.dataSwitch(HttpToolkit.doPost(url, list), beanClass);
    }

    /**
     * 登录接口
     */
    public static Object deepLogin(Class<?> beanClass, String openid, String token, String time, String imei) throws PuddingException, JSONException {
        // requestTime is what gets sent and signed; the caller's time is used only as logintime or
        // as the shuhaigid fallback.
        String requestTime = isUpperCaseApi() ? getTime() : System.currentTimeMillis() + "";
        String url = isUpperCaseApi() ? ApiUrls.deepLoginUpperUrl : ApiUrls.deepLoginUrl;
        RequestArrayList<NameValuePair> list = new RequestArrayList<>();
        list.checkAndAdd(new BasicNameValuePair("openid", openid));
        list.checkAndAdd(new BasicNameValuePair("token", token));
        list.checkAndAdd(new BasicNameValuePair("imei", imei));
        list.checkAndAdd(new BasicNameValuePair("channel", CsdkContants.DEEP_CHANNEL));
        list.checkAndAdd(new BasicNameValuePair("pid", CsdkContants.PID));
        list.checkAndAdd(new BasicNameValuePair("time", requestTime));
        JSONObject jsonObject = new JSONObject();
        // For the shuowan channel with channelType 1 no channelParam is sent; shuhaigid takes
        // logintime from the object setChannelParams returns, and falls back to the caller's time
        // if that key is absent.
        if (CsdkContants.DEEP_CHANNEL.equals("shuowan") && ChannelConfig.channelType == 1) {
            jsonObject = MainSDK.setChannelParams(jsonObject);
            if (jsonObject == null) {
                Log.e("error", "登录接口：channelParam is null");
                return null;
            }
            String shuhaigid = time;
            try {
                shuhaigid = jsonObject.getString("logintime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.checkAndAdd(new BasicNameValuePair("shuhaigid", shuhaigid));

        } else {
            LogUtil.i(jsonObject.toString());
            // The caller's time goes into channelParam as logintime, while requestTime is the request
            // time used for signing.
            jsonObject.put("logintime", time);
            jsonObject = MainSDK.setChannelParams(jsonObject);
            if (jsonObject == null) {
                Log.e("error", "登录接口：channelParam is null");
                return null;
            }
            // Here channelParam carries the caller's time as logintime plus whatever
            // setChannelParams adds to it.
            list.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));
        }
        // Because the shuowan branch requires channelType 1, it always signs in simple mode, so
        // shuhaigid is never part of a signature; this simple form also omits the username, unlike
        // deepCreateOrder.
        if (isSimpleSign()) {
            list.checkAndAdd(new BasicNameValuePair("flag", SignUtil.sign(CsdkContants.PID + requestTime + CsdkContants.PKEY)));
        } else {
            list.checkAndAdd(new BasicNameValuePair("flag", getSign(list, CsdkContants.PKEY)));
        }
        return HttpToolkit.dataSwitch(HttpToolkit.doPost(url, list), beanClass);
    }

    /**
     * 登录验证接口
     */
    public static Object checkLogin(Class<?> beanClass, String pid, String token)
            throws PuddingException {
        // Unlike the other requests, no time, channel, channelParam or flag is sent, and pid comes
        // from the caller rather than CsdkContants.PID.
        String url = isUpperCaseApi() ? ApiUrls.checkLoginUpperUrl : ApiUrls.checkLoginUrl;
        RequestArrayList<NameValuePair> list = new RequestArrayList<>();
        list.checkAndAdd(new BasicNameValuePair("pid", pid));
        list.checkAndAdd(new BasicNameValuePair("token", token));
        return HttpToolkit.dataSwitch(
                HttpToolkit.doPost(url, list), beanClass);
    }

    /**
     * 聚合数据采集
     */
    public static ResultWrapper deepSubmitGameData(Class<?> beanClass, String userName, String level, String roleId, String role, String server,
                                                   String serverName) throws PuddingException,
            UnsupportedEncodingException, JSONException {
        // pid and pkey are copied only for the simple-mode signature below.
        String pid = CsdkContants.PID;
        String pkey = CsdkContants.PKEY;
        String time = isUpperCaseApi() ? getTime() : System.currentTimeMillis() + "";
        String url = isUpperCaseApi() ? ApiUrls.submitGameDataUpperUrl : ApiUrls.submitGameDataUrl;
        RequestArrayList<NameValuePair> list = new RequestArrayList<NameValuePair>();
        list.checkAndAdd(new BasicNameValuePair("pid", CsdkContants.PID));
        list.checkAndAdd(new BasicNameValuePair("username", userName));
        list.checkAndAdd(new BasicNameValuePair("time", time));
        list.checkAndAdd(new BasicNameValuePair("roleID", roleId));
        // No placeholder is substituted here, so role and serverName must be non-null before they
        // are encoded.
        list.checkAndAdd(new BasicNameValuePair("role", URLEncoder.encode(role,
                "UTF-8")));
        list.checkAndAdd(new BasicNameValuePair("level", level));
        list.checkAndAdd(new BasicNameValuePair("server", server));
        list.checkAndAdd(new BasicNameValuePair("serverName", URLEncoder
                .encode(serverName, "UTF-8")));
        list.checkAndAdd(new BasicNameValuePair("channel", CsdkContants.DEEP_CHANNEL));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("logintime", String.valueOf(System.currentTimeMillis()));
        jsonObject = MainSDK.setChannelParams(jsonObject);
        if (jsonObject == null) {
            Log.e("error", "聚合下单接口接口：channelParam is null");
            return null;
        }
        LogUtil.i(jsonObject.toString());

        list.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));

        if (isSimpleSign()) {
            list.checkAndAdd(new BasicNameValuePair("flag", SignUtil.sign(pid + time + pkey)));
        } else {
            list.checkAndAdd(new BasicNameValuePair("flag", getSign(list, CsdkContants.PKEY)));
        }

        // The cast relies on dataSwitch returning a ResultWrapper for the given beanClass; any
        // other result throws ClassCastException.
        return (ResultWrapper) HttpToolkit.dataSwitch(HttpToolkit.doPost(url, list), beanClass);
    }


    public static Object getNoticeData(Class<?> beanClass) throws PuddingException, JSONException {
        String time = isUpperCaseApi() ? getTime() : System.currentTimeMillis() + "";
        String url = isUpperCaseApi() ? ApiUrls.noticeUpperUrl : ApiUrls.noticeUrl;
        RequestArrayList<NameValuePair> list = new RequestArrayList<>();
        list.checkAndAdd(new BasicNameValuePair("time", time));
        list.checkAndAdd(new BasicNameValuePair("pid", CsdkContants.PID));

        UserInfoBean userInfoBean = UserHelper.getUserInfo();
        // username is sent only when a stored user with a non-empty name exists; otherwise the
        // request goes out without it, and in sorted mode the signature simply lacks that pair.
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getUsername())) {
            list.checkAndAdd(new BasicNameValuePair("username", UserHelper.getUserInfo().getUsername()));
        }
        list.checkAndAdd(new BasicNameValuePair("channel", CsdkContants.DEEP_CHANNEL));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("logintime", String.valueOf(System.currentTimeMillis()));
        jsonObject = MainSDK.setChannelParams(jsonObject);
        if (jsonObject == null) {
            Log.e("error", "获取公告列表：channelParam is null");
            return null;
        }
        LogUtil.i(jsonObject.toString());
        list.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));

        if (isSimpleSign()) {
            // Only this request upper-cases the simple-mode signature.
            list.checkAndAdd(new BasicNameValuePair("flag", SignUtil.sign(CsdkContants.PID + time + CsdkContants.PKEY).toUpperCase()));
        } else {
            list.checkAndAdd(new BasicNameValuePair("flag", getSign(list, CsdkContants.PKEY)));
        }
        return HttpToolkit.dataSwitch(HttpToolkit.doPost(url, list), beanClass);
    }

    /**
     * Changes the caller's list in place: null or blank values are removed, and the rest are
     * sorted by name with the case-sensitive String.compareTo, where a prefix comes first, so
     * channel precedes channelParam. Values starting with @ stay in the list but are left out of
     * the signed text. Example: pairs time=5, pid=1 and a blank extra with key K give the text
     * pid=1&time=5&key=K, which is passed to SignUtil.sign.
     */
    public static String getSign(RequestArrayList<NameValuePair> list, String pkey) {
        for (int i = 0; i < list.size(); i++) {
            NameValuePair nameValuePair = list.get(i);
            LogUtil.i("参数详情:" + nameValuePair.getName() + "=" + nameValuePair.getValue() + "--end");
            if (strIsNull(nameValuePair.getValue())) {
                list.remove(i);
                // the next element has moved to index i
                i--;
            }
        }
        Collections.sort(list, new Comparator<NameValuePair>() {

            @Override
            public int compare(NameValuePair lhs, NameValuePair rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Every value is non-null here because the first loop removed null ones.
            if (!list.get(i).getValue().startsWith("@")) {
                builder.append(list.get(i).getName() + "=" + list.get(i).getValue() + "&");
            }
        }
        // The trailing & of the last pair joins directly onto key=pkey, and with no pairs left the
        // text is just key=pkey.
        String signText = builder.toString() + "key=" + pkey;
        LogUtil.i("签名之前:" + builder.toString());
        String result = SignUtil.sign(signText);
        LogUtil.i("签名之后:" + result);
        return result;
    }

    /**
     * Returns the first 10 digits of the millisecond clock, which is whole seconds while the count
     * has 13 digits: 1234567890123 becomes 1234567890, and a shorter string is returned unchanged.
     */
    public static String getTime() {
        String currentTime = System.currentTimeMillis() + "";
        if (currentTime.length() >= 10) {
            currentTime = currentTime.substring(0, 10);
        }
        return currentTime;
    }

    /**
     * 登录前准备接口
     */
    public static Object beforeLogin(Class<?> beanClass, String channelToken) throws PuddingException, JSONException {

        // Time, URL and channelParam are built the same way as in the other calls.
        String time = isUpperCaseApi() ? getTime() : System.currentTimeMillis() + "";
        String url = isUpperCaseApi() ? ApiUrls.beforeLoginUpperUrl : ApiUrls.beforeLoginUrl;

        RequestArrayList<NameValuePair> list = new RequestArrayList<>();

        list.checkAndAdd(new BasicNameValuePair("time", time));
        list.checkAndAdd(new BasicNameValuePair("pid", CsdkContants.PID));
        list.checkAndAdd(new BasicNameValuePair("channelToken", channelToken));
        list.checkAndAdd(new BasicNameValuePair("channel", CsdkContants.DEEP_CHANNEL));


        JSONObject defaultParams = new JSONObject();
        defaultParams.put("logintime", String.valueOf(System.currentTimeMillis()));
        JSONObject jsonObject = MainSDK.setChannelParams(defaultParams);

        if (jsonObject == null) {
            Log.e("error", "登录前准备接口：channelParam is null");
            return null;
        }
        LogUtil.i(jsonObject.toString());
        list.checkAndAdd(new BasicNameValuePair("channelParam", jsonObject.toString()));

        // No flag parameter is added in either signing mode, so time and channelParam are posted
        // unsigned.
        return HttpToolkit.dataSwitch(HttpToolkit.doPost(url, list), beanClass);
    }

    /**
     * 渠道类型为2至6时使用大写接口
     */
    private static boolean isUpperCaseApi() {
        // These are the same channel types for which isSimpleSign returns false, so upper-case
        // URLs always pair with sorted-parameter signing.
        if (ChannelConfig.channelType == 2 ||
                ChannelConfig.channelType == 3 ||
                ChannelConfig.channelType == 4 ||
                ChannelConfig.channelType == 5 ||
                ChannelConfig.channelType == 6) {
            return true;
        }
        return false;
    }

    /**
     * 是否直接用pid、时间与pkey生成签名，否则按排序后的参数生成签名
     */
    private static boolean isSimpleSign() {

        // This is the exact negation of isUpperCaseApi. Types 2 to 6 sign all sorted parameters;
        // any other type signs fixed fields only.
        if (ChannelConfig.channelType == 2 ||
                ChannelConfig.channelType == 3 ||
                ChannelConfig.channelType == 4 ||
                ChannelConfig.channelType == 5 ||
                ChannelConfig.channelType == 6) {
            return false;
        }
        return true;
    }

    /**
     * Whitespace-only strings count as empty, e.g. "  " gives true, which is why getSign drops
     * such pairs.
     */
    public static boolean strIsNull(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

}
