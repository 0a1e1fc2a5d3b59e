/*
 * Checks with the config service whether a newer app version exists and, if so, shows an update
 * dialog that either opens a web page or starts a background APK download. A shared singleton
 * holds the last Context and a fresh download manager from each getInstance call. updateApp stores
 * the force flag and sends the request. The response becomes a Message (what 0 with a
 * DownLoadInfo, or 201 for up to date), sent to the caller's Handler if one is given, else to the
 * internal handler, which decides whether to show the dialog.
 */
package com.dravedex.app.base.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dravedex.app.R;
import com.dravedex.app.base.dialog.UpdateAppDialog;
import com.dravedex.app.service.ConfigService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.app.webview.AutoTitleWebViewActivity1;
import com.dravedex.base.AppUtils;
import com.dravedex.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 更新应用的工具类
 */
public class UpdateAppUtil {

    private final String TAG = "UpdateAppUtil";

    /**
     * Static and replaced on every getInstance call, so downApp always uses the manager built for
     * the most recently passed Activity.
     */
    private static AppDownloadManager mDownloadManager;
    private static UpdateAppUtil updateAppUtil;
    /**
     * Overwritten by each getInstance call; toasts, preferences, dialogs and activity starts all
     * use whichever Context was passed last.
     */
    private static Context context;
    /**
     * Written by updateApp before the request and read later in the handler, so a forced check
     * lets the dialog appear even for a version the user dismissed.
     */
    private boolean isForceCheck = false;
    private Handler handler;

    /**
     * Any exception from initHandler is swallowed, which would leave handler null.
     */
    private UpdateAppUtil() {
        try {
            initHandler();
        } catch (Exception e) {
        }
    }


    /**
     * The Context must be an Activity because of the cast; the singleton is reused while the
     * download manager is rebuilt each time.
     */
    public static UpdateAppUtil getInstance(Context c) {
        context = c;
        mDownloadManager = new AppDownloadManager((Activity) context);
        updateAppUtil = updateAppUtil == null ? new UpdateAppUtil() : updateAppUtil;
        return updateAppUtil;
    }

    public AppDownloadManager getmDownloadManager() {
        return mDownloadManager;
    }

    private void initHandler() throws Exception {
        // Built without an explicit Looper, so it posts to the looper of the thread that first
        // calls getInstance; returning false lets the Handler's own handleMessage run after this
        // callback.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The dialog shows unless all three hold: the stored NOUPAPP value equals
                        // this version, the check was not forced, and is_force is 0. For example,
                        // stored "2.1" with server "2.1", is_force 0 and a non-forced check shows
                        // nothing.
                        DownLoadInfo downLoadInfo = (DownLoadInfo) msg.obj;
                        // 用户未忽略该版本、主动检查或强制更新时，才弹出更新的dialog
                        if (!String.valueOf(SharedPreferencesUtils.get(context, "NOUPAPP", "")).equals(downLoadInfo.getVersion())
                                || isForceCheck || downLoadInfo.getIs_force() != 0) {
                            showUpdateDialog(downLoadInfo);
                        }
                        break;
                    case 201:
                        Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Confirming opens either a web page or a background download; declining records the version
     * so later silent checks skip it.
     */
    private void showUpdateDialog(DownLoadInfo downLoadInfo) {
        new UpdateAppDialog(context, R.style.dialog, downLoadInfo.getUpdate_logs(), downLoadInfo.getIs_force(), new UpdateAppDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
               if (confirm){
                   // Download type 2 means the download URL is opened as a web page instead of
                   // being downloaded.
                   if (downLoadInfo.getDownload_type()==2){
                       Intent intent=new Intent(context, AutoTitleWebViewActivity1.class);
                       intent.putExtra("url",downLoadInfo.getDownload_url());
                       dialog.dismiss();
                       context.startActivity(intent);
                   }else{
                       downApp(dialog,downLoadInfo);
                       dialog.dismiss();
                       Toast.makeText(context,"已为你转为后台下载，下载中将不影响你的操作。",Toast.LENGTH_SHORT).show();
                   }
               }else{
                   // Stored only on decline, so the same version is suppressed until the server
                   // reports a different one or a forced check runs.
                   SharedPreferencesUtils.put(context, "NOUPAPP", downLoadInfo.getVersion());
               }
            }
        }).show();
    }

    private void downApp(Dialog dialog,DownLoadInfo downLoadInfo){
        String appName= AppUtils.getAppName(context);
        // The listener only logs progress; nothing is shown to the user while downloading.
        mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
            //下载进度回调
            @Override
            public void update(int currentByte, int totalByte) {
                Log.i(TAG,"=========="+"currentByte====="+currentByte+"=======totalByte=="+totalByte);
            }
        });
        // The app name and the fixed text are passed as the download's title and description.
        mDownloadManager.downloadApk(downLoadInfo.getDownload_url(),appName,"版本更新");
    }

    /**
     * @param isForceCheck 是否强制检查
     * @param callerHandler 上层传过来的handler，以做后面的操作
     */
    public void updateApp(boolean isForceCheck, final Handler callerHandler) {
        this.isForceCheck = isForceCheck;
        // The current version name is sent so the server can answer with code 0 (update available)
        // or 201 (up to date).
        ConfigService.getInstance(context).updateApp(AppUtils.getVerName(context), new ServiceCallBack() {
            @Override
            public void success(HashMap data) {
                if ("0".equals(String.valueOf(data.get("code")))) {
                    // The data object is turned back into JSON and parsed into DownLoadInfo; a
                    // parse failure is swallowed and no message is sent.
                    String contextData = new Gson().toJson(data.get("data"));
                    if (!TextUtils.isEmpty(contextData)) {
                        try {
                            DownLoadInfo downLoadInfo = new Gson().fromJson(contextData, new TypeToken<DownLoadInfo>() {
                            }.getType());
                            Message message = new Message();
                            message.what = 0;
                            message.obj = downLoadInfo;
                            // A caller Handler replaces the internal one, so the dialog and ignore
                            // logic run only when no caller Handler is given.
                            if (callerHandler == null) {
                                handler.sendMessage(message);
                            } else {
                                callerHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                        }
                    }

                } else if ("201".equals(String.valueOf(data.get("code")))) {
                    // With no caller Handler the up-to-date toast appears only on forced checks; a
                    // caller Handler always receives 201.
                    if (callerHandler == null) {
                        if (isForceCheck) {
                            handler.sendEmptyMessage(201);
                        }
                    } else {
                        callerHandler.sendEmptyMessage(201);
                    }
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        });
    }


    /**
     * Gson fills these fields by their names from the response data; is_force nonzero marks a
     * forced update and update_logs is what the dialog shows.
     */
    class DownLoadInfo implements Serializable {

        private String version;
        private int device_type;
        private int download_type;
        private String download_url;
        private int is_force;
        private String update_log;
        private ArrayList<String> update_logs;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getDevice_type() {
            return device_type;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        public int getDownload_type() {
            return download_type;
        }

        public void setDownload_type(int download_type) {
            this.download_type = download_type;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public int getIs_force() {
            return is_force;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }

        public String getUpdate_log() {
            return update_log;
        }

        public void setUpdate_log(String update_log) {
            this.update_log = update_log;
        }

        public ArrayList<String> getUpdate_logs() {
            return update_logs;
        }

        public void setUpdate_logs(ArrayList<String> update_logs) {
            this.update_logs = update_logs;
        }
    }
}
