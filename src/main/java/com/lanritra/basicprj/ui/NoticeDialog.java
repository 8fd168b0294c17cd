/*
 * Shows a notice with a title, a web page loaded from the bean's URL and a close button. Every way
 * of closing goes through the overridden dismiss, which reports action 1 to the callback exactly
 * once, so the next step waits for the notice to close.
 */
package com.lanritra.basicprj.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.callback.ActionCallBack;

/**
 * 公告弹窗: 显示公告页面, 关闭时回调 action 1(登录在此之后继续)
 */
public class NoticeDialog extends Dialog {
    private final ActionCallBack actionCallBack;
    /**
     * Guards against a second report when dismiss runs more than once, for example a button click
     * followed by another dismiss from the owner.
     */
    private boolean reported = false;

    public NoticeDialog(Context context, NoticeBean noticeBean, ActionCallBack actionCallBack) {
        super(context);
        this.actionCallBack = actionCallBack;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(noticeBean.getTitle());
        root.addView(title);
        WebView webView = new WebView(context);
        webView.loadUrl(noticeBean.getUrl());
        // The web view gets a fixed height of 600 pixels, not dp, so its visible height varies
        // with screen density.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        setContentView(root);
    }

    /**
     * Dialog.cancel() also ends in dismiss(), so closing with the back key reports the same action
     * 1 as the close button. The callback runs after the window is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!reported) {
            reported = true;
            if (actionCallBack != null) actionCallBack.onActionResult(1, null);
        }
    }
}
