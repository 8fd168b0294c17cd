/*
 * Submits a player's role details through RequestApi.deepSubmitGameData on a background
 * RequestTask: user name, role level, id and name, server id and name. The callback receives
 * action 1 with the ResultWrapper when its state is "1", and action 2 with null data otherwise, so
 * callers get no message on failure. Each submitGameData call replaces the callback and cancels an
 * unfinished previous submission first.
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
 * 提交角色信息任务
 */
public class SubmitGameDataTask extends BaseTask {
	private RequestTask task;
	private ActionCallBack callback;

	public SubmitGameDataTask(Context context) {
		super(context);
	}

	/**
	 * Cancels only a task that exists and has not reached FINISHED.
	 */
	public void cancelRequest() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel();
		}
	}

	public void submitGameData(String userName, String roleLevel, String roleId, String roleName, String serverId,
							   String serverName, ActionCallBack actionCallBack) {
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
					respDto = RequestApi.deepSubmitGameData(ResultWrapper.class, userName, roleLevel, roleId, roleName, serverId, serverName);
				} catch (Exception e) {
					// The request exception is dropped without printing and replaced by a
					// ResourceInitException with a fixed message.
					throw new ResourceInitException("提交角色信息失败！");
				}
				return respDto;
			}

			@Override
			public void onResponse(int type, String msg, Object result) {
				if (type == 1) {
					ResultWrapper resultWrapper = (ResultWrapper) result;
					// Null responses and states other than "1" are both reported as failure with
					// null data.
					if (resultWrapper != null && resultWrapper.getState().equals("1")) {
						if (SubmitGameDataTask.this.callback != null) {
							SubmitGameDataTask.this.callback.onActionResult(1, resultWrapper);
						}
					} else {
						if (SubmitGameDataTask.this.callback != null) {
							SubmitGameDataTask.this.callback.onActionResult(2, null);
						}
					}
				} else {
					if (SubmitGameDataTask.this.callback != null) {
						SubmitGameDataTask.this.callback.onActionResult(2, null);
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
