package com.dravedex.app.webview.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.dravedex.base.Url;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯 X5 内核的 WebView：开启 JavaScript 与 DOM 存储，链接在本视图内打开。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    /**
     * Loads a link in the view when it is one of the app's own pages (on the host of a base address in Url);
     * another http site opens in the browser, away from the bridge the view gives its pages.
     */
    public static void loadOwnPage(WebView view, String url) {
        Uri uri = Uri.parse(url);
        Url urls = Url.getInstance();
        for (String base : new String[]{urls.BASEURL, urls.BASE_EXPRESS, urls.BASE_HTML_URL}) {
            if (uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(base).getHost())) {
                view.loadUrl(url);
                return;
            }
        }
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
