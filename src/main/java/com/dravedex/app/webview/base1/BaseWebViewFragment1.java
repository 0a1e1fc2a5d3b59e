/*
 * Hosts the same web page setup in a fragment. onCreateView inflates the subclass layout into
 * mView. onViewCreated then finds the DWebView, progress bar and frame, registers the subclass
 * bridge object without a namespace, hooks the progress, title and finish callbacks, and loads a
 * url. The url comes from the fragment arguments first and falls back to the hosting activity's
 * intent.
 */
package com.dravedex.app.webview.base1;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravedex.app.R;
import com.dravedex.app.webview.base.BaseObject;
import com.dravedex.app.webview.base.WebViewBaseObject1;

/**
 * BaseWebViewActivity1 的 Fragment 版：加载参数（或所在页面 intent）中的 url，把 getObjcet1() 注册给页面调用。
 */
public abstract class BaseWebViewFragment1 extends Fragment {
    public View mView;
    public DWebView webView;
    public ProgressBar progressBar;
    public FrameLayout webFrameLayout;
    public String titleName = "";
    public WebViewBaseObject1 mBaseObject;

    /**
     * 加载布局
     */
    public abstract int initInflater();

    public abstract BaseObject getObjcet();

    /**
     * 注册给页面的 JS 桥对象
     */
    public abstract WebViewBaseObject1 getObjcet1();

    /**
     * 加载完成回调
     */
    public void success() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(initInflater(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = mView.findViewById(R.id.webView);
        progressBar = mView.findViewById(R.id.progressBar);
        webFrameLayout = mView.findViewById(R.id.webFrameLayout);
        mBaseObject = getObjcet1();
        webView.addJavascriptInterface(mBaseObject, null);
        webView.showPagesIn(progressBar, title -> {
            titleName = title;
            // This is looked up on every title change; layouts without a title bar simply skip the
            // text update.
            TextView titleView = mView.findViewById(R.id.titleBar_title);
            if (titleView != null) {
                titleView.setText(title);
            }
        }, this::success);
        // For example, arguments with no or an empty url fall through to the activity intent; if
        // both are empty, nothing is loaded.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (TextUtils.isEmpty(url) && getActivity() != null) {
            url = getActivity().getIntent().getStringExtra("url");
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 状态栏高度（px）
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns zero when the platform has no status_bar_height dimen, because getIdentifier
        // returns 0 for unknown resources.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
