/*
 * A web view screen with a title bar. When the page reports success, it either passes the app id
 * and the saved login token to the page's receiveParams function or opens phone login when no
 * token is stored. Its JavaScript bridge exposes aliPay and wxPay, and each asks MySelfService for
 * order data. The wxPay reply is posted as message 0 to handler, which reads the payOrder fields
 * on the handler's thread and calls wxaPayUtils.wxPay. The back arrow steps back through web
 * history and closes the screen when there is none left.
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
import android.view.View;
import android.webkit.JavascriptInterface;

import com.dravedex.app.AppApplication;
import com.dravedex.app.R;
import com.dravedex.app.base.AliPayUtil;
import com.dravedex.app.base.WxaPayUtils;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.app.service.MySelfService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.app.webview.base.BaseWebViewActivity;
import com.dravedex.app.webview.base.CallBackWebViewListerner;
import com.dravedex.app.webview.base.WebViewBaseObject1;
import com.dravedex.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

public class AutoTitleWebViewActivity extends BaseWebViewActivity {
    /**
     * Built in onCreate, so it is bound to the Looper of the thread running onCreate; it acts only
     * on messages whose what is 0.
     */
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
    public WebViewBaseObject1 getObjcet() {
        // Each call returns a new bridge object bound to this activity.
        return new MyWebViewBaseObject(this);
    }

    @Override
    public void success() {
        final ArrayList list = new ArrayList();
        // String.valueOf turns the stored value into text; a blank token sends the user to
        // PhoneLoginActivity instead of calling the page.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            startActivity(new Intent(this, PhoneLoginActivity.class));
        } else {
            // receiveParams receives the app id first and the token second.
            list.add(String.valueOf(AppApplication.APPID));
            list.add(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")));
            // The page's reply is ignored.
            callJs("receiveParams", list, new CallBackWebViewListerner() {
                @Override
                public void callBack(String mes) {

                }
            });
        }

        // This runs on both branches, so the title and the back handler are set even when login is
        // opened.
        setTitleName(titleName);
        titleBar_back.setOnClickListener(new MyOnclcikLister());

    }

    class MyOnclcikLister implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The screen finishes only when there is no history left; otherwise it goes one page
            // back.
            if (webView != null && !webView.canGoBack()) {
                finish();
            } else {
                webView.goBack();
            }
        }
    }

    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    // msg.obj is the "data" value from the service reply; Gson serialises it to a
                    // tree, and getAsJsonObject requires that tree to be a JSON object.
                    JsonObject out = new Gson().toJsonTree(msg.obj).getAsJsonObject();
                    JsonObject product = (JsonObject) out.get("payOrder");
                    // Every key read here must be present, because get returns null for a missing
                    // key and getAsString would then throw.
                    String appid = product.get("appid").getAsString();
                    String partnerid = product.get("partnerid").getAsString();
                    String prepayid = product.get("prepayid").getAsString();
                    String nonceStr = product.get("noncestr").getAsString();
                    String timeStamp = product.get("timestamp").getAsString();
                    String packageValue = product.get("package").getAsString();
                    String sign = product.get("sign").getAsString();
                    wxaPayUtils.wxPay(appid, partnerid, prepayid, nonceStr, timeStamp, packageValue, sign);
                }
                // Returning false lets Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }

    class MyWebViewBaseObject extends WebViewBaseObject1 {

        public MyWebViewBaseObject(Context context) {
            super(context);
        }

        /**
         * WebView calls this from page JavaScript on its bridge thread, not on the main thread.
         */
        @JavascriptInterface
        public void aliPay(String order) {
            // The order goes to the service with "1" and "alipay". On success, alpay gets an empty
            // string and handler with code 1, which handleMessage here does not act on.
            MySelfService.getInstance(AutoTitleWebViewActivity.this).getUpgrade_agentinfo(order, "1", "alipay", "", new ServiceCallBack() {
                @Override
                public void success(HashMap hashMap) {
                    AliPayUtil.alpay(AutoTitleWebViewActivity.this, "", handler, 1);
                }

                @Override
                public void fail(HashMap hashMap) {

                }
            });
        }

        @JavascriptInterface
        public void wxPay(String order) {
            MySelfService.getInstance(AutoTitleWebViewActivity.this).getUpgrade_agentinfo(order, "1", "wxpay", "", new ServiceCallBack() {
                @Override
                public void success(HashMap hashMap) {
                    // The reply is handed over through handler, so the payment call runs on the
                    // handler's thread rather than on the thread that delivered this callback.
                    Message msg = new Message();
                    msg.what = 0;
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

    @Override
    public int initInflater() {
        return R.layout.basewebviewa_title_layout;
    }
}
