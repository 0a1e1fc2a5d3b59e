/*
 * Shows one web page in an X5 web view, with the URL and title taken from the launching intent.
 * The web view is built in code on the first onResume and added to a FrameLayout container. From
 * then on, its client intercepts every URL load: a custom scheme can close the screen, download
 * links go to the system, tel: links are dialled after a permission check, and everything else
 * loads in place. The chrome client swaps the web view for a full-screen custom view, such as a
 * video, and back. Back presses walk the web history before closing, and onDestroy detaches and
 * destroys the web view.
 */
package com.dravedex.app.bdqqjm;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.app.R;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.base.PhoneUtil;
import com.dravedex.app.webview.base.X5WebView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebUrlActivity extends BaseActivity {

    @BindView(R.id.titlebar_back_icon)
    ImageView titlebarBackIcon;
    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.iv_withdrawal_log)
    ImageView ivWithdrawalLog;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;
    @BindView(R.id.titleBar_content)
    RelativeLayout titleBarContent;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    /**
     * The container with id webView, not the web view itself; the web view is created in initView
     * and held in the webView field.
     */
    @BindView(R.id.webView)
    FrameLayout layout;
    /**
     * Null until initView runs. onResume, onBackPressed and onDestroy use that null to mean not
     * created yet.
     */
    X5WebView webView;
    private String url;



    /**
     * Only sets the layout and binds views; the web view is built on the first resume.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url);
        ButterKnife.bind(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    @Override
    protected void onResume() {

        super.onResume();
        // initView runs on the first resume only, so a return to this activity keeps its one web
        // view and the page shown in it.
        if (webView == null) initView();

    }


    /**
     * Reads the "url" and "title" extras sent by callers such as the personal centre page. The
     * title falls back to a fixed instructions label when no title extra is given.
     */
    public void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        if (intent.getStringExtra("title") != null) {
            titleBarTitle.setText(intent.getStringExtra("title"));
        } else {
            titleBarTitle.setText("操作说明");
        }


        titleBarBack.setOnClickListener(view -> {
            finish();
        });
        // Created with the activity as context and no attributes, then sized to fill the
        // container.
        webView = new X5WebView(this, null);
        layout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);//支持JavaScript
        webSetting.setUseWideViewPort(true);//将图片调整到适应webview的大小
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕（非重要）
        webSetting.setSupportZoom(true); // 支持缩放
        webSetting.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSetting.setDisplayZoomControls(false);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_DEFAULT uses the cache as HTTP headers allow.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setGeolocationEnabled(true); // 地理位置请求
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("TAG", url);
                if (url.startsWith("yzxbd://")) {
                    if (url.contains("goback")) {
                        finish();
                    }

                } else if (url.contains("download") && url.contains("bdq")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("tel:")) {
                    // "tel:" alone has length 4 and nothing to dial, so it is swallowed.
                    if (url.length() < 5) {
                        return true;
                    }

                    // For example, "tel:123" becomes "123".
                    String phone = url.substring(4);//去掉电话前面的协议
                    // Only numbers that pass PhoneUtil.isMobileNO are dialled; others are ignored.
                    if (PhoneUtil.isMobileNO(phone)) {
                        // ACTION_CALL dials without user confirmation and needs CALL_PHONE, so the
                        // permission is requested at runtime first. The subscriber gets one result
                        // saying whether it was granted.
                        new RxPermissions(WebUrlActivity.this)
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                                    } else {
                                        Toast.makeText(WebUrlActivity.this, "权限被拒绝", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            // The full-screen view while one is shown, and null otherwise.
            private View customView;
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The player's view takes the web view's place in the same parent, so the page is
                // hidden rather than covered. The window then goes full screen.
                super.onShowCustomView(view, customViewCallback);
                ViewGroup parent = (ViewGroup) WebUrlActivity.this.webView.getParent();
                parent.removeView(WebUrlActivity.this.webView);
                view.setBackgroundColor(Color.TRANSPARENT);
                parent.addView(view);
                this.customView = view;
                setFullScreen();

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // customView is set only in onShowCustomView, so a hide without a prior show does
                // nothing.
                if (null != this.customView) {
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(this.customView);
                    // Puts the web view back into the parent the custom view occupied, then leaves
                    // full screen.
                    parent.addView(WebUrlActivity.this.webView);
                    this.customView = null;
                    quitFullScreen();
                }
            }

        });

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Steps back through page history first. After two link clicks, two presses return to the
     * first page, and a third closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }




    /**
     * Dereferences webView, so it can only be called after initView has created it.
     */
    protected void configPlaySetting() {
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏

        data.putBoolean("supportLiteWnd", true);//false：关闭小窗；true：开启小窗

        data.putInt("DefaultVideoScreen", 1);//1：以页面内开始播放，2：以全屏开始播放


        // The bundle keys are read by the X5 extension through invokeMiscMethod.
        webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

    }




    /**
     * The clients are removed first so page events during teardown cannot call finish or
     * startActivity. The view is stopped, detached from its parent and cleared before destroy is
     * called last.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();

        }
        super.onDestroy();
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏
     */
    private void quitFullScreen() {
        // Masks FLAG_FULLSCREEN out of the window attributes, then also clears
        // FLAG_LAYOUT_NO_LIMITS in case it is set.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Returns false without opening anything when the TBS player can't be used, so a caller can
     * fall back. Returns true once the URL has been handed to TbsVideo.
     */
    protected boolean playVideoByTbs(String url) {
        if (TbsVideo.canUseTbsPlayer(this)) {
            Bundle extra = new Bundle();
            extra.putInt("screenMode", 102);
            TbsVideo.openVideo(this, url, extra);
            return true;
        }
        return false;
    }
}
