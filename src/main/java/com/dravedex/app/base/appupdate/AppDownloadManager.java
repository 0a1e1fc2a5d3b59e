/*
 * Deletes any earlier update.apk and queues the download with the system DownloadManager into the
 * app's external Downloads folder. It then polls that download's row on the main thread. Each poll
 * reports bytes to the listener, then either installs on success, stops on failure or a missing
 * row, or polls again 500 ms later. mReqId ties every poll to the most recent download.
 */
package com.dravedex.app.base.appupdate;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 用系统 DownloadManager 在后台下载安装包，每 500ms 回报进度，下载完成后打开安装界面
 */
public class AppDownloadManager {
    private static final String APK_NAME = "update.apk";
    private Activity activity;
    private DownloadManager mDownloadManager;
    private OnUpdateListener mUpdateListener;
    /**
     * Each downloadApk call overwrites this, so only the newest download is polled.
     */
    private long mReqId;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            queryProgress();
        }
    };

    public AppDownloadManager(Activity activity) {
        this.activity = activity;
        mDownloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void setUpdateListener(OnUpdateListener mUpdateListener) {
        this.mUpdateListener = mUpdateListener;
    }

    public void downloadApk(String url, String title, String description) {
        File apkFile = getApkFile();
        // Cleared first so the download lands at the same path that installApk later opens.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        mReqId = mDownloadManager.enqueue(request);
        // Drops any pending poll so repeated downloadApk calls never run two polling chains.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    private File getApkFile() {
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    private void queryProgress() {
        // Kept when the cursor is null or has no row, so polling stops instead of repeating
        // forever.
        int status = DownloadManager.STATUS_FAILED;
        Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(mReqId));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int current = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // DownloadManager reports -1 here until the total size is known.
                int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (mUpdateListener != null) {
                    mUpdateListener.update(current, total);
                }
            }
            cursor.close();
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            installApk();
        } else if (status != DownloadManager.STATUS_FAILED) {
            // Pending, running and paused downloads keep polling; 10 polls span the first 5 s.
            handler.postDelayed(progressRunnable, 500);
        }
    }

    private void installApk() {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // covering the external Downloads folder. The read-grant flag lets the installer open the
        // content URI.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", getApkFile());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    public interface OnUpdateListener {
        void update(int currentByte, int totalByte);
    }
}
