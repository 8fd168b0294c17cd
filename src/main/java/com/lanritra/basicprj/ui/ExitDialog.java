/*
 * Shows a fallback exit prompt with a message and two buttons, each of which first dismisses the
 * dialog and then reports the choice to the ExitCallBack given at construction. A null callback is
 * tolerated, and the dialog then just closes.
 */
package com.lanritra.basicprj.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritra.basicprj.callback.ExitCallBack;

/**
 * SDK自带退出弹窗(渠道无退出界面时显示)
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Context context, final ExitCallBack callBack) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView text = new TextView(context);
        text.setText("确定退出游戏吗？");
        root.addView(text);
        Button exit = new Button(context);
        exit.setText("退出");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog is already gone if exitSuccess
                // finishes the activity or process.
                dismiss();
                if (callBack != null) callBack.exitSuccess();
            }
        });
        root.addView(exit);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) callBack.exitCancel();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }
}
