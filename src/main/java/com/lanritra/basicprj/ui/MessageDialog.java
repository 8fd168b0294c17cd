/*
 * Shows a single padded text line as a progress message that the user cannot close. The owner sets
 * the text through setMessage and must dismiss the dialog itself.
 */
package com.lanritra.basicprj.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 进度提示弹窗
 */
public class MessageDialog extends Dialog {
    private final TextView messageView;

    public MessageDialog(Context context) {
        super(context);
        // Back and outside touches are ignored, so the dialog stays up until code calls dismiss().
        setCancelable(false);
        messageView = new TextView(context);
        messageView.setPadding(40, 40, 40, 40);
        setContentView(messageView);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
