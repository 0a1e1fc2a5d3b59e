/*
 * Hosts a DWebView in an activity. onCreate inflates the subclass layout, registers the subclass
 * bridge object without a namespace, wires the progress, title and load-finished callbacks through
 * showPagesIn, and then loads the intent's url. The layout must contain the webView, progressBar
 * and webFrameLayout ids. Back presses walk the web history before closing the activity.
 */
package com.dravedex.app.webview.base1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dravedex.app.R;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.webview.base.BaseObject;
import com.dravedex.app.webview.base.WebViewBaseObject1;

/**
 * 带 JS 桥（DWebView）的网页页面：加载 intent 的 url，把 getObjcet1() 注册给页面调用。
 */
public abstract class BaseWebViewActivity1 extends BaseActivity {
    public DWebView webView;
    public ProgressBar progressBar;
    public FrameLayout webFrameLayout;
    public String titleName = "";
    public WebViewBaseObject1 mBaseObject;

    /**
     * 加载布局
     */
    public abstract int initInflater();

    /**
     * 加载完成回调
     */
    public abstract void success();

    public abstract BaseObject getObjcet();

    /**
     * 注册给页面的 JS 桥对象
     */
    public abstract WebViewBaseObject1 getObjcet1();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initInflater());
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        webFrameLayout = findViewById(R.id.webFrameLayout);
        mBaseObject = getObjcet1();
        // A null namespace stores the object under the empty key, so pages call its methods by
        // bare name through _dsbridge and it is not exposed as a window property.
        webView.addJavascriptInterface(mBaseObject, null);
        webView.showPagesIn(progressBar, title -> {
            titleName = title;
            // The title bar is optional in the layout; without it the title is only kept in
            // titleName.
            if (findViewById(R.id.titleBar_title) != null) {
                setTitleName(title);
            }
        }, this::success);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
