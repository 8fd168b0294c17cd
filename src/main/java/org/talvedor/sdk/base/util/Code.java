/*
 * Maps a numeric result code, given as a string, to a Chinese message. Code "0" yields an empty
 * string, each listed code yields fixed text, and anything else yields a generic unknown-error
 * text with the code appended. The result is also left in the public static field str, so str
 * holds the last message looked up by any caller.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * 错误码
 */

public class Code {

    /**
     * Overwritten by every getErrorMsg call and then returned from it. It is static, so all
     * callers share one value.
     */
    public static String str = "";

    /**
     * Matching is on the exact string, so "02" or " 2" falls to the default branch. A null code
     * throws NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static String getErrorMsg(String code, JSONObject info, Context con) {

        // An unknown code, for example "99", gets a message naming the code.
        switch (code) {
            // Codes in the gaps of the numbering, such as 1, 32, 33 and 45 to 50, have no case of
            // their own and get the unknown-error text with the code.
            case "2":
                str = "pid异常";
                break;
            case "3":
                str = "合作暂停";
                break;
            case "4":
                str = "游戏id异常";
                break;
            case "5":
                str = "游戏服id异常或未到开服时间";
                break;
            case "6":
                str = "用户id异常";
                break;
            case "7":
                str = "time参数异常";
                break;
            case "8":
                str = "订单号已存在";
                break;
            case "9":
                str = "充值金额异常";
                break;
            case "10":
                str = "请求类型异常";
                break;
            case "11":
                str = "sign错误";
                break;
            case "12":
                str = "ip不在白名单";
                break;
            case "13":
                str = "支付方式异常";
                break;
            case "14":
                str = "注册账号不合法";
                break;
            case "15":
                str = "账号已存在";
                break;
            case "16":
                str = "密码不符合要求";
                break;
            case "17":
                str = "手机号不正确";
                break;
            case "18":
                str = "邮箱不正确";
                break;
            case "19":
                str = "真实姓名错误";
                break;
            case "20":
                str = "身份证号错误";
                break;
            case "21":
                str = "手机号已被绑定";
                break;
            case "22":
                str = "邮箱已被绑定";
                break;
            case "23":
                str = "账号不存在";
                break;
            case "24":
                str = "绑定手机号不存在";
                break;
            case "25":
                str = "绑定邮箱不存在";
                break;
            case "26":
                str = "登陆密码错误";
                break;
            case "27":
                str = "登陆受限";
                break;
            case "28":
                str = "密保问题不存在";
                break;
            case "29":
                str = "密保答案不存在";
                break;
            case "30":
                str = "来源异常";
                break;
            case "31":
                str = "验证码错误";
                break;
            case "34":
                str = "请求超时";
                break;
            case "35":
                str = "平台币数量异常";
                break;
            case "36":
                str = "礼包编号异常或者礼包不存在";
                break;
            case "37":
                str = "礼包已领取完";
                break;
            case "38":
                str = "优惠券码错误";
                break;
            case "39":
                str = "vip等级不满足要求";
                break;
            case "40":
                str = "支付密码未设置或错误";
                break;
            case "41":
                str = "积分不足,扣除失败";
                break;
            case "42":
                str = "游戏接口不存在或异常";
                break;
            case "43":
                str = "未登录站点";
                break;
            case "44":
                str = "没有此操作的权限";
                break;
            case "51":
                str = "账号只能由字母和数字完成";
                break;
            // 120, 122 and 123 share one message, so a caller cannot tell them apart from the text
            // alone. 121 has its own message.
            case "120":
                str = "token失效";
                break;
            case "121":
                str = "您的账号已在其他地方登陆";
                break;
            case "122":
                str = "token失效";
                break;
            case "123":
                str = "token失效";
                break;

            case "0":
                // success code has no error message
                str = "";
                break;
            default:
                str = "未知错误:" + code;
                break;
        }
        return str;

    }

}
