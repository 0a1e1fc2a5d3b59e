/*
 * A web view screen with a title bar built on BaseWebViewActivity1. When the page reports success,
 * it injects a script that makes links navigate in place and hides two page elements half a second
 * later, then sets the title and the back handler. It exposes the same aliPay and wxPay bridge as
 * AutoTitleWebViewActivity, and wxPay results are routed through handler into wxaPayUtils.wxPay.
 * Both getObjcet and getObjcet1 supply that bridge.
 */
package com.dravedex.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.dravedex.app.R;
import com.dravedex.app.base.AliPayUtil;
import com.dravedex.app.base.WxaPayUtils;
import com.dravedex.app.service.MySelfService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.app.webview.base.BaseObject;
import com.dravedex.app.webview.base.WebViewBaseObject1;
import com.dravedex.app.webview.base1.BaseWebViewActivity1;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class AutoTitleWebViewActivity1 extends BaseWebViewActivity1 {
    private Handler handler;
    WxaPayUtils wxaPayUtils;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initHandler();
        } catch (Exception e) {

        }
        wxaPayUtils = new WxaPayUtils(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This only logs, and only when the launching intent carries a non-empty "share" extra;
        // nothing else happens on restart.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("share"))) {
            Log.i("-----------", "asdas");
        }
    }

    @Override
    public WebViewBaseObject1 getObjcet1() {
        // Each call to either accessor builds a separate MyWebViewBaseObject instance.
        return new MyWebViewBaseObject(this);
    }

    @Override
    public BaseObject getObjcet() {
        return new MyWebViewBaseObject(this);
    }

    @Override
    public void success() {

        // The script rebinds every anchor's onclick to set window.location.href from its href
        // attribute, keeping navigation inside this WebView. The two setTimeout calls hide the
        // first element with one class name and the element with one id 500 ms later; if an
        // element is absent at that moment, that timer's script throws and hides nothing.
        webView.loadUrl("javascript:" + "var href=document.getElementsByTagName('a');\n" +
                "\n" +
                "for(var i=0;i<href.length;i++){\n" +
                "href[i].onclick=function(){\n" +
                "window.location.href=this.getAttribute(\"href\");\n" +
                "}\n" +
                "};setTimeout(function(){document.getElementsByClassName('nZ5uAp1XCP-BKExYE5MQG')[0].style.display='none'},500);setTimeout(function(){document.getElementById('J_BottomSmartBannerLink').style.display='none'},500);" + "");

        // titleName comes from the base class.
        setTitleName(titleName);
        titleBar_back.setOnClickListener(new MyOnclcikLister());

    }

    class MyOnclcikLister implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Nothing happens when webView is null; otherwise the screen closes only once web
            // history is exhausted.
            if (webView != null) {
                if (!webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
            }
        }
    }

    class MyWebViewBaseObject extends WebViewBaseObject1 {

        public MyWebViewBaseObject(Context context) {
            super(context);
        }

        @JavascriptInterface
        public void aliPay(String order) {
            MySelfService.getInstance(AutoTitleWebViewActivity1.this).getUpgrade_agentinfo(order, "1", "alipay", "", new ServiceCallBack() {
                @Override
                public void success(HashMap hashMap) {
                    // The order reaches the service with "1" and "alipay". On success, alpay
                    // receives an empty string and handler with code 1, which this handler's
                    // callback ignores.
                    AliPayUtil.alpay(AutoTitleWebViewActivity1.this, "", handler, 1);
                }

                @Override
                public void fail(HashMap hashMap) {

                }
            });
        }

        @JavascriptInterface
        public void wxPay(String order) {
            MySelfService.getInstance(AutoTitleWebViewActivity1.this).getUpgrade_agentinfo(order, "1", "wxpay", "", new ServiceCallBack() {
                @Override
                public void success(HashMap hashMap) {
                    Message msg = new Message();
                    msg.what = 0;
                    // The reply's "data" entry travels as msg.obj; message 0 is the only one
                    // handleMessage acts on.
                    msg.obj = hashMap.get("data");
                    handler.sendMessage(msg);
                    System.out.print(hashMap);
                }

                @Override
                public void fail(HashMap hashMap) {

                }
            });
        }

    }

    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    // toJsonTree serialises the reply data. getAsJsonObject needs a JSON object,
                    // and the cast needs payOrder to be one too.
                    JsonObject out = new Gson().toJsonTree(msg.obj).getAsJsonObject();
                    JsonObject product = (JsonObject) out.get("payOrder");
                    // Every key read below must exist, or getAsString on the null returned by get
                    // throws.
                    String appid = product.get("appid").getAsString();
                    String partnerid = product.get("partnerid").getAsString();
                    String prepayid = product.get("prepayid").getAsString();
                    String nonceStr = product.get("noncestr").getAsString();
                    String timeStamp = product.get("timestamp").getAsString();
                    String packageValue = product.get("package").getAsString();
                    String sign = product.get("sign").getAsString();
                    wxaPayUtils.wxPay(appid, partnerid, prepayid, nonceStr, timeStamp, packageValue, sign);
                }
                // Returning false lets Handler.handleMessage run after this callback.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // This only forwards to the base class; no request code is handled on this screen.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initInflater() {
        return R.layout.autotitlewebviewactiuvity_layout;
    }

}
