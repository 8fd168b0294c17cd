/*
 * Builds a two-button confirmation dialog in code, with no layout file: a title line, then confirm
 * and cancel buttons stacked vertically. A click only forwards its fixed action code to whatever
 * ActionCallBack is set at that moment, with null as the data. The dialog does not dismiss itself,
 * so the callback owner must close it.
 */
package com.lanritra.basicprj.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritra.basicprj.callback.ActionCallBack;

/**
 * 确认弹窗: 确定回调 action 1, 取消回调 action 3
 */
public class ActionDialog extends Dialog {
    /**
     * Kept as a field so setTitleText can replace the default title after construction, even while
     * the dialog is showing.
     */
    private final TextView titleView;
    /**
     * Read at click time rather than captured at construction, so setActionCallBack may be called
     * before or after show(); while it is null, clicks do nothing.
     */
    private ActionCallBack actionCallBack;

    public ActionDialog(Context context) {
        super(context);
        // With cancelling disabled, back and outside touches do not close the dialog, so the
        // buttons are the only way out.
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        titleView = new TextView(context);
        titleView.setText("提示");
        root.addView(titleView);
        root.addView(button(context, "确定", 1));
        root.addView(button(context, "取消", 3));
        setContentView(root);
    }

    /**
     * Each button captures its own action code through the final parameter, which is why confirm
     * and cancel can share one listener shape.
     */
    private Button button(Context context, String text, final int action) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionCallBack != null) {
                    // The second argument is always null here, so receivers must not expect data
                    // from this dialog.
                    actionCallBack.onActionResult(action, null);
                }
            }
        });
        return button;
    }

    /**
     * Replaces any earlier callback, and null turns the buttons into no-ops.
     */
    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
