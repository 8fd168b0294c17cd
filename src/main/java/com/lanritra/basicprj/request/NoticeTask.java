/*
 * Fetches notice data with RequestApi.getNoticeData on a background RequestTask. It stores a
 * notice that has a non-empty URL in UserHelper for later display. It then reports to an
 * ActionCallBack: action 1 with the response's data, or action 2 with an empty string for any
 * other outcome. LoginFlow later reads the stored notice to decide whether to show a notice
 * dialog.
 */
package com.lanritra.basicprj.request;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanritra.basicprj.bean.response.NoticeResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.RequestCallBack;
import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.core.BaseTask;
import com.lanritra.basicprj.core.RequestTask;
import com.lanritra.basicprj.core.ResourceInitException;
import com.lanritra.basicprj.utils.SystemUtil;
import com.lanritra.basicprj.utils.http.RequestApi;

/**
 * 广告信息请求任务
 */
public class NoticeTask extends BaseTask {
	private RequestTask task;
	private ActionCallBack callback;

	public NoticeTask(Context context) {
		super(context);
	}

	public void getNotice(ActionCallBack actionCallBack) {
		// No earlier request is cancelled here, and every response reads this field, so responses
		// from overlapping calls all go to the callback set last.
		this.callback = actionCallBack;

		task = new RequestTask(context, new RequestCallBack() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public Object doInBackground() throws ResourceInitException {
				NoticeResponse respDto = null;
				try {
					respDto = (NoticeResponse) RequestApi.getNoticeData(NoticeResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
					throw new ResourceInitException("广告信息获取失败！");
				}
				return respDto;
			}

			@Override
			public void onResponse(int type, String msg, Object result) {
				Exception exception;
				if (type == 1) {
					try {
						NoticeResponse respDto = (NoticeResponse) result;
						// The notice is stored only when data and its URL are present; the
						// callback below still receives getData(), which may be null.
						if (respDto != null && respDto.getData() != null
								&& !TextUtils.isEmpty(respDto.getData().getUrl()))
							UserHelper.setNoticeBean(respDto.getData());
						if (NoticeTask.this.callback != null) {
							// With a null response and a callback set, this call throws, and the
							// catch turns the outcome into action 2.
							NoticeTask.this.callback.onActionResult(1, respDto.getData());
						}
						return;
					} catch (Exception e) {
						exception = e;
					}
				} else {
					try {
						if (NoticeTask.this.callback != null) {
							NoticeTask.this.callback.onActionResult(2, "");
						}
						return;
					} catch (Exception e) {
						exception = e;
					}
				}
				// The stack trace is printed only when ChannelConfig.DEBUG is set; the callback is
				// told of the failure either way.
				if (ChannelConfig.DEBUG)
					exception.printStackTrace();
				if (NoticeTask.this.callback != null) {
					NoticeTask.this.callback.onActionResult(2, "");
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
