/*
 * Builds a new Dialog on every showMessageDialog call, filled with the given title, message and
 * button texts. Each button calls the listener with confirm false or true and leaves closing to
 * the listener or to dismiss(). The dialog field keeps only the latest one built, which is the
 * dialog dismiss() closes.
 */
package com.dravedex.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravedex.app.R;

/**
 * 通用提示对话框：标题、内容、取消/确认两个按钮
 */
public class MessageDialog {
    private Context context;
    private Dialog dialog;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void showMessageDialog(String title, String message, String cancelText, String confirmText, final OnCloseListener listener) {
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_message);
        ((TextView) dialog.findViewById(R.id.message_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.message_content)).setText(message);
        TextView cancel = dialog.findViewById(R.id.message_cancel);
        TextView confirm = dialog.findViewById(R.id.message_confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, false);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, true);
                }
            }
        });
        // Shown at once; the back key can cancel it without calling the listener.
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show or once the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
