/*
 * Starts the X5 web core initialisation on the application context and logs its two completion
 * callbacks. The service then stops itself as soon as the call returns, without waiting for those
 * callbacks. START_NOT_STICKY keeps the system from recreating it after a kill.
 */
package com.dravedex.app.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 预加载 X5 内核，由 AppApplication.initX5 启动
 */
public class PreLoadX5Service extends Service {
    private static final String TAG = "PreLoadX5Service";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d(TAG, "onViewInitFinished isX5=" + isX5);
            }
        });
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
