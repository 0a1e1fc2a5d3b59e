/*
 * Sends HTTP requests through one shared OkHttpClient: form POSTs, GETs with query parameters, and
 * token variants that copy the params and add TOKEN before delegating. Request methods enqueue the
 * call and report through the OkHttp Callback on its worker threads. downloadFile blocks the
 * calling thread, so it must not run on the main thread.
 */
package com.dravedex.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp wrapper shared by all services. The token calls send the static TOKEN as the form field
 * (POST) or query parameter (GET) "token".
 */
public class HttpUitl {
    private static final String TAG = "HttpUitl";

    /**
     * Read each time withToken builds a request, so a change applies only to later calls.
     */
    public static String TOKEN = "";

    /**
     * A single client lets all calls share one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Form-encoded POST; null values are left out.
     */
    public static void post(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // params must not be null; for example, {a=1, b=null} sends only a=1.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(callback);
    }

    public static void postAsToken(String url, Map<String, String> params, Callback callback) {
        post(url, withToken(params), callback);
    }

    public static void getAstoken(String url, Map<String, String> params, Callback callback) {
        get(url, withToken(params), callback);
    }

    /**
     * GET with the params added to the query string; null values are left out.
     */
    public static void get(String url, Map<String, String> params, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url, before any request is
        // made.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback);
    }

    public static void get(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * Synchronous download to dir/fileName (dir is created). Failures are only logged.
     */
    public static void downloadFile(String url, String dir, String fileName) {
        // try-with-resources closes the response and its body on every path, including the early
        // return.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                Log.e(TAG, "download failed: " + response.code() + " " + url);
                return;
            }
            File folder = new File(dir);
            // The mkdirs result is ignored. An existing folder is fine, and a folder that cannot
            // be created surfaces as a logged exception from FileOutputStream.
            folder.mkdirs();
            try (InputStream is = response.body().byteStream();
                 FileOutputStream fos = new FileOutputStream(new File(folder, fileName))) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + url, e);
        }
    }

    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Checks only for a connected active network; it says nothing about whether the server can
        // be reached.
        return info != null && info.isConnected();
    }

    private static Map<String, String> withToken(Map<String, String> params) {
        // Copies the params so the caller's map is left unchanged; a token entry from the caller
        // is overwritten.
        Map<String, String> map = new LinkedHashMap<>(params);
        map.put("token", TOKEN);
        return map;
    }
}
