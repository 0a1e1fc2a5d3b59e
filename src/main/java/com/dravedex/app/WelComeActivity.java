/*
 * Runs the splash screen that decides where the app opens. onCreate reads the optional type and
 * uid extras and builds a main-thread Handler. When offline it sends the user to NetWorkActivity;
 * otherwise it posts message 5, and onRestart repeats the check. Message 5, or 4 after loading a
 * remote logo, starts the user-config fetch and a 2-second background timer whose message 0 opens
 * the login screen or HomeQjActivity depending on a saved TOKEN, forwarding type and uid. UI work
 * happens in the Handler callback; background threads only sleep, bump CONFIG_TIMES and post
 * messages.
 */
package com.dravedex.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravedex.app.base.PreloadImages;
import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.app.service.ConfigService;
import com.dravedex.app.service.LoginService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.base.HttpUitl;
import com.dravedex.base.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;

public class WelComeActivity extends Activity {
    private ImageView iv_bg;
    private RxPermissions permissions;
    /**
     * Counts finished 2-second timers; message 0 navigates only when the count is exactly 1.
     */
    private int CONFIG_TIMES = 0;
    private int ERROR_NUM = 0;
    private Handler handler;
    private PreloadImages preloadImages;
    private String uid = "";
    private int type;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        preloadImages = new PreloadImages(this);
        iv_bg = findViewById(R.id.iv_bg);
        Intent intent = getIntent();
        // uid is read only when "type" is present and may come back null if "uid" is absent;
        // TextUtils.isEmpty below accepts both.
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0);
            uid = intent.getStringExtra("uid");
        } else {
            type = 0;
        }
        if (!TextUtils.isEmpty(uid)) {
            Log.d("uid", uid);
        }
        try {
            initHandler();
        } catch (Exception e) {

        }

        iv_bg.setImageResource(R.mipmap.welcome);
        //判断网络请求
        if(!HttpUitl.checkNetwork(this)) {
            // Offline, nothing is posted and the splash stays stopped beneath NetWorkActivity;
            // onRestart picks up the flow when the user comes back.
            Toast.makeText(this,"无网络连接",Toast.LENGTH_SHORT).show();
           startActivity(new Intent(this,NetWorkActivity.class));
            return;
        }
        Message.obtain(handler, 5).sendToTarget();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Same gate as onCreate, but when online it calls initConfig and startTime directly
        // instead of posting message 5, so the welcome image set in onCreate is kept.
        if(!HttpUitl.checkNetwork(this)) {
            Toast.makeText(this,"无网络连接",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,NetWorkActivity.class));
            return;
        }
        initConfig();
        startTime();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onResume() {
        super.onResume();

    }


    private void initHandler() throws Exception {
        // The Handler is created on the main thread in onCreate, so every case below runs on the
        // UI thread even when a background thread sends the message. Returning false leaves the
        // message unconsumed, and the plain Handler's own handleMessage does nothing with it.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // A splash closed before the tick (Back) opens nothing.
                        if (CONFIG_TIMES == 1 && !isFinishing()) {
                            Intent intent = new Intent();
                            // The TOKEN preference picks the target: empty or missing opens
                            // PhoneLoginActivity, anything else opens HomeQjActivity.
                            String token = String.valueOf(SharedPreferencesUtils.get(WelComeActivity.this, "TOKEN", ""));
                            if (TextUtils.isEmpty(token)) {
                                intent.setClass(WelComeActivity.this, PhoneLoginActivity.class);
                            } else {
                                intent.setClass(WelComeActivity.this, HomeQjActivity.class);
                            }
                            // type and uid pass on unchanged, and finish removes the splash so
                            // Back from the next screen does not return here.
                            intent.putExtra("type", type);
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                            finish();
                        }
                        break;

                    case 1:
                        sleepExit();
                        break;
                    case 2:
                        finish();
                        break;
                    case 4:
                        // msg.obj is the "data" map from requestBgImage; its "appStartLogo" entry,
                        // when non-empty, replaces the default background.
                        HashMap<String, String> param = (HashMap<String, String>) msg.obj;
                        String logoUrl = param.get("appStartLogo");
                        // RESOURCE caching keeps the decoded image on disk, and thumbnail(0.5f)
                        // shows a half-size load of the same URL first.
                        RequestOptions options = RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(false);
                        if (!TextUtils.isEmpty(logoUrl)) {
                            Glide
                                    .with(WelComeActivity.this)
                                    .load(logoUrl)
                                    .apply(options)
                                    .thumbnail(0.5f)
                                    .into(iv_bg);
                        }
                        initConfig();
                        startTime();
                        break;
                    case 5:
                        iv_bg.setImageResource(R.mipmap.welcome);
                        initConfig();
                        startTime();
                        break;
                }
                return false;
            }
        });
    }


    private void requestBgImage() {
        SharedPreferencesUtils.put(this, "appLoginLogo", "");
        LoginService.getInstance(this).getWelcomeImage(new ServiceCallBack() {
            @Override
            public void success(HashMap result) {
                String code = String.valueOf(result.get("code"));
                HashMap<String, String> param ;
                // Only code "0" with a non-null "data" map leads to message 4; any other code, or
                // no data, falls back to message 5. A failed request posts nothing, so neither the
                // config fetch nor the timer starts.
                if ("0".equals(code)) {
                    param = (HashMap<String, String>) result.get("data");
                    if (param != null) {
                        Message.obtain(handler, 4, param).sendToTarget();
                    } else {
                        Message.obtain(handler, 5).sendToTarget();
                    }
                } else {
                    Message.obtain(handler, 5).sendToTarget();
                }
            }

            @Override
            public void fail(HashMap result) {

            }
        });
    }

    private void sleepExit() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored and message 2 is still sent, so the splash
                    // finishes early rather than not at all.
                    Thread.sleep(5000);
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(2);
                super.run();
            }
        }.start();
    }

    private void initConfig() {
        getUserConfig();
    }

    /**
     * 获取设置
     */
    private void getUserConfig() {
        ConfigService.getInstance(this).getConfig("user-config", new ServiceCallBack() {
            @Override
            public void success(HashMap result) {
                HashMap param;
                if (result.get("data") != null) {
                    try {
                        param = (HashMap) result.get("data");
                        // The "user-config" entry inside "data" replaces
                        // AppApplication.USER_CONFIG; a cast failure is swallowed and the previous
                        // value stays, as it does on fail.
                        AppApplication.USER_CONFIG = (HashMap) param.get("user-config");
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void fail(HashMap result) {

            }
        });
    }

    private void startTime() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // CONFIG_TIMES is bumped before message 0 is sent, so case 0 sees the new
                    // count; an interrupted sleep skips both.
                    Thread.sleep(2000);
                    CONFIG_TIMES++;
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {

                }
            }
        }.start();
    }

    private void creteCahnnel() {
        // Channels and groups exist only from API 26, so older devices get none. Groups are
        // created first so each channel's setGroup names a registered group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotifycationGroup("chat", "推荐消息");
            createNotifycationGroup("subs", "普通消息");
            createNotificationChannel("chat", "chat", "推荐消息", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("subscribe", "subs", "订阅消息", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String groupId, String channelName, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setGroup(groupId);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(notificationChannel);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotifycationGroup(String groupId, String groupName) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannelGroup group = new NotificationChannelGroup(groupId, groupName);
        if (manager != null) {
            manager.createNotificationChannelGroup(group);
        }
    }
}
