/*
 * Shows and hides four kinds of dialog and tracks at most one instance of each in a static field.
 * The exit, action and notice show methods dismiss any tracked dialog of their kind before
 * building a new one, while the message dialog is reused if one already exists. Each shown dialog
 * gets a dismiss listener that calls the matching dismiss method, which clears the field so the
 * next show call starts fresh.
 */
package com.lanritra.basicprj.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.ExitCallBack;
import com.lanritra.basicprj.ui.ActionDialog;
import com.lanritra.basicprj.ui.ExitDialog;
import com.lanritra.basicprj.ui.MessageDialog;
import com.lanritra.basicprj.ui.NoticeDialog;

/**
 * Description:控制dialog的显示与隐藏
 */

public class DialogManager2 {
    private static ActionDialog actionDialog;
    private static NoticeDialog noticeDialog;
    private static ExitDialog exitDialog;
    private static MessageDialog messageDialog;
    private static DialogManager2 instance;

    private DialogManager2() {
    }

    /**
     * Creates the single instance on first use. The dialog fields are static, so they are shared
     * no matter which instance is used.
     */
    public static DialogManager2 getInstance() {
        if (instance == null) {
            instance = new DialogManager2();
        }
        return instance;
    }

    public ExitDialog showExitDialog(Context context, ExitCallBack callBack) {
        //显示之前先把之前的dismiss掉
        if (exitDialog != null) {
            dismissExitDialog();
        }
        exitDialog = new ExitDialog(context, callBack);
        exitDialog.show();
        // Once this dialog closes, the listener clears the static reference, so the next show call
        // builds a new dialog. A late call from a replaced dialog leaves its successor alone.
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog == exitDialog) dismissExitDialog();
            }
        });
        return exitDialog;
    }

    public ActionDialog showActionDialog(final Context context, String title, ActionCallBack actionCallBack) {
        //显示之前先把之前的dismiss掉
        if (actionDialog != null) {
            dismissActionDialog();
        }
        actionDialog = new ActionDialog(
                context);
        actionDialog.setActionCallBack(actionCallBack);
        // The title is applied after show(), and a null title leaves whatever title the dialog
        // sets by itself.
        actionDialog.show();
        if (title != null) {
            actionDialog.setTitleText(title);
        }
        // This uses the same identity check as the exit dialog, so the dismissal of a replaced
        // action dialog does not clear the dialog now tracked.
        actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog == actionDialog) dismissActionDialog();
            }
        });
        return actionDialog;
    }

    public MessageDialog showMessageDialog(Context context, CharSequence message) {
        // Unlike the other show methods, this one reuses an existing message dialog instead of
        // replacing it, so repeated calls update a single dialog.
        if (messageDialog == null) {
            messageDialog = new MessageDialog(
                    context);
        }
        // The listener is set again on every call. A dialog keeps only one dismiss listener, so
        // each call replaces the previous listener rather than adding another.
        messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog == messageDialog) dismissMessageDialog();
            }
        });
        messageDialog.show();
        // A null or empty message skips setMessage, so a reused dialog keeps its earlier text.
        if (!TextUtils.isEmpty(message) && messageDialog != null) {
            messageDialog.setMessage(message);
        }
        return messageDialog;
    }

    public NoticeDialog showNoticeDialog(Context context, NoticeBean noticeBean, ActionCallBack actionCallBack) {
        //显示之前先把之前的dismiss掉
        if (noticeDialog != null) {
            dismissNoticeDialog();
        }
        noticeDialog = new NoticeDialog(context, noticeBean, actionCallBack);
        noticeDialog.show();
        noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog == noticeDialog) dismissNoticeDialog();
            }
        });
        return noticeDialog;
    }

    public void dismissExitDialog() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        exitDialog = null;
    }

    public void dismissActionDialog() {
        // The dismiss call is skipped for a dialog that is no longer showing, but the field is
        // cleared in every case.
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        actionDialog = null;
    }

    public void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = null;
    }

    public void dismissNoticeDialog() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        noticeDialog = null;
    }
}
