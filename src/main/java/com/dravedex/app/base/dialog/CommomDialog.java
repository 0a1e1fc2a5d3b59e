/*
 * Shows a fixed-layout dialog whose title and button labels replace the layout text only if set
 * before the first show, since onCreate reads them once. Both buttons call the listener, with
 * confirm true only for submit. The dialog never dismisses itself, so the listener must.
 */
package com.dravedex.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravedex.app.R;

/**
 * 服务协议和隐私政策对话框：标题、协议说明、取消/确认两个按钮，不可取消
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String negativeName;
    private String positiveName;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument picks this version, which only
     * stores the text for onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setNegativeButton(String name) {
        this.negativeName = name;
    }

    public void setPositiveButton(String name) {
        this.positiveName = name;
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // The back key cannot close it, so the listener is the only way out.
        setCancelable(false);
        TextView titleTxt = findViewById(R.id.commom_title);
        TextView cancelTxt = findViewById(R.id.commom_cancel);
        TextView submitTxt = findViewById(R.id.commom_submit);
        // A null value keeps the layout's default text.
        if (title != null) {
            titleTxt.setText(title);
        }
        if (negativeName != null) {
            cancelTxt.setText(negativeName);
        }
        if (positiveName != null) {
            submitTxt.setText(positiveName);
        }
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any click other than submit, which means cancel, reports false.
            listener.onClick(this, v.getId() == R.id.commom_submit);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
