/*
 * Callback that receives the JSON-decoded result of a page function.
 */
package com.dravedex.app.webview.base1;

/**
 * DWebView.callHandler 调用页面函数后的返回值回调。
 */
public interface OnReturnValue<T> {

    void onValue(T value);
}
