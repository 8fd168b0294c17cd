/*
 * Sends the pre-login query for an account on a background RequestTask and reports the outcome to
 * an ActionCallBack. Success is action 1 with the response's data; failure is action 2 with a
 * message. beforeLogin builds the request, doInBackground calls RequestApi.beforeLogin, and
 * onResponse maps the result using the transport type and the response's state field. The task and
 * callback fields are shared state that each new call overwrites.
 */
package com.lanritra.basicprj.request;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.basicprj.bean.response.BeforeLoginDataBean;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.RequestCallBack;
import com.lanritra.basicprj.core.BaseTask;
import com.lanritra.basicprj.core.RequestTask;
import com.lanritra.basicprj.utils.SystemUtil;
import com.lanritra.basicprj.utils.http.RequestApi;

/**
 * 登录前置查询
 */
public class BeforeLoginTask extends BaseTask {
	/**
	 * The most recent request, kept so a later call can cancel it while it has not yet finished.
	 */
	private RequestTask task;
	private ActionCallBack callback;

	public BeforeLoginTask(Context context) {
		super(context);
	}

	/**
	 * Like the other request tasks, this cancels an unfinished earlier request, so only the newest
	 * response reaches the callback field, which onResponse reads at delivery time.
	 */
	public void beforeLogin(final String account, ActionCallBack callback) {
		this.callback = callback;
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel();
		}

		task = new RequestTask(context, new RequestCallBack() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public Object doInBackground() {
				BeforeLoginDataBean respDto = null;
				// Any exception from the request is printed and swallowed, so a failed request
				// reaches onResponse as a null result rather than as a thrown error.
				try {
					respDto = (BeforeLoginDataBean) RequestApi.beforeLogin(BeforeLoginDataBean.class, account);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return respDto;
			}

			@Override
			public void onResponse(int type, String msg, Object result) {
				// Holds whatever either branch's try catches, for the shared error report after
				// the if/else; each branch returns early when nothing is thrown.
				Exception exception;
				if (type == 1) {
					try {
						BeforeLoginDataBean resultWrapper = (BeforeLoginDataBean) result;
						// A null result or a state other than "1" both take the else branch and
						// report the message supplied by RequestTask.
						if (resultWrapper != null && resultWrapper.getState().equals("1")) {
							if (BeforeLoginTask.this.callback != null) {
								// Unlike the other tasks, success hands over getData() rather than
								// the whole response object.
								BeforeLoginTask.this.callback.onActionResult(1, resultWrapper.getData());
							}
						} else {
							if (BeforeLoginTask.this.callback != null) {
								BeforeLoginTask.this.callback.onActionResult(2, msg);
							}
						}
						return;
					} catch (Exception e) {
						exception = e;
					}
				} else {
					try {
						if (BeforeLoginTask.this.callback != null) {
							BeforeLoginTask.this.callback.onActionResult(2, msg);
						}
						return;
					} catch (Exception e) {
						exception = e;
					}
				}
				// Reached only when a cast fails or the callback itself throws; the caller then
				// gets action 2 with a fixed parse-error message instead of msg.
				exception.printStackTrace();
				if (BeforeLoginTask.this.callback != null) {
					BeforeLoginTask.this.callback.onActionResult(2, "数据解析异常");
				}
			}
		});
		// execute() uses AsyncTask's default serial executor; the thread pool lets this request
		// run alongside other pending tasks.
		if (SystemUtil.useThreadPoolExecutor()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

}
