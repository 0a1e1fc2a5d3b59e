/*
 * Receives the string result of a script run through callJs.
 */
package com.dravedex.app.webview.base;

public interface CallBackWebViewListerner {

    void callBack(String data);
}
