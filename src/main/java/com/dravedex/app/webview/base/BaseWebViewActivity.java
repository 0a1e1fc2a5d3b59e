/*
 * Abstract activity hosting an X5 web view, where subclasses supply the layout, URL, bridge object
 * and load-finished callback through BaseWebViewImp. onCreate inflates the layout, finds the views
 * and calls loadhtml, which registers the bridge under the name "android", installs the clients
 * and loads the URL. onRestart repeats loadhtml. Links with "http" are routed through
 * X5WebView.loadOwnPage, and the back key walks web history before finishing. callJs builds a
 * javascript: call with quoted string arguments and passes the result to a listener.
 */
package com.dravedex.app.webview.base;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dravedex.app.R;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

public abstract class BaseWebViewActivity extends BaseActivity implements BaseWebViewImp {
    public X5WebView webView;
    public ProgressBar progressBar;
    /**
     * Updated by onReceivedTitle each time the page reports a title.
     */
    public String titleName = "";
    public LoadingDialog loadingDialog;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(initInflater());

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);

        loadhtml();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the stopped state reloads the page and registers a new bridge object.
        loadhtml();
    }

    /**
     * 加载网页
     */
    public void loadhtml() {
        String url = loadUrl();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Builds a new bridge from getObjcet on every load; "android" is the name page script uses
        // to call it.
        webView.addJavascriptInterface(getObjcet(), "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleName = title;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // The progress bar is shown when a page starts and hidden when it finishes, right
                // before the subclass's success() hook runs.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                progressBar.setVisibility(View.GONE);
                success();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every navigation is consumed by returning true: URLs containing "http" go
                // through X5WebView.loadOwnPage and all others are not loaded.
                if (url.contains("http")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        X5WebView.loadOwnPage(webView, url);
                    } else {
                        X5WebView.loadOwnPage(webView, url);
                    }
                    return true;
                } else {
                    return true;
                }
            }
        });

        // A missing or empty "url" extra leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public String loadUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through web history and consumes the key; with no history it finishes
        // the activity and then passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != webView && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void callJs(String jsfunction, ArrayList params, final CallBackWebViewListerner callBackWebViewListerner) {
        // Builds e.g. "javascript:f('1','a')" from jsfunction "f" and params [1, "a"]; an empty
        // list gives "javascript:f()".
        StringBuffer script = new StringBuffer("javascript:");
        script.append(jsfunction);
        script.append("(");

        for (int i = 0; i < params.size(); i++) {
            if (i < params.size() - 1) {
                script.append("'" + params.get(i) + "'");
                script.append(",");
            } else {
                script.append("'" + params.get(i) + "'");
            }
        }
        script.append(")");
        webView.evaluateJavascript(script.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The listener is optional; a null one simply drops the script's return value.
                if (callBackWebViewListerner != null)
                    callBackWebViewListerner.callBack(value);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开启X5全屏播放
     */
    private void enableX5FullscreenFunc() {
        // All four video helpers send the same "setVideoParams" bundle and differ only in the flag
        // values, and each does nothing when the X5 extension is unavailable.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏
            //supportLiteWnd，false：关闭，true开启
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }


    /**
     * 关闭X5全屏，改用标准全屏
     */
    private void disableX5FullscreenFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);//true表示标准全屏，false表示X5全屏
            //supportLiteWnd，false：关闭，true开启
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * 开启小屏播放的界面
     */
    private void enableLiteWndFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏
            //supportLiteWnd，false：关闭，true开启
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }


    /**
     * 页面内全屏播放模式
     */
    private void enablePageVideoFunc() {
        if (webView.getX5WebViewExtension() != null) {
            // Unlike the other video helpers, this one also shows a toast.
            Toast.makeText(this, "页面内全屏播放模式", Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏
            //supportLiteWnd，false：关闭，true开启
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }
}
