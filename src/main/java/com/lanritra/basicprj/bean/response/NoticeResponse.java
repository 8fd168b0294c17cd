/*
 * Adds one NoticeBean payload to the common state and msg; it is null when the reply carries no
 * notice.
 */
package com.lanritra.basicprj.bean.response;

import com.lanritra.basicprj.bean.NoticeBean;

/**
 * 公告应答
 */
public class NoticeResponse extends ResultWrapper {
    private NoticeBean data;

    public NoticeBean getData() {
        return data;
    }
}
