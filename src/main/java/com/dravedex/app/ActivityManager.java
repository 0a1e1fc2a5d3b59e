/*
 * Routes navigation through one shared instance. startActivity turns a Linked object into a screen
 * launch, with a one-second guard against repeated taps and a stored-token check that picks the
 * login screen or the main screen. Static helpers check whether a package is installed, fire VIEW
 * intents at other apps and parse a URL's query string into a map. The instance keeps the last
 * Context given to setupContext or getFragmentFromLink, and the handler and startCaiNiao read that
 * stored context, so one of those two must run before them.
 */
package com.dravedex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dravedex.app.base.BaseFragment;
import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.app.component.model.Linked;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.AppUtils;
import com.dravedex.base.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @name ActivityManager
 * @desc 公共切换activity，用于解析link对象
 */

public class ActivityManager {
    /**
     * The single shared instance, created on the first getInstance call and reused from then on.
     */
    private static ActivityManager manager;
    /**
     * The last context passed to setupContext or getFragmentFromLink. The handler, startCaiNiao's
     * install check and its toast all use it, and the object stays reachable here until it is
     * replaced.
     */
    private Context context;

    /**
     * 防两次点击
     **/
    private long mLastClickTime = 0;

    public static final String TYPE = "type";
    public static final String UID = "uid";
    public static final String MY_EXPRESS = "/port";

    /**
     * Created by the constructor, so it binds to the looper of the thread that first calls
     * getInstance. Messages with what 1 or 2 open login with the stored context, and what 0 does
     * nothing. Returning false lets Handler's own handleMessage run afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 0:

                    break;

                case 1://没有登录
                    startLoginActivity(context);
                    break;

                case 2://没有登录
                    startLoginActivity(context);
                    break;
            }
            return false;
        }
    });

    /*
    判断包是否安装了
    @return true 已经安装 false 未安装
     */
    public static boolean checkPackage(Context context, String packageName) {
        // Null or empty names count as not installed, without asking the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // Only whether the lookup succeeds matters. A NameNotFoundException means no such
            // package, so any returned info is enough to answer true.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void gotoShop(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // NEW_TASK lets a non-Activity context start this. Any failure, such as the target app
            // being absent, is printed and dropped.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.taobao.taobao",
                    "com.taobao.browser.BrowserActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike gotoShop, nothing here catches the exception that startActivity throws when no
     * matching activity exists, so it reaches the caller.
     */
    private void gotoPdd(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        intent.setClassName("com.xunmeng.pinduoduo",
                "com.xunmeng.pinduoduo.ui.activity.MainFrameActivity");
        context.startActivity(intent);
    }


    public static ActivityManager getInstance() {
        if (manager == null) {
            manager = new ActivityManager();
        }
        return manager;
    }

    private ActivityManager() {

    }

    /**
     * Only records the context and always returns null.
     */
    public BaseFragment getFragmentFromLink(Context context, Linked link) {
        this.context = context;
        return null;
    }

    public void setupContext(Context context) {
        this.context = context;
    }

    //未登录时跳转登录页
    private void startLoginActivity(Context context) {
        //检测当前处于哪一个页面
        String className = AppUtils.getTopActivity((Activity) context);

        // The context reaching here is the stored field, cast to Activity just above, so it must
        // be an Activity. The launch is skipped only when the top activity's name equals this
        // literal.
        if (!"com.dravedex.app.login.LoginPhoneActivity".equals(className)) {
            Intent intent = new Intent();
            intent.setClass(context, PhoneLoginActivity.class);
            context.startActivity(intent);
        }
    }



    /*
    启动到菜鸟去获取物流详情
     */
    public void startCaiNiao(Activity activity, String order_no, String partnercode) {

        try {
            // The install check and the toast use the stored context, while the launch itself goes
            // through the activity argument.
            if (checkPackage(context, "com.taobao.taobao")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri
                        .parse("taobao://go/logistic?mailNo=" + order_no + "&cpCode=" + partnercode);
                intent.setData(content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("com.taobao.taobao",
                        "com.taobao.browser.BrowserActivity");
                activity.startActivity(intent);
            } else {
                Toast.makeText(context, "淘宝未安装，请安装淘宝", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * 根据link的url跳转对应页面
     */
    public void startActivity(Context context, Linked linked) {

        // Calls that come 1000 ms or less after the last accepted one return at once. For example,
        // if a call was accepted at t=5000, a call at 5800 gives 800 and is ignored, and one at
        // 6001 passes. The first call always passes because mLastClickTime starts at 0.
        long currentClickTime = System.currentTimeMillis();

        long elapsedTime = currentClickTime - mLastClickTime;

        if (!(elapsedTime > 1000)) {
            return;
        }

        // The timestamp is updated before the null checks, so a null link or null URL still starts
        // a new one-second window.
        mLastClickTime = currentClickTime;


        if (null == linked) {
            return;
        }

        if (null == linked.getUrl()) {
            return;
        }


        if (!TextUtils.isEmpty(linked.getUrl())) {
            Log.i("TAG", linked.getLabel() + "===" + linked.getUrl());
        }


        Intent intent = new Intent();

        // Only this URL gives the intent a target class. The value stored under "TOKEN" chooses
        // between login and HomeQjActivity, and an absent key yields the default "", which counts
        // as empty.
        if (MY_EXPRESS.equals(linked.getUrl())) {

            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));

            if (TextUtils.isEmpty(token)) {
                intent.setClass(context, PhoneLoginActivity.class);
            } else {
                intent.setClass(context, HomeQjActivity.class);
            }

        }


        // For any other URL the intent has neither a component nor an action. Whatever
        // startActivity throws is caught and ignored, so the call ends silently.
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }


    }


    /**
     * 截取URL中“？”之后的参数部分
     *
     * @param sURL URL路径字符串
     * @return 参数部分，没有时为null
     */
    private static String TruncateUrlPage(String sURL) {
        String sRet = null;
        // The whole URL is trimmed and lowercased, so every key and value that urlSplit returns is
        // lowercase. A null URL throws here.
        sURL = sURL.trim();
        sURL = sURL.toLowerCase();
        // The split is on a literal '?', and the loop below keeps only the last piece, so
        // "a?x=1?y=2" yields "y=2". A one-character URL, or one with no '?', returns null.
        String[] arrSplit = sURL.split("[?]");
        int iLen = sURL.length();
        if (iLen > 1) {
            if (arrSplit.length > 1) {
                for (int i = 1; i < arrSplit.length; i++) {
                    sRet = arrSplit[i];
                }
            }
        }
        return sRet;
    }

    /**
     * Builds a key-to-value map from the query part. For example, "P?A=1&b&c=&&d=2=3" gives a=1,
     * b="", c="" and d=2. Empty segments are skipped, text after a second '=' is dropped, and for
     * a repeated key the later value wins.
     */
    public static Map<String, String> urlSplit(String sURL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String strUrlParam = TruncateUrlPage(sURL);
        // A URL with no query part gives an empty map, never null.
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]");
            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }


}
