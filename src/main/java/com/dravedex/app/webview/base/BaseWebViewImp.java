package com.dravedex.app.webview.base;

import java.util.ArrayList;

public interface BaseWebViewImp {

    /**
     * 加载布局
     */
    int initInflater();

    /**
     * 加载链接（子类选择）
     */
    String loadUrl();

    /**
     * 加载完成回调
     */
    void success();

    /**
     * webview 写入 BaseObject
     */
    BaseObject getObjcet();


    /**
     * Native 调用 js 方法
     */
    void callJs(String jsfunction, ArrayList params, CallBackWebViewListerner callBackWebViewListerner);
}
