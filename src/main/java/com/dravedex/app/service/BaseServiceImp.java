/*
 * Sends HTTP requests through HttpUitl and turns each reply into a map handed to a
 * ServiceCallBack's success or fail. Every request method first checks isNetworkAvalible, then
 * sends the request and branches on the reply's "code". The variants differ in HTTP verb, whether
 * the static HttpUitl.TOKEN is refreshed from shared preferences first, which codes count as
 * success, and whether a server error raises a toast. UI side effects go through the one Handler
 * built in the constructor: a no-network toast, a server-message toast, and a logout that clears
 * the stored session and opens PhoneLoginActivity. Callbacks run directly on whatever thread
 * HttpUitl's callback uses, while handler work runs on the constructing thread's Looper.
 */
package com.dravedex.app.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.HttpUitl;
import com.dravedex.base.JsonUtils;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Each request method has the same shape: check connectivity, send through HttpUitl, read the body
 * in onResponse, pick a branch from the code, post a handler message and call success or fail. The
 * handler, context and startTime fields are shared by all calls made on one instance.
 */
public abstract class BaseServiceImp implements BaseService {

    /**
     * Most log lines here use this tag. callAsToken and callNoToast also log under the same text
     * written as a literal, and call's result log uses the literal "TAG" instead.
     */
    public static final String TAG = "LoginService";
    /**
     * Set in the constructor and bound to the Looper of the thread that built this object. HTTP
     * callbacks post messages to it so that toasts and the login screen are handled on that thread
     * rather than on the callback's thread.
     */
    public Handler handler;
    /**
     * Used for toasts, shared preferences, starting the login activity and the connectivity check.
     * It must stay usable while requests are still in flight, because replies can arrive after the
     * call returns.
     */
    public Context context;
    /**
     * Written by call and callAsToken, and read only by callAsToken's timing log. Overlapping
     * calls on one instance overwrite it, so the logged duration counts from the most recent
     * start.
     */
    private Long startTime = 0L;

    /**
     * Must run on a thread that has a Looper. new Handler(Callback) without a Looper argument
     * binds to the current thread's Looper and throws if there is none.
     */
    public BaseServiceImp(Context context) {
        this.context = context;
        // 400: no network, 403: token expired, 201: show the server's message
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only these three what values do anything. Every other message, from any sender,
                // falls to default and is ignored.
                switch (message.what) {
                    case NOT_NET:
                        Toast.makeText(context, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    // The session keys are removed before the login screen opens. Token-based
                    // calls made afterwards therefore read the "" default from preferences instead
                    // of the old token.
                    case USERDROPLINE_STATE:
                        SharedPreferencesUtils.remove(context, "TOKEN");
                        SharedPreferencesUtils.remove(context, "USERINFO");
                        SharedPreferencesUtils.remove(context, "USERID");
                        Intent intent = new Intent(context, PhoneLoginActivity.class);
                        context.startActivity(intent);
                        break;
                    case SUCCESS_NET_ERROR_STATE:
                        // Every sender of this what value puts a HashMap from the parsed reply in
                        // obj, so this cast holds for the messages posted in this body.
                        HashMap result = (HashMap) message.obj;
                        // A missing msg key becomes the text "null" through String.valueOf, and
                        // the check below skips it. A msg stored with embedded quote marks, such
                        // as "Saved" in quotes, loses them and shows as Saved.
                        String msg = String.valueOf(result.get("msg")).replace("\"", "");
                        if (!TextUtils.isEmpty(msg) && !"null".equals(msg)) {
                            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        // Senders that also pass the map to fail() post a copy, so this empties
                        // only the message's own map.
                        result.clear();
                        System.gc();
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing on a plain Handler.
                return false;
            }
        });
    }

