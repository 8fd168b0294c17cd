/*
 * Keeps the logged-in user, the pre-login server user data and a notice in static fields, so every
 * caller in the process shares one copy until it is replaced or cleared.
 */
package com.lanritra.basicprj.common;

import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.BeforeLoginInfoBean;

/**
 * Description:缓存用户数据
 */

public class UserHelper {

    private static UserInfoBean userInfo = null;
    private static BeforeLoginInfoBean serverUserInfo = null;
    private static NoticeBean noticeBean;

    /**
     * 清除当前服务器用户结构体
     */
    public static void clearServerUserMsg() {
        // Clearing the server user data leaves the stored user and the login state untouched.
        if (serverUserInfo != null) {
            serverUserInfo = null;
        }
    }

    /**
     * 清除当前用户结构体
     */
    public static void clearUserMsg() {
        if (userInfo != null) {
            userInfo = null;
        }
    }

    public static NoticeBean getNoticeBean() {
        return noticeBean;
    }

    public static BeforeLoginInfoBean getServerUserInfo() {
        return serverUserInfo;
    }

    public static UserInfoBean getUserInfo() {
        return userInfo;
    }



    /**
     * Reports a login only when a user is stored and that user's token is non-null. Setting a user
     * without a token, or calling clearUserMsg, makes this return false.
     */
    public static boolean isLogin() {
        if (userInfo != null && userInfo.getToken() != null) {
            return true;
        }
        return false;
    }

    public static void setNoticeBean(NoticeBean noticeBean) {
        UserHelper.noticeBean = noticeBean;
    }

    public static void setServerUserInfo(BeforeLoginInfoBean serverUserInfo) {
        UserHelper.serverUserInfo = serverUserInfo;
    }

    public static void setUserInfo(UserInfoBean userInfo) {
        UserHelper.userInfo = userInfo;
    }

}
