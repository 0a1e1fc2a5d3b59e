/*
 * Lists the update log entries one per line and reports which button was tapped. In forced mode
 * (is_force non-zero) the cancel button is hidden and the back key cannot close the dialog, so
 * confirming is the only choice. Confirm leaves the dialog open for the listener; cancel reports
 * false and then dismisses.
 */
package com.dravedex.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravedex.app.R;

import java.util.ArrayList;

/**
 * 版本更新对话框：列出更新内容；强制更新（is_force != 0）时隐藏"暂不更新"且不可取消
 */
public class UpdateAppDialog extends Dialog implements View.OnClickListener {
    private ArrayList<String> update_logs;
    private int is_force;
    private OnCloseListener listener;

    public UpdateAppDialog(Context context, int themeResId, ArrayList<String> update_logs, int is_force, OnCloseListener listener) {
        super(context, themeResId);
        this.update_logs = update_logs;
        this.is_force = is_force;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        StringBuilder logs = new StringBuilder();
        // Null logs leave the text empty; ["a","b"] becomes "a\nb", with no trailing newline.
        if (update_logs != null) {
            for (int i = 0; i < update_logs.size(); i++) {
                if (i > 0) {
                    logs.append("\n");
                }
                logs.append(update_logs.get(i));
            }
        }
        ((TextView) findViewById(R.id.update_logs)).setText(logs);
        TextView cancel = findViewById(R.id.update_cancel);
        findViewById(R.id.update_confirm).setOnClickListener(this);
        cancel.setOnClickListener(this);
        if (is_force != 0) {
            cancel.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.update_confirm);
        }
        // The listener runs first, so it still sees the dialog showing before cancel dismisses it.
        if (v.getId() == R.id.update_cancel) {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
