package com.dravedex.myshare;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class Tools {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Pattern IMAGE_EXTENSION = Pattern.compile("\\.(png|jpe?g|gif|webp)$", Pattern.CASE_INSENSITIVE);

    /**
     * Downloads the picture into the app's external pictures dir (the cache dir when there is no
     * external storage), named after the url's hash. Synchronous: call it off the main thread.
     * Returns the saved file's path, or null when the download fails.
     */
    public static String saveImageToSdCard(Context context, String url) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        Matcher matcher = IMAGE_EXTENSION.matcher(url.replaceAll("[?#].*$", ""));
        File file = new File(dir, Integer.toHexString(url.hashCode()) + (matcher.find() ? matcher.group() : ".jpg"));
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            dir.mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
