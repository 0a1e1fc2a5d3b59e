/*
 * Shows the loading layout in a dialog. Taps outside leave it open, while the back key can still
 * cancel it.
 */
package com.dravedex.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dravedex.app.R;

/**
 * 加载中对话框：居中的进度圈加"加载中..."，点外面不消失
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
