/*
 * Extends X5WebView with a JSON bridge in both directions. Pages call native code through the
 * Bridge exposed as _dsbridge, which finds the target in namespaces and reflects on its annotated
 * methods. Async replies and callHandler scripts go back through evaluateJavascript on the main
 * thread via mainHandler. showPagesIn installs the clients the hosting screens rely on.
 */
package com.dravedex.app.webview.base1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.dravedex.app.webview.base.X5WebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 带 JS 桥的 WebView。
 * 页面调用原生：window._dsbridge.call("命名空间.方法名", '{"data":参数,"_dscbstub":"回调函数名"}')，
 * 调用 addJavascriptInterface 注册对象上带 @JavascriptInterface 的同名方法（参数为 Object 或 String，
 * 异步方法再带一个 CompletionHandler），同步方法的返回值以 {"code":0,"data":值} 返回，找不到方法返回 {"code":-1}；
 * 异步方法 complete(值) 时在主线程执行页面的 回调函数名(值)。
 * 原生调用页面：callHandler 调用页面注册在 window._dsf 中的函数，把返回值交给 OnReturnValue。
 */
public class DWebView extends X5WebView {
    private static final String TAG = "DWebView";
    /**
     * Maps each namespace to its bridge object. The empty-string key holds the object registered
     * with a null namespace, and a repeated namespace replaces the earlier object.
     */
    private final Map<String, Object> namespaces = new HashMap<>();
    private final Bridge bridge = new Bridge();
    /**
     * Bound to the main looper so runOnMain can hand work over from any other thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly, so the bridge is visible to the page as window._dsbridge but is
        // never entered in namespaces and cannot be reached through call().
        super.addJavascriptInterface(bridge, "_dsbridge");
    }

    /**
     * 注册桥对象；namespace 为 null 时页面直接用方法名调用，否则用 "namespace.方法名"（同时也挂到 window.namespace 上）。
     */
    @Override
    public void addJavascriptInterface(Object object, String namespace) {
        // Every object is stored here, but only named ones are also exposed to the engine.
        namespaces.put(namespace == null ? "" : namespace, object);
        if (namespace != null) {
            super.addJavascriptInterface(object, namespace);
        }
    }

    /**
     * 页面调用原生的入口（即 window._dsbridge）。
     */
    public Bridge getBridge() {
        return bridge;
    }

    /**
     * 在主线程执行一段 JS。
     */
    public void evaluateJavascript(final String script) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /**
     * 调用页面 window._dsf[method](args...)，返回值（JSON 解码后）交给 handler。
     */
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        // The arguments become a JSON array spliced in as apply's argument list; for example, args
        // {1, "a"} gives [1,"a"], and the page function runs as f(1,"a").
        String params = new JSONArray(Arrays.asList(args == null ? new Object[0] : args)).toString();
        // JSONObject.quote turns the method name into a JS string literal for the lookup. When
        // window._dsf or the function is missing, the script evaluates to null.
        final String script = "(function(){var f=window._dsf&&window._dsf[" + JSONObject.quote(method) + "];"
                + "return f?f.apply(window._dsf," + params + "):null;})()";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (handler == null) {
                            return;
                        }
                        try {
                            // The engine returns the script's value as JSON text, which is parsed
                            // back; for example, "5" becomes Integer 5, and "null" becomes
                            // JSONObject.NULL, which is passed on as null.
                            Object result = value == null ? null : new JSONTokener(value).nextValue();
                            handler.onValue(result == JSONObject.NULL ? null : (T) result);
                        } catch (Exception e) {
                            // Parse errors and exceptions thrown inside the handler are only
                            // logged.
                            Log.e(TAG, "callHandler " + value, e);
                        }
                    }
                });
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // Runs the work inline when already on the main thread, keeping its order relative to the
        // caller; otherwise it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static Method find(Class<?> cls, String name, Class<?>... types) {
        try {
            Method method = cls.getMethod(name, types);
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                return null;
            }
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            try {
                // Splits the name at the last dot: "ns.sub.fn" gives namespace "ns.sub" and method
                // "fn", while a bare "fn" uses the empty-key object.
                int dot = methodName.lastIndexOf('.');
                Object target = namespaces.get(dot < 0 ? "" : methodName.substring(0, dot));
                String name = methodName.substring(dot + 1);
                // A null or empty argument string is treated as {}, which leaves data null and no
                // callback.
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                Object data = args.opt("data");
                if (data == JSONObject.NULL) {
                    data = null;
                }
                final String callback = args.has("_dscbstub") ? args.getString("_dscbstub") : null;
                if (target == null) {
                    return "{\"code\":-1}";
                }
                Class<?> cls = target.getClass();
                Method async = find(cls, name, Object.class, CompletionHandler.class);
                Method byObject = find(cls, name, Object.class);
                Method byString = find(cls, name, String.class);
                // Picks the String overload when data is a string or no Object overload exists;
                // for example, with both overloads present, data 42 picks Object and data "x"
                // picks String.
                Method one = byString != null && (data instanceof String || byObject == null) ? byString : byObject;
                JSONObject ret = new JSONObject();
                ret.put("code", 0);
                // The async form wins when the page passed a callback name, or when no sync
                // overload exists. The call then returns {"code":0} at once, and the result
                // arrives later.
                if (async != null && (callback != null || one == null)) {
                    async.invoke(target, data, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object value) {
                            if (callback == null) {
                                return;
                            }
                            try {
                                JSONObject result = new JSONObject();
                                result.put("code", 0);
                                result.put("data", value);
                                // Wrapping the value in a JSONObject serialises it as a JS
                                // literal; the script reads .data back and then deletes the
                                // one-shot global callback.
                                evaluateJavascript(callback + "(" + result + ".data);delete window." + callback + ";");
                            } catch (Exception e) {
                                Log.e(TAG, "complete " + methodName, e);
                            }
                        }
                    });
                } else if (one != null) {
                    // For the String overload, non-string data goes through toString, so 42
                    // becomes "42".
                    ret.put("data", one.invoke(target, one == byString && data != null ? data.toString() : data));
                } else {
                    return "{\"code\":-1}";
                }
                return ret.toString();
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName, e);
                return "{\"code\":-1}";
            }
        }
    }

    /**
     * The clients of the pages that BaseWebViewActivity1 and BaseWebViewFragment1 show: the progress bar
     * follows loading, each page title goes to onTitle, onFinished runs when a page has loaded, and only
     * http links to the app's own pages are loaded, in place (other sites open in the browser).
     */
    void showPagesIn(ProgressBar progressBar, ValueCallback<String> onTitle, Runnable onFinished) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                onTitle.onReceiveValue(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                onFinished.run();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation in this view. Urls containing http go to
                // loadOwnPage, which loads the app's own hosts here and sends other http(s) links
                // to the browser; all other urls are dropped.
                if (url.contains("http")) {
                    loadOwnPage(view, url);
                }
                return true;
            }
        });
    }
}
