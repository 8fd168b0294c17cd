/*
 * RequestTask catches any exception from doInBackground, not only ResourceInitException, and
 * reports its message as a type 2 response.
 */
package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.core.ResourceInitException;

/**
 * RequestTask 的请求回调: doInBackground 在子线程执行, onResponse 在主线程回调
 * type 1 成功(result 为 doInBackground 的返回值), 2 失败(msg 为异常信息)
 */
public interface RequestCallBack {
    void onPreExecute();

    Object doInBackground() throws ResourceInitException;

    void onResponse(int type, String msg, Object result);
}
