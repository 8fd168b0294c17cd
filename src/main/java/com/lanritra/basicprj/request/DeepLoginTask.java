/*
 * Logs in an account via RequestApi.deepLogin on a background RequestTask, sending username,
 * password, channel and device id. It reports action 1 with the LoginResponse when its state is
 * "1", and action 2 with RequestTask's message otherwise. LoginFlow uses it, creating a fresh
 * instance for each attempt and reading the response's token and username on success.
 */
package com.lanritra.basicprj.request;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.basicprj.bean.response.LoginResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.RequestCallBack;
import com.lanritra.basicprj.core.BaseTask;
import com.lanritra.basicprj.core.RequestTask;
import com.lanritra.basicprj.core.ResourceInitException;
import com.lanritra.basicprj.utils.SystemUtil;
import com.lanritra.basicprj.utils.http.RequestApi;

/**
 * 帐号登录任务
 */
public class DeepLoginTask extends BaseTask {
	private RequestTask task;
	private ActionCallBack callback;

	public DeepLoginTask(Context context) {
		super(context);
	}

	/**
	 * Cancels only a task not yet FINISHED; LoginFlow calls this on the previous instance before
	 * starting a new attempt.
	 */
	public void cancelRequest() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel();
		}
	}

	public void deepLogin(final String username, final String password, final String channel, final String deviceId,
						  ActionCallBack actionCallBack) {
		this.callback = actionCallBack;
		cancelRequest();

		task = new RequestTask(context, new RequestCallBack() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public Object doInBackground() throws ResourceInitException {
				LoginResponse respDto = null;
				try {
					respDto = (LoginResponse) RequestApi.deepLogin(LoginResponse.class, username, password, channel, deviceId);
				} catch (Exception e) {
					e.printStackTrace();
					// The underlying exception is printed, then replaced by a
					// ResourceInitException carrying a fixed message.
					throw new ResourceInitException("深度登录失败！");
				}
				return respDto;
			}

			@Override
			public void onResponse(int type, String msg, Object result) {
				if (type == 1) {
					LoginResponse resultWrapper = (LoginResponse) result;
					// A null response or a state other than "1" counts as a failed login.
					if (resultWrapper != null && resultWrapper.getState().equals("1")) {
						if (DeepLoginTask.this.callback != null) {
							DeepLoginTask.this.callback.onActionResult(1, resultWrapper);
						}

					} else {
						if (DeepLoginTask.this.callback != null) {
							DeepLoginTask.this.callback.onActionResult(2, msg);
						}
					}
				} else {
					if (DeepLoginTask.this.callback != null) {
						DeepLoginTask.this.callback.onActionResult(2, msg);
					}
				}
			}
		});
		// Thread pool when SystemUtil allows it, otherwise AsyncTask's default serial executor.
		if (SystemUtil.useThreadPoolExecutor()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

}