    /**
     * POSTs through HttpUitl.post. Codes 0, 2 and 200 go to success; 403 logs out and fails with
     * the server map. Code 1 on ANNOUNCEMENT fails with null and shows nothing. Any other code
     * toasts the server msg and fails with the server map. With no network, only the toast appears
     * and the callback never runs.
     */
    public void call(final String url, Map<String, String> requestParams, final ServiceCallBack servicecallback) {
        // call records startTime but never reads it; only callAsToken logs an elapsed time.
        startTime = System.currentTimeMillis();
        if (isNetworkAvalible(context)) {
            HttpUitl.post(url, requestParams, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap<String, Object> errResult = new HashMap<>();
                        errResult.put("code", FAIL_NET_STATE);
                        servicecallback.fail(errResult);
                    }
                    Log.e(TAG, "==============" + url);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful covers HTTP 200 to 299. The other branch handles every other
                    // status.
                    if (response.isSuccessful()) {
                        final String data = response.body().string();
                        // With an empty body, neither success nor fail runs and no message is
                        // posted, so the caller gets no answer at all.
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }

                        try {
                            // If the parsed value is not a HashMap the cast throws, and if it is
                            // null the first result.get throws. Either way control goes to the
                            // catch below.
                            HashMap result = (HashMap) JsonUtils.stringToJsonObject(data);
                            // String.valueOf lets an integer 0 and the string "0" match the same
                            // literal. A missing code becomes "null" and falls through to the last
                            // branch.
                            if ("0".equals(String.valueOf(result.get("code")))||"2".equals(String.valueOf(result.get("code")))) {
                                if (servicecallback != null) {
                                    servicecallback.success(result);
                                    // The OK message is posted only when a callback exists, and
                                    // only after success has returned.
                                    handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                                }
                            } else if ("200".equals(String.valueOf(result.get("code")))) {
                                if (servicecallback != null) {
                                    servicecallback.success(result);
                                    handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                                }
                            } else if ("403".equals(String.valueOf(result.get("code")))) {
                                // The handler gets the same map that fail receives. The logout
                                // case never clears its map, so no copy is needed here.
                                Message message = new Message();
                                message.what = USERDROPLINE_STATE;
                                message.obj = result;
                                handler.sendMessage(message);
                                if (servicecallback != null) {
                                    servicecallback.fail(result);
                                }
                            } else if ("1".equals(String.valueOf(result.get("code")))) {
                                // For ANNOUNCEMENT with a callback, code 1 fails with null and
                                // returns before the toast, so the caller must accept a null map.
                                if (Url.getInstance().ANNOUNCEMENT.equals(url) && servicecallback != null) {
                                    servicecallback.fail(null);
                                    return;
                                }
                                Message message = new Message();
                                message.what = SUCCESS_NET_ERROR_STATE;
                                message.obj = new HashMap(result);
                                handler.sendMessage(message);

                                if (!Url.getInstance().ANNOUNCEMENT.equals(url)) {
                                    if (servicecallback != null) {
                                        servicecallback.fail(result);
                                    }
                                }
                            } else {
                                Message message = new Message();
                                message.what = SUCCESS_NET_ERROR_STATE;
                                message.obj = new HashMap(result);
                                handler.sendMessage(message);
                                if (servicecallback != null) {
                                    servicecallback.fail(result);
                                }
                            }
                        } catch (Exception e) {
                            if (servicecallback != null) {
                                HashMap<String, Object> errResult = new HashMap<>();
                                servicecallback.fail(errResult);
                            }
                        }
                        // Logs under the literal tag "TAG", and runs for every successful HTTP
                        // status, including replies that went to the catch.
                        Log.i("TAG", url + "请求结果：" + data);
                        System.gc();
                    } else {
                        // The body was never read on this path, so the response is closed here to
                        // release its connection.
                        response.close();
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap<String, Object> errResult = new HashMap<>();
                            servicecallback.fail(errResult);
                        }
                        Log.e(TAG, "==============" + url);
                    }
                }
            });
        } else {
            // Offline, call only posts the no-network toast and never invokes the callback.
            handler.sendEmptyMessage(NOT_NET);
        }
    }

    /**
     * Like call, but only codes 0 and 2 succeed, so 200 goes to fail. Other codes fail with the
     * server map without a server-message toast. 403 still logs out, and the no-network toast
     * still shows. The 403, other-code, parse-error and HTTP-error branches call fail without a
     * null check, so callers must pass a callback.
     */
    public void callNoToast(final String url, Map<String, String> requestParams, final ServiceCallBack servicecallback) {
        if (isNetworkAvalible(context)) {
            HttpUitl.post(url, requestParams, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap<String, Object> errResult = new HashMap<>();
                        errResult.put("code", FAIL_NET_STATE);
                        servicecallback.fail(errResult);
                    }
                    Log.e(TAG, "==============" + url);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String data = response.body().string();
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }

                        // This try also wraps success, so an exception thrown inside success
                        // reaches the catch and is followed by fail with an empty map.
                        try {
                            HashMap result = (HashMap) JsonUtils.stringToJsonObject(data);
                             if ("0".equals(String.valueOf(result.get("code")))
                                    ||"2".equals(String.valueOf(result.get("code")))) {
                                if (servicecallback != null) {
                                    servicecallback.success(result);
                                    handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                                }
                            } else if ("403".equals(String.valueOf(result.get("code")))) {
                                Message message = new Message();
                                message.what = USERDROPLINE_STATE;
                                message.obj = result;
                                handler.sendMessage(message);
                                servicecallback.fail(result);
                            } else {
                                servicecallback.fail(result);
                            }
                        } catch (Exception e) {
                            // Logs the raw body and the URL so that an unparseable reply can be
                            // matched to its request.
                            Log.e(TAG, "---------------json转换异常：" + data);
                            Log.e(TAG, "==============" + url);
                            servicecallback.fail(new HashMap<>());
                        }
                        Log.i("LoginService", url + "请求结果：" + data);
                    } else {
                        // The body was not read here, so the response is closed to release its
                        // connection.
                        response.close();
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        servicecallback.fail(new HashMap<>());
                        Log.e(TAG, "==============" + url);
                    }
                }
            });
        } else {
            // Offline, only the toast is posted and no callback runs.
            handler.sendEmptyMessage(NOT_NET);
        }
    }

    /**
     * Sends no handler messages at all, so it never toasts or logs out. The transport failure
     * reports code "2", while an HTTP error, a body that is not a JSON object or no network
     * reports "1". Any JSON object goes to success, whatever its server code.
     */
    public void requestNetData(final String url, Map<String, String> requestParams, final ServiceCallBack servicecallback) {
        if (isNetworkAvalible(context)) {
            HttpUitl.post(url, requestParams, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    HashMap result = new HashMap();
                    result.put("code", "2");
                    if (servicecallback != null) {
                        servicecallback.fail(result);
                    }

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so this branch needs no
                        // explicit close.
                        String data = response.body().string();
                        // A body that is not a JSON object goes to fail with code "1", as an HTTP
                        // error does.
                        Object parsed = JsonUtils.stringToJsonObject(data);
                        // An empty map stands in for a non-map parse result, so that fail can
                        // still receive a map carrying code "1".
                        HashMap result = parsed instanceof HashMap ? (HashMap) parsed : new HashMap();
                        if (servicecallback != null && parsed instanceof HashMap) {
                            servicecallback.success(result);
                        } else if (servicecallback != null) {
                            result.put("code", "1");
                            servicecallback.fail(result);
                        }
                        // Logged whether the body parsed or not, after the callback has returned.
                        Log.i(TAG, url + "请求结果：" + data);
                    } else {
                        response.close();
                        HashMap result = new HashMap();
                        result.put("code", "1");
                        if (servicecallback != null) {
                            servicecallback.fail(result);
                        }
                    }
                }
            });
        } else {
            // This failure reaches the callback synchronously, before requestNetData returns.
            // Every other outcome arrives later from HttpUitl's callback.
            HashMap result = new HashMap();
            result.put("code", "1");
            if (servicecallback != null) {
                servicecallback.fail(result);
            }

        }
    }

    /**
     * Hands every successful body that is a JSON object to success, whatever its server code, so
     * the caller interprets the code.
     */
    public void callBackAll(final String url, Map<String, String> params, final ServiceCallBack servicecallback) {
        // The offline branch calls fail without a null check, so a callback is required.
        if (isNetworkAvalible(context)) {
            HttpUitl.post(url, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap<String, Object> errResult = new HashMap<>();
                        errResult.put("code", FAIL_NET_STATE);
                        servicecallback.fail(errResult);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the status check so that error bodies can appear in
                    // the log below. string() also closes the response, so neither branch needs
                    // close().
                    final String data = response.body().string();
                    if (response.isSuccessful()) {
                        Object parsed = JsonUtils.stringToJsonObject(data);
                        // Anything other than a HashMap, including a null parse result, becomes a
                        // fail with code "1", as an HTTP error does.
                        if (parsed instanceof HashMap) {
                            HashMap result = (HashMap) parsed;
                            if (servicecallback != null) {
                                servicecallback.success(result);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else {
                            HashMap result = new HashMap();
                            result.put("code", "1");
                            if (servicecallback != null) {
                                servicecallback.fail(result);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                            // Posted on every non-map reply, whether or not a callback exists. The
                            // OK message above is posted only alongside fail.
                            handler.sendEmptyMessage(FAIL_NET_STATE);
                        }

                        Log.i(TAG, url + "请求结果：" + data);
                    } else {
                        HashMap result = new HashMap();
                        result.put("code", "1");

                        if (servicecallback != null) {
                            servicecallback.fail(result);
                            handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                        }
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        // Includes the error body read before the status check, which helps to
                        // diagnose non-2xx replies.
                        Log.e(TAG, "==============" + url + "------" + data);
                    }
                }
            });
        } else {
            // Offline: there is no toast here, unlike call, and fail runs synchronously with code
            // "1".
            HashMap result = new HashMap<>();
            result.put("code", "1");
            servicecallback.fail(result);
        }
    }

    /**
     * GETs through HttpUitl.getAstoken. Only code 0 succeeds, so 2 and 200 take the toast-and-fail
     * branch. 403 logs out and fails with the server map. Other codes toast the server msg and
     * fail with the server map. Offline, the toast shows and fail runs synchronously with the
     * NOT_NET code.
     */
    public void callGetAsToken(String url, Map<String, String> params, final ServiceCallBack servicecallback) {
        // HttpUitl.TOKEN is static and is refreshed from preferences before the request is built,
        // even when offline. A missing token gives "". Concurrent callers all share the one static
        // field.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (isNetworkAvalible(context)) {
            HttpUitl.getAstoken(url, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap<String, Object> errResult = new HashMap<>();
                        errResult.put("code", FAIL_NET_STATE);
                        servicecallback.fail(errResult);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Read before the status check so the log at the end can include any body.
                    // string() closes the response, so no close() is needed.
                    String data = response.body().string();
                    if (response.isSuccessful()) {
                        // Nothing in this onResponse catches an exception from stringToJsonMap or
                        // from the callbacks, so such an exception skips both fail and the final
                        // log.
                        HashMap result = JsonUtils.stringToJsonMap(data);
                        if ("0".equals(String.valueOf(result.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(result);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if ("403".equals(String.valueOf(result.get("code")))) {
                            Message message = new Message();
                            message.what = USERDROPLINE_STATE;
                            message.obj = result;
                            handler.sendMessage(message);
                            if (servicecallback != null) {
                                servicecallback.fail(result);
                            }
                        } else {
                            Message message = new Message();
                            message.what = SUCCESS_NET_ERROR_STATE;
                            // The handler clears the map it receives, so it is given a copy while
                            // fail keeps the original.
                            message.obj = new HashMap(result);
                            handler.sendMessage(message);

                            if (servicecallback != null) {
                                servicecallback.fail(result);
                            }
                        }
                        Log.i(TAG, url + "请求结果：" + data);
                    } else {
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap<String, Object> errResult = new HashMap<>();
                            errResult.put("code", FAIL_NET_STATE);
                            servicecallback.fail(errResult);
                        }
                    }
                    // Logs every reply at error level, successful ones included, together with the
                    // raw body.
                    Log.e(TAG, "==============" + url + "------" + data);
                }
            });
        } else {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap<String, Object> errResult = new HashMap<>();
                errResult.put("code", NOT_NET);
                servicecallback.fail(errResult);
            }
            Log.e(TAG, "==============" + url);
        }
    }


    /**
     * Plain GET through HttpUitl.get, with no token refresh. Callers never see the server map on
     * failure: 403 fails with code USERDROPLINE_STATE and other codes fail with
     * SUCCESS_NET_ERROR_STATE. Offline, the toast shows and fail runs synchronously with NOT_NET.
     */
    public void callGet(final String url, Map<String, String> params, final ServiceCallBack servicecallback) {
        if (isNetworkAvalible(context)) {
            HttpUitl.get(url, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap<String, Object> errResult = new HashMap<>();
                        errResult.put("code", FAIL_NET_STATE);
                        servicecallback.fail(errResult);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        HashMap result = JsonUtils.stringToJsonMap(data);
                        if ("0".equals(String.valueOf(result.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(result);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if ("403".equals(String.valueOf(result.get("code")))) {
                            Message message = new Message();
                            message.what = USERDROPLINE_STATE;
                            message.obj = result;
                            handler.sendMessage(message);
                            if (servicecallback != null) {
                                HashMap<String, Object> errResult = new HashMap<>();
                                // The caller sees USERDROPLINE_STATE as the code, not the server's
                                // 403, and loses the reply's other fields.
                                errResult.put("code", USERDROPLINE_STATE);
                                servicecallback.fail(errResult);
                            }
                        } else {
                            Message message = new Message();
                            message.what = SUCCESS_NET_ERROR_STATE;
                            // Passed uncopied even though the handler clears it. That is sound
                            // here because fail receives its own errResult and never this map.
                            message.obj = result;
                            handler.sendMessage(message);

                            if (servicecallback != null) {
                                HashMap<String, Object> errResult = new HashMap<>();
                                errResult.put("code", SUCCESS_NET_ERROR_STATE);
                                servicecallback.fail(errResult);
                            }
                        }
                        Log.i(TAG, url + "请求结果：" + data);
                    } else {
                        response.close();
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap<String, Object> errResult = new HashMap<>();
                            errResult.put("code", FAIL_NET_STATE);
                            servicecallback.fail(errResult);
                        }
                    }
                    Log.e(TAG, "==============" + url);
                }
            });
        } else {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap<String, Object> errResult = new HashMap<>();
                errResult.put("code", NOT_NET);
                servicecallback.fail(errResult);
            }
        }
    }

    /**
     * Does no JSON parsing and no code check. Any 2xx body, even an empty one, reaches success as
     * the raw String under the key "data". Non-2xx replies and offline calls fail with only a
     * code.
     */
    public void callGetAllToString(final String url, final ServiceCallBack servicecallback) {
        if (isNetworkAvalible(context)) {
            // Uses the HttpUitl.get overload that takes no params, so any query must already be
            // part of url.
            HttpUitl.get(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap<String, Object> errResult = new HashMap<>();
                        errResult.put("code", FAIL_NET_STATE);
                        servicecallback.fail(errResult);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        if (servicecallback != null) {
                            HashMap<String, Object> result = new HashMap<>();
                            result.put("data", data);
                            servicecallback.success(result);

                        }
                    } else {
                        response.close();
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap<String, Object> errResult = new HashMap<>();
                            errResult.put("code", FAIL_NET_STATE);
                            servicecallback.fail(errResult);
                        }
                    }
                    // Logged for every reply, successful or not, but without the body.
                    Log.e(TAG, "==============" + url);
                }
            });
        } else {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap<String, Object> errResult = new HashMap<>();
                errResult.put("code", NOT_NET);
                servicecallback.fail(errResult);
            }
        }
    }

    /**
     * POSTs through HttpUitl.postAsToken after refreshing HttpUitl.TOKEN. Code 0 succeeds; 403
     * logs out and fails with USERDROPLINE_STATE; code 1 and other codes toast and fail with
     * SUCCESS_NET_ERROR_STATE. GOODS_TB_DETAIL and GET_ELEMA_DATA have special cases, traced
     * below.
     */
    public void callAsToken(final String url, Map<String, String> params, final ServiceCallBack servicecallback) {
        // Used only by the elapsed-time log in onResponse. A later call on the same instance
        // overwrites it first.
        startTime = System.currentTimeMillis();
        Log.d("LoginService", startTime + "开始" + url);

        // The token must be stored in the static field before postAsToken runs, because the
        // request reads HttpUitl.TOKEN rather than a parameter.
        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (isNetworkAvalible(context)) {
            HttpUitl.postAsToken(url, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap<String, Object> errResult = new HashMap<>();
                        errResult.put("code", FAIL_NET_STATE);
                        servicecallback.fail(errResult);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Read before the status check so that the final log includes error bodies.
                    // string() closes the response.
                    String data = response.body().string();
                    if (response.isSuccessful()) {
                        Log.i(TAG, url + "==time=" + (System.currentTimeMillis() - startTime));

                        HashMap result = (HashMap) JsonUtils.stringToJsonObject(data);
                        // A null parse result returns without any callback or message, so the
                        // caller gets no answer.
                        if (result == null) {
                            return;
                        }
                        if ("0".equals(String.valueOf(result.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(result);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if ("403".equals(String.valueOf(result.get("code")))) {
                            Message message = new Message();
                            message.what = USERDROPLINE_STATE;
                            message.obj = result;
                            handler.sendMessage(message);
                            if (servicecallback != null) {
                                HashMap<String, Object> errResult = new HashMap<>();
                                errResult.put("code", USERDROPLINE_STATE);
                                servicecallback.fail(errResult);
                            }
                        } else if ("1".equals(String.valueOf(result.get("code")))) {
                            // For GOODS_TB_DETAIL, code 1 calls fail with null, without a null
                            // check on the callback, and skips the toast.
                            if (Url.getInstance().GOODS_TB_DETAIL.equals(url)) {
                                servicecallback.fail(null);
                                return;
                            }
                            Message message = new Message();
                            message.what = SUCCESS_NET_ERROR_STATE;
                            // The handler will clear this map; that is sound because the callback
                            // receives a separate errResult.
                            message.obj = result;
                            handler.sendMessage(message);

                            if (servicecallback != null) {
                                HashMap<String, Object> errResult = new HashMap<>();
                                errResult.put("code", SUCCESS_NET_ERROR_STATE);
                                if (!Url.getInstance().GOODS_TB_DETAIL.equals(url)) {
                                    servicecallback.fail(errResult);
                                }
                            }
                        } else {
                            // For GET_ELEMA_DATA, a code other than 0, 403 or 1 fails with the raw
                            // server map and no toast, so the caller can read the reply itself.
                            if (Url.getInstance().GET_ELEMA_DATA.equals(url)) {
                                if (servicecallback != null) {
                                    servicecallback.fail(result);
                                }
                                return;
                            }
                            Message message = new Message();
                            message.what = SUCCESS_NET_ERROR_STATE;
                            message.obj = result;
                            handler.sendMessage(message);
                            if (servicecallback != null) {
                                HashMap<String, Object> errResult = new HashMap<>();
                                errResult.put("code", SUCCESS_NET_ERROR_STATE);
                                // Worked case: GOODS_TB_DETAIL with code 5 reaches this branch,
                                // the server msg is toasted, and then no callback runs at all.
                                if (!Url.getInstance().GOODS_TB_DETAIL.equals(url)) {
                                    servicecallback.fail(errResult);
                                }
                            }
                        }
                        Log.i(TAG, url + "请求结果：" + data);
                    } else {
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap<String, Object> errResult = new HashMap<>();
                            errResult.put("code", FAIL_NET_STATE);
                            servicecallback.fail(errResult);
                        }
                    }
                    // Logged for every reply except a null parse result, which returned earlier.
                    Log.e(TAG, "==============" + url + "------" + data);
                }
            });
        } else {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap<String, Object> errResult = new HashMap<>();
                errResult.put("code", NOT_NET);
                servicecallback.fail(errResult);
            }

        }
    }

    /**
     * Same request as callAsToken, without the timing log or the per-URL cases. Code 0 succeeds
     * and 403 logs out, while every other code fails with SUCCESS_NET_ERROR_STATE and no toast.
     * The no-network toast still shows when offline.
     */
    public void callAsTokenNoToast(final String url, Map<String, String> params, final ServiceCallBack servicecallback) {

        HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (isNetworkAvalible(context)) {
            HttpUitl.postAsToken(url, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(FAIL_NET_STATE);
                    if (servicecallback != null) {
                        HashMap<String, Object> errResult = new HashMap<>();
                        errResult.put("code", FAIL_NET_STATE);
                        servicecallback.fail(errResult);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String data = response.body().string();
                    if (response.isSuccessful()) {

                        // Nothing here catches an exception from stringToJsonMap or from a
                        // callback, so such an exception skips fail and the final log.
                        HashMap result = JsonUtils.stringToJsonMap(data);
                        if ("0".equals(String.valueOf(result.get("code")))) {
                            if (servicecallback != null) {
                                servicecallback.success(result);
                                handler.sendEmptyMessage(SUCCESS_NET_OK_STATE);
                            }
                        } else if ("403".equals(String.valueOf(result.get("code")))) {
                            Message message = new Message();
                            message.what = USERDROPLINE_STATE;
                            message.obj = result;
                            handler.sendMessage(message);
                            if (servicecallback != null) {
                                HashMap<String, Object> errResult = new HashMap<>();
                                errResult.put("code", USERDROPLINE_STATE);
                                servicecallback.fail(errResult);
                            }
                        } else {
                            // The server map, including its msg, is not passed on. The caller sees
                            // only SUCCESS_NET_ERROR_STATE.
                            if (servicecallback != null) {
                                HashMap<String, Object> errResult = new HashMap<>();
                                errResult.put("code", SUCCESS_NET_ERROR_STATE);
                                servicecallback.fail(errResult);
                            }
                        }

                        Log.i(TAG, url + "请求结果：" + data);
                    } else {
                        handler.sendEmptyMessage(FAIL_NET_STATE);
                        if (servicecallback != null) {
                            HashMap<String, Object> errResult = new HashMap<>();
                            errResult.put("code", FAIL_NET_STATE);
                            servicecallback.fail(errResult);
                        }
                    }
                    Log.e(TAG, "==============" + url + "------" + data);
                }
            });
        } else {
            handler.sendEmptyMessage(NOT_NET);
            if (servicecallback != null) {
                HashMap<String, Object> errResult = new HashMap<>();
                errResult.put("code", NOT_NET);
                servicecallback.fail(errResult);
            }

        }
    }

    /**
     * Returns true as soon as any network listed by getAllNetworkInfo is CONNECTED. A missing
     * ConnectivityManager, a null array or no connected entry give false. A true result says
     * nothing about whether the server itself can be reached.
     */
    public boolean isNetworkAvalible(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {

            return false;
        } else {
            // getAllNetworkInfo needs the ACCESS_NETWORK_STATE permission. The annotation only
            // silences lint's check for it.
            @SuppressLint("MissingPermission") NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }
        }
        return false;
    }
}
