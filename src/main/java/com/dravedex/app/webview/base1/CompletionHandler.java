package com.dravedex.app.webview.base1;

/**
 * 异步 JS 桥方法的回调：complete 把结果交回调用它的页面。
 */
public interface CompletionHandler<T> {

    void complete(T value);
}
