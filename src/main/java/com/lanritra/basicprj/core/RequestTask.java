/*
 * Runs a RequestCallBack as an AsyncTask, with onPreExecute and onResponse on the main thread and
 * doInBackground on a worker. Any exception is caught and turned into a type 2 response, so
 * onResponse is called exactly once for each completed run.
 */
package com.lanritra.basicprj.core;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.basicprj.bean.response.ResultWrapper;
import com.lanritra.basicprj.callback.RequestCallBack;

/**
 * 异步请求任务: 子线程执行 RequestCallBack.doInBackground, 主线程回调 onResponse
 */
public class RequestTask extends AsyncTask<Void, Void, Object> {
    private final RequestCallBack callBack;
    private String errorMsg;
    /**
     * Set on the worker thread and read in onPostExecute; AsyncTask makes the write visible there.
     */
    private boolean failed;

    public RequestTask(Context context, RequestCallBack callBack) {
        this.callBack = callBack;
    }

    public void cancel() {
        // Cancelling interrupts the worker if it is running. AsyncTask then calls onCancelled
        // instead of onPostExecute, so onResponse is not called.
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        callBack.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            return callBack.doInBackground();
        } catch (Exception e) {
            failed = true;
            // getMessage may return null, so a failure can carry a null msg.
            errorMsg = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (failed) {
            callBack.onResponse(2, errorMsg, null);
        } else {
            // 服务端的 msg 随结果一起交给回调
            String msg = result instanceof ResultWrapper ? ((ResultWrapper) result).getMsg() : "";
            // A null result, or one that does not extend ResultWrapper, gets an empty msg.
            callBack.onResponse(1, msg, result);
        }
    }
}
