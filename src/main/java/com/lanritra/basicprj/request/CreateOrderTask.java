/*
 * Creates a payment order from a PayOrderInfoBean through RequestApi.deepCreateOrder on a
 * background RequestTask. It reports to an ActionCallBack with action 1 and the DeepCreateResponse
 * when its state is "1", or action 2 with RequestTask's message otherwise. createOrder replaces
 * the callback and cancels an unfinished previous request before starting the new one.
 */
package com.lanritra.basicprj.request;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.RequestCallBack;
import com.lanritra.basicprj.core.BaseTask;
import com.lanritra.basicprj.core.RequestTask;
import com.lanritra.basicprj.core.ResourceInitException;
import com.lanritra.basicprj.utils.SystemUtil;
import com.lanritra.basicprj.utils.http.RequestApi;

/**
 * 创建订单任务
 */
public class CreateOrderTask extends BaseTask {
	private RequestTask task;
	private ActionCallBack callback;

	public CreateOrderTask(Context context) {
		super(context);
	}

	/**
	 * Does nothing when no task exists or the last one has already FINISHED.
	 */
	public void cancelRequest() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel();
		}
	}

	public void createOrder(final PayOrderInfoBean orderInfo, ActionCallBack callback) {
		this.callback = callback;
		cancelRequest();

		task = new RequestTask(context, new RequestCallBack() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public Object doInBackground() throws ResourceInitException {
				DeepCreateResponse createResponse = null;
				try {
					createResponse = (DeepCreateResponse) RequestApi.deepCreateOrder(DeepCreateResponse.class, orderInfo);
				} catch (Exception e) {
					// Unlike the login tasks, the underlying exception is not printed; only a
					// ResourceInitException with a fixed message goes on to RequestTask.
					throw new ResourceInitException("创建订单失败！");
				}
				return createResponse;
			}

			@Override
			public void onResponse(int type, String msg, Object result) {
				if (type == 1) {
					DeepCreateResponse resultWrapper = (DeepCreateResponse) result;
					// Failure covers both a null response and one whose state is not "1".
					if (resultWrapper != null && resultWrapper.getState().equals("1")) {
						if (CreateOrderTask.this.callback != null) {
							CreateOrderTask.this.callback.onActionResult(1, resultWrapper);
						}
					} else {
						if (CreateOrderTask.this.callback != null) {
							CreateOrderTask.this.callback.onActionResult(2, msg);
						}
					}
				} else {
					if (CreateOrderTask.this.callback != null) {
						CreateOrderTask.this.callback.onActionResult(2, msg);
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
