/*
 * A plain web view screen without title handling. When the page reports success, it passes the app
 * id and the stored token to the page's receiveParams function, or opens PhoneLoginActivity when
 * no token is saved. Its bridge object adds no methods beyond WebViewBaseObject1, and clicks
 * routed to onClick do nothing.
 */
package com.dravedex.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import com.dravedex.app.AppApplication;
import com.dravedex.app.R;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.app.webview.base.BaseWebViewActivity;
import com.dravedex.app.webview.base.CallBackWebViewListerner;
import com.dravedex.app.webview.base.WebViewBaseObject1;
import com.dravedex.app.webview.base.X5WebView;
import com.dravedex.base.SharedPreferencesUtils;

import java.util.ArrayList;

public class AutoWebViewActivity extends BaseWebViewActivity {


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public WebViewBaseObject1 getObjcet() {
        return new MyWebViewBaseObject(this);
    }

    @Override
    public void success() {
        final ArrayList list = new ArrayList();
        // A blank stored TOKEN sends the user to login, and the page receives nothing.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            startActivity(new Intent(this, PhoneLoginActivity.class));
        } else {
            // receiveParams gets the app id first and the token second, both as strings.
            list.add(String.valueOf(AppApplication.APPID));
            list.add(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")));

            callJs("receiveParams", list, new CallBackWebViewListerner() {
                @Override
                public void callBack(String mes) {

                }
            });
        }
    }


    /**
     * It declares no methods, so the page sees only what WebViewBaseObject1 exposes.
     */
    class MyWebViewBaseObject extends WebViewBaseObject1 {

        public MyWebViewBaseObject(Context context) {
            super(context);
        }

    }

    @Override
    public int initInflater() {
        return R.layout.basewebviewactivity_layout;
    }

    @Override
    public void onClick(View v) {

    }
}
