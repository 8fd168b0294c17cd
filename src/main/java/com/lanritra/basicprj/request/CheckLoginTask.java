/*
 * Verifies a user id and token with the server on a background RequestTask and reports to an
 * ActionCallBack. Action 1 carries the whole ResultWrapper when its state is "1"; otherwise action
 * 2 carries the message from RequestTask. checkLogin stores the callback, cancels any unfinished
 * earlier request, then builds and starts the new one.
 */
package com.lanritra.basicprj.request;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.basicprj.bean.response.ResultWrapper;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.RequestCallBack;
import com.lanritra.basicprj.core.BaseTask;
import com.lanritra.basicprj.core.RequestTask;
import com.lanritra.basicprj.core.ResourceInitException;
import com.lanritra.basicprj.utils.SystemUtil;
import com.lanritra.basicprj.utils.http.RequestApi;

/**
 * 账号登录验证
 */
public class CheckLoginTask extends BaseTask {
	private RequestTask task;
	private ActionCallBack callback;

	public CheckLoginTask(Context context) {
		super(context);
	}

	/**
	 * Only a task that has not reached FINISHED is cancelled; with no task, or after completion,
	 * this does nothing.
	 */
	public void cancelRequest() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel();
		}
	}

	public void checkLogin(final String userId, final String token, ActionCallBack actionCallBack) {
		this.callback = actionCallBack;
		cancelRequest();

		task = new RequestTask(context, new RequestCallBack() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public Object doInBackground() throws ResourceInitException {
				ResultWrapper respDto = null;
				try {
					respDto = (ResultWrapper) RequestApi.checkLogin(ResultWrapper.class, userId, token);
				} catch (Exception e) {
					e.printStackTrace();
					// The request error is printed and replaced by a ResourceInitException,
					// leaving RequestTask to decide what reaches onResponse.
					throw new ResourceInitException("登录验证失败！");
				}
				return respDto;
			}

			@Override
			public void onResponse(int type, String msg, Object result) {
				if (type == 1) {
					ResultWrapper resultWrapper = (ResultWrapper) result;
					// A type-1 response that is null or carries another state is reported as
					// failure with the message, not the response.
					if (resultWrapper != null && resultWrapper.getState().equals("1")) {
						if (CheckLoginTask.this.callback != null) {
							CheckLoginTask.this.callback.onActionResult(1, resultWrapper);
						}

					} else {
						if (CheckLoginTask.this.callback != null) {
							CheckLoginTask.this.callback.onActionResult(2, msg);
						}
					}
				} else {
					if (CheckLoginTask.this.callback != null) {
						CheckLoginTask.this.callback.onActionResult(2, msg);
					}
				}
			}
		});
		// Chooses between the shared thread pool and AsyncTask's default serial executor.
		if (SystemUtil.useThreadPoolExecutor()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

}
