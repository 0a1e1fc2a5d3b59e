/*
 * Sets up process-wide services when the application starts. MultiDex is installed as the base
 * context is attached. onCreate configures the event bus,
 * Glide's view tag id and the preview image loader. It then copies manifest meta-data into static
 * fields and the Url singleton, publishes the instance, and starts Universal
 * Image Loader, the database and the X5 web engine. Public static fields hold shared
 * configuration, while instance and getMyAppContext stay null until onCreate runs. A video cache
 * proxy is built on first request. The push setup methods register with the Umeng push service and
 * send notification taps to login or the main screen, depending on stored user info.
 */
package com.dravedex.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.app.tools.TestImageLoader;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;
import com.dravedex.base.greendao.entity.DbManager;
import com.bumptech.glide.request.target.ViewTarget;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.previewlibrary.ZoomMediaLoader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class AppApplication extends Application {

    /**
     * Assigned in onCreate after getConfigInfo, and null before then.
     */
    public static AppApplication instance = null;

    /**
     * Only WX_APP_ID is assigned in this class, from the WEIXIN_APPID meta-data string.
     */
    public static String WX_APP_ID = "",QQ_APP_ID="",OAUTHURL="",WEIBO_APP_ID="";




    /**
     * getConfigInfo copies the BIZID meta-data integer into APPID; a missing key gives 0 from
     * Bundle.getInt.
     */
    public static int APPID , ISMALLSHOP ;

    public static int ISMALLUNDERSHOP ;

    public static List SUPER_CONFIG_TOP,HOMEN_CHILD_CONTENT,HOMEN_CONTENT;

    public static HashMap HOME_SLIDES_DATA,USER_CONFIG ,FOOTERDATA,SUPERSEARCH_DATA,MATERIAL_TOP_DATA,THEME;

    public static HashMap INVITATIONINFO;

    public static ArrayList MYSELFTCONFIG;

    public static boolean ISDUG=true;

    public static String GOODINFOLINGQUANBG="";

    /**
     * The application context captured in onCreate and returned by getMyAppContext.
     */
    private static Context myAppContext;
    public static final long TIME_INTERVAL = 1000;

    //视频缓存代理
    private HttpProxyCacheServer proxy;

    /**
     * The cast requires the given context's application object to be this class. The proxy is
     * built on the first call and the same one is returned afterwards.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        AppApplication app = (AppApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // Caps the disk cache at 1024 × 1024 × 1024 bytes, which is 1 GiB.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }



    @Override
    public void onCreate() {
        super.onCreate();

        // Observers are kept active whatever their lifecycle state, and bus logging is on.
        LiveEventBus
                //必须配置
                .config()
                .enableLogger(true)
                .lifecycleObserverAlwaysActive(true) //全局开启观察者生命周期感应
                .setContext(this);


        myAppContext = getApplicationContext();

        /**配置Glide*/
        ViewTarget.setTagId(R.id.glide_tag);

        /** * 设置Loader */
        ZoomMediaLoader.getInstance().init(new TestImageLoader());

        // Fills WX_APP_ID, APPID and the Url singleton from manifest meta-data, before the
        // remaining setup steps run.
        getConfigInfo();

        // instance becomes non-null only at this point.
        instance = this;

        initImageLoader();

        try {
            // A failing database setup is logged and startup carries on.
            DbManager.getInstance(getApplicationContext());
        } catch (Exception e) {
            Log.i("ERROR", "数据库初始化失败");
        }


        initX5();

        initUmeng();
    }





    /*初始化umeng推送*/
    private void initUmeng() {
        // The app key and message secret come from string resources, and the channel is given as
        // "bdq". SDK logging is turned off before push registration starts.
        UMConfigure.init(this, getString(R.string.UMENG_APPKEY), "bdq", UMConfigure.DEVICE_TYPE_PHONE, getString(R.string.UMENG_MESSAGE_SECRET));//第二个参数是应用密钥，第三个参数是渠道
        UMConfigure.setLogEnabled(false);
        registerUmengPush();
    }


    //注册第三方推送
    private void registerUmengPush() {
        // Sound, lights and vibration are each set to 0, and the resource package is set
        // explicitly before registering.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationPlaySound(0);
        pushAgent.setNotificationPlayLights(0);
        pushAgent.setNotificationPlayVibrate(0);
        pushAgent.setResourcePackageName("com.dravedex.app");


        //应用在前台也弹出通知
        pushAgent.setNotificaitonOnForeground(true);
        //注册推送服务 每次调用register都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("info", "注册成功token:" + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.i("info", "注册失敗" + code);
            }
        });
        // onAppStart runs first, then registerPush adds the device maker's own push channel after
        // the main registration.
        pushAgent.onAppStart();
        registerPush();

        //自定义消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            //自定义消息的回调方法
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
            }

            //通知消息的回调方法
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {

                super.dealWithNotificationMessage(context, uMessage);
                Log.d("TAg", uMessage.title);

            }
        };
        // Both tap callbacks read the message's "type" extra and the "USERINFO" JSON kept in
        // shared preferences; user info that can't be parsed is treated as logged out.
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void launchApp(final Context context, final UMessage msg) {
                super.launchApp(context, msg);
                String type = msg.extra.get("type");
                String userinfo = String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", ""));
                HashMap hashMap = null;

                // Gson returns null for an empty string, so a missing USERINFO (default "") leads
                // to login, the same as malformed JSON, whose exception is caught here.
                try {
                    Gson gson = new Gson();
                    hashMap = gson.fromJson(userinfo, HashMap.class);
                } catch (Exception e) {
                    hashMap = null;
                }


                if (hashMap == null) {
                    Intent intent = new Intent(context, PhoneLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This is the Application's startActivity, which has no activity task to join,
                    // so FLAG_ACTIVITY_NEW_TASK is set on the intent.
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HomeQjActivity.class);
                    intent.putExtra("type", type);
                    // The notification's type extra is passed through to HomeQjActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                }
            }


            @Override
            public void dealWithCustomAction(final Context context, final UMessage msg) {
                String type = msg.extra.get("type");
                String userinfo = String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", ""));
                HashMap hashMap = null;

                try {
                    Gson gson = new Gson();
                    hashMap = gson.fromJson(userinfo, HashMap.class);
                } catch (Exception e) {
                    hashMap = null;
                }


                // Unlike launchApp, a logged-out tap on a custom action opens WelComeActivity
                // through a MAIN/LAUNCHER intent rather than the login screen.
                if (hashMap == null) {
                    Intent resultIntent = new Intent(Intent.ACTION_MAIN);
                    resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    resultIntent.setClass(getApplicationContext(), WelComeActivity.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(resultIntent);
                } else {
                    Intent intent = new Intent(context, HomeQjActivity.class);
                    intent.putExtra("type", type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);

                }
            }

        });

        //使用自定义的NotificationHandler，来结合友盟统计处理消息通知
        pushAgent.setMessageHandler(messageHandler);

    }


    private void registerPush() {
        // At most one maker channel is registered, chosen by a substring of Build.MANUFACTURER.
        // Lowercasing with Locale.ENGLISH keeps the match independent of the device locale; makers
        // that match no branch get none.
        String manufacturer = Build.MANUFACTURER;
        //根据不同的手机厂商,集成不同的推送平台
        if (manufacturer.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
            //小米品牌的手机
            MiPushRegistar.register(this, getString(R.string.xiaomi_appid), getString(R.string.xiaomi_appkey));
        } else if (manufacturer.toLowerCase(Locale.ENGLISH).contains("huawei")) {
            //华为品牌手机
            HuaWeiRegister.register(this);
        } else if (manufacturer.toLowerCase(Locale.ENGLISH).contains("oppo")) {
            //OPPO品牌手机
            OppoRegister.register(this, getString(R.string.oppo_appKey), getString(R.string.oppo_appSecret));
        } else if (manufacturer.toLowerCase(Locale.ENGLISH).contains("vivo")) {
            //VIVO品牌手机
            VivoRegister.register(this);
        }
    }


    private void getConfigInfo() {
        try {
            // GET_META_DATA is required, otherwise metaData would not be filled. Missing string
            // keys give null and missing int keys give 0.
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            WX_APP_ID=appInfo.metaData.getString("WEIXIN_APPID");

            String YZBASEURL=appInfo.metaData.getString("YZ_BASE_URL");

            int BIZID =appInfo.metaData.getInt("BIZID");

            String BASEURL=appInfo.metaData.getString("BASEURL");

            String HTMLBASEURL=appInfo.metaData.getString("HTMLBASEURL");

            // The Url singleton receives BIZID, BASEURL, HTMLBASEURL and YZBASEURL in that order.
            Url.getInstance().init(BIZID,BASEURL,HTMLBASEURL,YZBASEURL);

            APPID=appInfo.metaData.getInt("BIZID");

            Log.i("TAG","baseUrl---"+BASEURL);
            Log.i("Application","-----------WX_APP_ID----"+WX_APP_ID);



        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, the error is printed and the static fields
            // keep their earlier values.
            e.printStackTrace();

        }
    }


    /**
     * 初始化imageLoader
     */
    private void initImageLoader() {
        // By default, every image is cached in memory and on disk and scaled exactly to its view.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();

        //配置Universal-image-loader
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())//将保存的时候的URI名称用MD5 加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache()) //使用弱引用的缓存，会被GC回收
                .memoryCacheSize(10 * 1024 * 1024)//设置图片缓存到内存的大小
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024) //50MB
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(options)
                .writeDebugLogs() // Remove for release app
                .build();

        // Installs the global loader: three threads at lowered priority, a LIFO queue so the
        // newest requests load first, one size per image in memory, a weak-reference memory cache,
        // and a disk cache of up to 50 × 1024 × 1024 bytes or 100 files.
        ImageLoader.getInstance().init(configuration);

    }


    public AppApplication() {

    }

    private void initLeakCanary() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before any other class of the app is loaded, so classes in the secondary dex files are found.
        MultiDex.install(this);
    }



    /**
     * Returns null until onCreate has run.
     */
    public static Context getMyAppContext() {
        return myAppContext;
    }


    private void initX5() {
        // The speedy classloader setting is applied before the preload service is started.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);

        try {
            Intent intent = new Intent();
            // The service is named by an explicit package and class, so it starts only if that
            // component exists; any exception is printed.
            intent.setComponent(new ComponentName("com.dravedex.bdqqj", "com.dravedex.app.base.PreLoadX5Service"));
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }




    }




    @Override
    public Resources getResources() {
        // Sets fontScale to 1 on every lookup, so the system text-size setting doesn't scale text
        // drawn through these resources. The configuration is updated only when the scale differs
        // from 1.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
