/*
 * Bridges JavaScript calls from pages to native share, image-save, payment, toast, login and
 * embedded-frame actions, each exposed as an @JavascriptInterface method that reads its arguments
 * from a JSONObject or JSONArray. Work that touches UI is moved onto the Handler built in the
 * constructor, either as posted Runnables or as message codes 2 to 5 dispatched in initHandler.
 * The loadingDialog is shared by the share paths: it is shown before a dialog-guarded share
 * starts, and message 5 from the share listener dismisses it, so another such share is dropped
 * while it is showing. openFrame keeps its callback in openFrameHandler and sends message 3, and
 * createWebView later completes that callback and adds a DWebView to the host activity's
 * webFrameLayout. loadScript stores the text in FragmentJS, which every such frame injects when
 * its page reaches full progress.
 */
package com.dravedex.app.webview.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravedex.app.R;
import com.dravedex.app.base.AliPayUtil;
import com.dravedex.app.base.ShareUtils;
import com.dravedex.app.base.WxaPayUtils;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.app.base.weiboshare.WeiBoShareUtil;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.app.webview.base1.BaseWebViewActivity1;
import com.dravedex.app.webview.base1.CompletionHandler;
import com.dravedex.app.webview.base1.DWebView;
import com.dravedex.base.AppUtils;
import com.dravedex.base.ScreenTools;
import com.dravedex.myshare.ShareManager;
import com.dravedex.myshare.Tools;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for bridge objects; all native work uses the Context passed in, and several
 * methods require it to be an Activity or a BaseWebViewActivity1.
 */
public abstract class WebViewBaseObject1 extends BaseObject {
    private Context context;
    private WxaPayUtils wxaPayUtils;
    /**
     * Serves both as progress UI and as a busy flag: share paths return early while it is showing,
     * and message 5 is the only path here that dismisses it.
     */
    private LoadingDialog loadingDialog;
    private Handler handler;
    /**
     * Set by loadScript and read by each frame's WebChromeClient when the callback runs, not when
     * the frame is built, so a script loaded after a frame opened still runs on that frame's next
     * completed load.
     */
    private String FragmentJS = "";
    /**
     * Holds only the latest openFrame callback; createWebView completes whichever one is stored
     * when message 3 is handled.
     */
    private CompletionHandler openFrameHandler;

    public WebViewBaseObject1(Context context) {
        super(context);
        this.context = context;
        wxaPayUtils = new WxaPayUtils(context);
        loadingDialog = new LoadingDialog(context, R.style.common_dialog);
        // initHandler declares a checked exception, so the call is wrapped and any failure is
        // swallowed.
        try {
            initHandler();
        } catch (Exception e) {
        }
    }

    private void initHandler() throws Exception {
        // A Handler built without an explicit Looper binds to the looper of the thread running the
        // constructor, so every message and Runnable below runs on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Codes 0 and 1 are accepted but do nothing; 1 is also the code alipayPay hands to
                // AliPayUtil.alpay together with this handler.
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        // Sent by saveMediaToAlbum and saveMediaToAlbums from their worker
                        // threads, so the toast is shown on the handler's thread.
                        Toast.makeText(context, "图片下载成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 3://打开new webview
                        // The Bundle is the one packed by openFrame, with keys url, x, y, w, h,
                        // bounces and bgColor.
                        createWebView(msg.getData());
                        break;
                    case 4://关闭webview
                        // Sent by closeFrame; removes every frame in webFrameLayout, not only the
                        // most recent one.
                        removAllChildView();
                        break;
                    case 5://用于关闭加载框
                        // Sent by the success and fail callbacks of every dialog-guarded share, so
                        // the busy flag clears whatever the outcome.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        break;
                    default:
                        return false;
                }
                // Returning false lets Handler fall through to its own handleMessage, which does
                // nothing in a plain Handler, so the result has no effect here.
                return false;
            }
        });
    }

    /**
     * Shares a link whose target is contentUrl; params must be a JSONObject, and a wrong type or
     * missing key makes the posted Runnable end without sharing.
     */
    @JavascriptInterface
    public void inviteShareUrl(final Object params) {
        handler.post(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void run() {
                // thumb is preferred for the image; if it is missing, url is used instead, and if
                // both are missing the Runnable returns before any share starts.
                String thumbUrl = "";
                try {
                    thumbUrl = ((JSONObject) params).getString("thumb");
                } catch (Exception e) {
                    try {
                        thumbUrl = ((JSONObject) params).getString("url");
                    } catch (Exception ee) {
                        return;
                    }
                }

                try {
                    // All four keys must be present; one missing key throws into the outer catch,
                    // which drops the share silently, and a type outside 1 to 4 matches no case
                    // and does nothing.
                    int type = ((JSONObject) params).getInt("type");//1朋友圈，2分享好友，3qq，4新浪微博
                    String title = ((JSONObject) params).getString("title");
                    String description = ((JSONObject) params).getString("description");//描述
                    String twoDimensionCodeUrl = ((JSONObject) params).getString("contentUrl");//二维码跳转的地址

                    // The JS type is mapped to the scene argument of shareUrlToWx: type 1 passes 0
                    // and type 2 passes 1, for example {"type":2,...} calls
                    // shareUrlToWx(contentUrl, title, description, thumb, 1, ...).
                    switch (type) {
                        case 1:
                            // If a share is already in progress the new request is dropped rather
                            // than queued.
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    return;
                                }
                            }
                            loadingDialog.show();
                            // Both listener callbacks send message 5 so the dialog shown just
                            // above is always dismissed.
                            ShareUtils.getInstance(context).shareUrlToWx(twoDimensionCodeUrl, title, description, thumbUrl, 0, new ShareManager.ShareLister() {
                                @Override
                                public void success() {
                                    handler.sendEmptyMessage(5);
                                }

                                @Override
                                public void fail() {
                                    handler.sendEmptyMessage(5);
                                }
                            });
                            break;
                        case 2:
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    return;
                                }
                            }
                            loadingDialog.show();
                            ShareUtils.getInstance(context).shareUrlToWx(twoDimensionCodeUrl, title, description, thumbUrl, 1, new ShareManager.ShareLister() {
                                @Override
                                public void success() {
                                    handler.sendEmptyMessage(5);
                                }

                                @Override
                                public void fail() {
                                    handler.sendEmptyMessage(5);
                                }
                            });
                            break;
                        case 3:
                            // Types 3 and 4 do not use the loading dialog, so they are not blocked
                            // by a share that is still running.
                            Toast.makeText(context, "请稍后", Toast.LENGTH_SHORT).show();
                            ShareManager shareManager = new ShareManager(context);
                            shareManager.setShareUrl(0, twoDimensionCodeUrl, title, description, "qq");
                            break;
                        case 4:
                            // Only the image URL is passed here; contentUrl is not included in
                            // this share.
                            WeiBoShareUtil.getInstance(context).shareImage(title, description, thumbUrl);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Runs directly on the calling thread, without the handler; params must be a JSONArray of
     * image URLs, and a non-array throws ClassCastException to the caller.
     */
    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void systemShare(Object params) {

        JSONArray jsonArray = (JSONArray) params;
        ArrayList<String> images = new ArrayList<>();
        // An entry that contains neither "http:" nor "https:" gets "http:" prepended, so a
        // protocol-relative entry starting with "//" becomes an http URL; an unreadable entry is
        // logged and skipped.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                String imageUrl = String.valueOf(jsonArray.get(i));
                if (!imageUrl.contains("http:") && !imageUrl.contains("https:")) {
                    imageUrl = "http:" + imageUrl;
                }
                images.add(imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ShareManager shareManager = new ShareManager(context);
        shareManager.systemShareImages(images);
    }

    /**
     * Accepts either a link share (contentUrl, type, title, description and thumb or url) or, when
     * any link field is missing, a plain image share built from url and type.
     */
    @JavascriptInterface
    public void inviteShare(final Object params) {
        handler.post(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void run() {
                try {
                    // url and twoDimensionCodeUrl both come from contentUrl; url feeds the WX
                    // calls and twoDimensionCodeUrl the QQ call.
                    String url = ((JSONObject) params).getString("contentUrl");
                    String twoDimensionCodeUrl = ((JSONObject) params).getString("contentUrl");
                    String thumbUrl = "";
                    // When thumb is missing, url is read instead; if url is also missing, the
                    // exception escapes to the outer catch and the image-share fallback runs.
                    try {
                        thumbUrl = ((JSONObject) params).getString("thumb");
                    } catch (Exception e) {
                        thumbUrl = ((JSONObject) params).getString("url");
                    }
                    int type = ((JSONObject) params).getInt("type");
                    String title = ((JSONObject) params).getString("title");
                    String description = ((JSONObject) params).getString("description");

                    // Same type mapping as inviteShareUrl: 1 passes scene 0 and 2 passes scene 1
                    // to shareUrlToWx.
                    switch (type) {
                        case 1:
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    return;
                                }
                            }
                            loadingDialog.show();
                            ShareUtils.getInstance(context).shareUrlToWx(url, title, description, thumbUrl, 0, new ShareManager.ShareLister() {

                                @Override
                                public void success() {
                                    handler.sendEmptyMessage(5);
                                }

                                @Override
                                public void fail() {
                                    handler.sendEmptyMessage(5);
                                }
                            });
                            break;
                        case 2:
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    return;
                                }
                            }
                            loadingDialog.show();
                            ShareUtils.getInstance(context).shareUrlToWx(url, title, description, thumbUrl, 1, new ShareManager.ShareLister() {
                                @Override
                                public void success() {
                                    handler.sendEmptyMessage(5);
                                }

                                @Override
                                public void fail() {
                                    handler.sendEmptyMessage(5);
                                }
                            });
                            break;
                        case 3:
                            Toast.makeText(context, "请稍后", Toast.LENGTH_SHORT).show();
                            // The list built here is not passed on; the QQ share uses the link
                            // fields only.
                            ArrayList<String> images = new ArrayList<>();
                            images.add(thumbUrl);
                            ShareManager shareManager = new ShareManager(context);
                            shareManager.setShareUrl(0, twoDimensionCodeUrl, title, description, "qq");

                            break;
                        case 4:
                            WeiBoShareUtil.getInstance(context).shareImage(title, description, thumbUrl);
                            break;
                    }
                } catch (Exception e) {
                    // Fallback for payloads lacking link fields: for example {"url":U,"type":1}
                    // with no contentUrl ends here and calls shareImageToWx(U, "", "", 0, ...).
                    try {
                        String url = ((JSONObject) params).getString("url");
                        int type = ((JSONObject) params).getInt("type");

                        switch (type) {
                            case 1:
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        return;
                                    }
                                }
                                loadingDialog.show();
                                // Title and description are empty because the fallback payload
                                // carries only url and type.
                                ShareUtils.getInstance(context).shareImageToWx(url, "", "", 0, new ShareManager.ShareLister() {
                                    @Override
                                    public void success() {
                                        handler.sendEmptyMessage(5);
                                    }

                                    @Override
                                    public void fail() {
                                        handler.sendEmptyMessage(5);
                                    }
                                });
                                break;
                            case 2:
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        return;
                                    }
                                }
                                loadingDialog.show();
                                ShareUtils.getInstance(context).shareImageToWx(url, "", "", 1, new ShareManager.ShareLister() {
                                    @Override
                                    public void success() {
                                        handler.sendEmptyMessage(5);
                                    }

                                    @Override
                                    public void fail() {
                                        handler.sendEmptyMessage(5);
                                    }
                                });
                                break;
                            case 3:
                                Toast.makeText(context, "请稍后", Toast.LENGTH_SHORT).show();
                                ArrayList<String> images = new ArrayList<>();
                                images.add(url);
                                // Goes through the private share helper, which posts again to the
                                // handler and uses the loading dialog guard, unlike the QQ branch
                                // of the link path.
                                share(0, "", images, "qq");
                                break;
                            case 4:
                                // Sends the image URL as the image with empty title and
                                // description.
                                WeiBoShareUtil.getInstance(context).shareImage("", "", url);
                                break;
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        });
    }

    /**
     * Same share logic as the one-argument form, but reports back to JavaScript through hd once
     * the share has been handed off.
     */
    @JavascriptInterface
    public void inviteShare(final Object params, final CompletionHandler<String> hd) {
        handler.post(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void run() {
                try {
                    String url = ((JSONObject) params).getString("contentUrl");
                    String twoDimensionCodeUrl = ((JSONObject) params).getString("contentUrl");
                    String thumbUrl = "";
                    try {
                        thumbUrl = ((JSONObject) params).getString("thumb");
                    } catch (Exception e) {
                        thumbUrl = ((JSONObject) params).getString("url");
                    }
                    int type = ((JSONObject) params).getInt("type");
                    String title = ((JSONObject) params).getString("title");
                    String description = ((JSONObject) params).getString("description");

                    switch (type) {
                        case 1:
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    // Returning here leaves the Runnable before hd.complete, so a
                                    // request dropped by the busy guard never gets a reply.
                                    return;
                                }
                            }
                            loadingDialog.show();
                            ShareUtils.getInstance(context).shareUrlToWx(url, title, description, thumbUrl, 0, new ShareManager.ShareLister() {

                                @Override
                                public void success() {
                                    handler.sendEmptyMessage(5);
                                }

                                @Override
                                public void fail() {
                                    handler.sendEmptyMessage(5);
                                }
                            });
                            break;
                        case 2:
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    return;
                                }
                            }
                            loadingDialog.show();
                            ShareUtils.getInstance(context).shareUrlToWx(url, title, description, thumbUrl, 1, new ShareManager.ShareLister() {
                                @Override
                                public void success() {
                                    handler.sendEmptyMessage(5);
                                }

                                @Override
                                public void fail() {
                                    handler.sendEmptyMessage(5);
                                }
                            });
                            break;
                        // Unlike the one-argument form, this QQ branch shows no "please wait"
                        // toast.
                        case 3:
                            ArrayList<String> images = new ArrayList<>();
                            images.add(thumbUrl);
                            ShareManager shareManager = new ShareManager(context);
                            shareManager.setShareUrl(0, twoDimensionCodeUrl, title, description, "qq");

                            break;
                        case 4:
                            WeiBoShareUtil.getInstance(context).shareImage(title, description, thumbUrl);
                            break;
                    }
                } catch (Exception e) {
                    try {
                        String url = ((JSONObject) params).getString("url");
                        int type = ((JSONObject) params).getInt("type");

                        switch (type) {
                            case 1:
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        return;
                                    }
                                }
                                loadingDialog.show();
                                ShareUtils.getInstance(context).shareImageToWx(url, "", "", 0, new ShareManager.ShareLister() {
                                    @Override
                                    public void success() {
                                        handler.sendEmptyMessage(5);
                                    }

                                    @Override
                                    public void fail() {
                                        handler.sendEmptyMessage(5);
                                    }
                                });
                                break;
                            case 2:
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        return;
                                    }
                                }
                                loadingDialog.show();
                                ShareUtils.getInstance(context).shareImageToWx(url, "", "", 1, new ShareManager.ShareLister() {
                                    @Override
                                    public void success() {
                                        handler.sendEmptyMessage(5);
                                    }

                                    @Override
                                    public void fail() {
                                        handler.sendEmptyMessage(5);
                                    }
                                });
                                break;
                            case 3:
                                Toast.makeText(context, "请稍后", Toast.LENGTH_SHORT).show();
                                ArrayList<String> images = new ArrayList<>();
                                images.add(url);
                                share(0, "", images, "qq");
                                break;
                            case 4:
                                WeiBoShareUtil.getInstance(context).shareImage("", "", url);
                                break;
                        }
                    } catch (Exception ee) {
                        // If the fallback payload also cannot be read, the Runnable ends here and
                        // hd is never completed.
                        return;
                    }
                }
                // "success" means a share call was started, not that the user finished sharing;
                // listener results go only to the dialog.
                try {
                    hd.complete("success");
                } catch (Exception e) {
                }
            }
        });
    }

    @JavascriptInterface
    public void toExtractCash(Object params) {  //提现

    }

    /**
     * Saves one image given as {"url": ...}; a missing key or non-object params does nothing.
     */
    @JavascriptInterface
    public void saveMediaToAlbum(Object params) {
        try {
            final String imgUrl = ((JSONObject) params).getString("url");
            // The save runs on a new thread, and the result returns through message 2 so the toast
            // is shown on the handler's thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // A null result counts as failure and produces no message.
                    if (Tools.saveImageToSdCard(context, imgUrl) != null) {
                        handler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } catch (Exception e) {

        }
    }

    /**
     * Saves every URL in a JSONArray, normalising entries the same way systemShare does.
     */
    @JavascriptInterface
    public void saveMediaToAlbums(Object params) {

        try {
            JSONArray jsonArray = (JSONArray) params;
            final ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String imageUrl = String.valueOf(jsonArray.get(i));
                    if (!imageUrl.contains("http:") && !imageUrl.contains("https:")) {
                        imageUrl = "http:" + imageUrl;
                    }
                    images.add(imageUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The list is fully built before the thread starts, and the thread only reads it.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    // n counts successful saves; the toast shows only when every image saved, for
                    // example 2 of 3 gives no toast, while an empty array gives 0 == 0 and still
                    // shows it.
                    int n = 0;
                    for (int i = 0; i < images.size(); i++) {

                        if (Tools.saveImageToSdCard(context, images.get(i)) != null) {
                            n++;
                        }
                    }
                    if (n == images.size()) {
                        handler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void getNameFromCoords(Object params) {

    }

    /**
     * Starts a payment from a JSONObject; any missing key throws into the catch and no payment is
     * attempted.
     */
    @JavascriptInterface
    public void wxPay(Object params) {
        JSONObject obj = (JSONObject) params;
        try {
            // JS key names map to the payment fields: apiKey to appid, mchId to partnerid, orderId
            // to prepayid, nonceStr, timeStamp and sign.
            String appid = obj.getString("apiKey");
            String partnerid = obj.getString("mchId");
            String prepayid = obj.getString("orderId");
            String noncestr = obj.getString("nonceStr");
            String timestamp = obj.getString("timeStamp");
            String sign = obj.getString("sign");
            // The package value is fixed rather than read from the page.
            String packageValue = "Sign=WXPay";
            wxaPayUtils.wxPay(appid, partnerid, prepayid, noncestr, timestamp, packageValue, sign);
        } catch (Exception e) {
        }
    }

    /**
     * Requires context to be an Activity; otherwise the cast throws into the catch and nothing
     * happens.
     */
    @JavascriptInterface
    public void alipayPay(Object params) {
        JSONObject obj = (JSONObject) params;
        try {
            String orderInfo = obj.getString("orderInfo");
            Log.d("TAg", orderInfo);
            // The handler and code 1 are handed to AliPayUtil; initHandler takes no action for
            // what 1.
            AliPayUtil.alpay((Activity) context, orderInfo, handler, 1);
        } catch (Exception e) {

        }
    }

    /**
     * Stores the script text for frames to inject; a missing key leaves the previous value in
     * place.
     */
    @JavascriptInterface
    public void loadScript(Object params) {
        try {
            JSONObject obj = (JSONObject) params;
            FragmentJS = obj.getString("script");
        } catch (Exception e) {

        }
    }

    /**
     * Shows params.msg as a short toast; missing msg shows nothing.
     */
    @JavascriptInterface
    public void toast(Object params) {
        try {
            JSONObject obj = (JSONObject) params;
            String msg = obj.getString("msg");
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    /**
     * Requires context to be an Activity for the top-activity lookup; params are ignored.
     */
    @JavascriptInterface
    public void toLogin(Object params) {
        String top = AppUtils.getTopActivity((Activity) context);//登录页已在顶部时不再打开

        // The check compares class names, so a second login screen is not stacked when one is
        // already on top.
        if (!(PhoneLoginActivity.class.getName().equals(top))) {
            Intent mIntent = new Intent(context, PhoneLoginActivity.class);
            context.startActivity(mIntent);
        }
    }

    /**
     * Removal is sent as message 4 so it runs on the handler's thread; params are ignored.
     */
    @JavascriptInterface
    public void closeFrame(Object params) {
        handler.sendEmptyMessage(4);
    }

    /**
     * Does nothing unless the host is a BaseWebViewActivity1, and leaves webFrameLayout's
     * visibility and layout as createWebView set them.
     */
    private void removAllChildView() {
        if (context instanceof BaseWebViewActivity1) {
            ((BaseWebViewActivity1) context).webFrameLayout.removeAllViews();
        }
    }

    /**
     * Reads a frame spec {url, rect:{x,y,w,h}, bounces, bgColor} and queues creation as message 3;
     * the reply to hd is sent later by createWebView.
     */
    @JavascriptInterface
    public void openFrame(Object params, CompletionHandler<String> hd) {
        // Stored before parsing so both the fail path below and createWebView can reach it.
        openFrameHandler = hd;
        JSONObject obj = (JSONObject) params;
        String url = "";
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;
        boolean bounces = false;
        String bgColor = "#FFFFFF";
        try {
            url = obj.getString("url");
            // url and rect are required: if either is missing, control jumps to the outer catch
            // and replies "fail".
            JSONObject rect = obj.getJSONObject("rect");
            // Each rect field and the optional flags default independently, for example rect
            // {"y":44} gives x=0, y=44, w=0, h=0, bounces false and bgColor "#FFFFFF".
            try {
                x = rect.getInt("x");
            } catch (Exception e) {
            }
            try {
                y = rect.getInt("y");
            } catch (Exception e) {
            }
            try {
                w = rect.getInt("w");
            } catch (Exception e) {
            }
            try {
                h = rect.getInt("h");
            } catch (Exception e) {
            }

            try {
                bounces = obj.getBoolean("bounces");
            } catch (Exception e) {
            }
            try {
                bgColor = obj.getString("bgColor");
            } catch (Exception e) {
            }
        } catch (Exception e) {
            // No message is sent on this path, so no frame is created.
            e.printStackTrace();
            openFrameHandler.complete("fail");
            return;
        }

        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        bundle.putInt("w", w);
        bundle.putInt("h", h);
        bundle.putBoolean("bounces", bounces);
        bundle.putString("bgColor", bgColor);
        msg.setData(bundle);
        // Code 3 routes the Bundle to createWebView on the handler's thread.
        msg.what = 3;
        handler.sendMessage(msg);
    }

    /**
     * Of the unpacked values, only url and y affect the frame built here.
     */
    private void createWebView(Bundle data) {
        String url = data.getString("url");
        int x = data.getInt("x");
        int y = data.getInt("y");
        int w = data.getInt("w");
        int h = data.getInt("h");
        boolean bounces = data.getBoolean("bounces");  //webview的拖动效果
        String bgColor = data.getString("bgColor");

        // Only a BaseWebViewActivity1 host has the webFrameLayout this method fills; any other
        // host receives "fail".
        if (context instanceof BaseWebViewActivity1) {
            final DWebView dWebView = new DWebView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            dWebView.setLayoutParams(params);
            WebSettings webSettings = dWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);                 //允许执行js代码
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // File access is turned off for frames created here while most other features are
            // enabled.
            webSettings.setAllowFileAccess(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
            webSettings.setSupportZoom(true);                       //支持缩放
            webSettings.setBuiltInZoomControls(true);               //启用内置缩放装置
            webSettings.setUseWideViewPort(true);                   //将图片调整到适合webView的大小
            webSettings.setSupportMultipleWindows(true);            //设置支持多窗口
            webSettings.setAppCacheEnabled(true);                   //开启应用缓存
            webSettings.setDomStorageEnabled(true);                 //开启本地DOM存储
            webSettings.setGeolocationEnabled(true);                //启用地理定位
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);         //设置应用缓存大小
            webSettings.setMediaPlaybackRequiresUserGesture(false); //播放多媒体不需要用户操作
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);     //默认缓存模式
            webSettings.setLoadWithOverviewMode(true);              //设置为使用webView推荐的窗口
            webSettings.setSavePassword(true);                      //保存密码
            webSettings.setSaveFormData(true);                      //保存表单数据
            webSettings.setPluginsEnabled(true);                    //启动插件
            // setMixedContentMode needs API 21, and Build.VERSION_CODES.KITKAT is 19, so the check
            // is satisfied on some devices that lack that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //允许混合内容的加载
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            try {
                // The extension is present only when the extended engine is loaded; the whole
                // block is wrapped so a failure there still leaves a working frame.
                if (dWebView.getX5WebViewExtension() != null) {
                    Bundle videoParams = new Bundle();
                    videoParams.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏
                    videoParams.putBoolean("supportLiteWnd", false);//false：关闭小窗；true：开启小窗
                    videoParams.putInt("DefaultVideoScreen", 1);//1：以页面内开始播放，2：以全屏开始播放
                    dWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", videoParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dWebView.requestFocus();
            // Returning true cancels the load, so schemes such as tel: or intent: are dropped
            // without being handed to any other app.
            dWebView.setWebViewClient(new WebViewClient() {  //http和https以外的链接不加载

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("http://") || url.startsWith("https://")) { //http和https协议开头的执行正常的流程
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        return true;
                    }
                }

            });
            // Reported before the page loads, so "success" means the frame was created, not that
            // the URL finished loading.
            if (openFrameHandler != null) {
                openFrameHandler.complete("success");
            }

            // Injection happens only at 100 percent and only when loadScript has set FragmentJS;
            // without it, the link rewrite below is skipped as well.
            dWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if ((newProgress == 100)) {
                        if (!(TextUtils.isEmpty(FragmentJS))) {
                            if (dWebView == null) {
                                return;
                            }
                            // The page script runs before the link rewrite, so it sees the page's
                            // original anchor handlers.
                            dWebView.loadUrl("javascript:" + FragmentJS);
                            //让页面中的链接通过location.href在当前webview中跳转
                            String linkScript = "javascript:"
                                    + "var href=document.getElementsByTagName('a');\n"
                                    + "\n"
                                    + "for(var i=0;i<href.length;i++){\n"
                                    + "href[i].onclick=function(){\n"
                                    + "window.location.href=this.getAttribute(\"href\");\n"
                                    + "}\n"
                                    + "};";
                            // Replaces every anchor's onclick with a location.href change, keeping
                            // navigation inside this frame; anchors added after this point are not
                            // rewritten.
                            dWebView.loadUrl(linkScript + "");
                        }
                    }
                    super.onProgressChanged(view, newProgress);
                }

            });
            ((BaseWebViewActivity1) context).webFrameLayout.addView(dWebView);
            // The container itself is resized, not the DWebView; every frame in it shares this top
            // margin.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // y is converted with dip2px and pushed below the status bar, so if dip2px(44)
            // returned 132 and the bar were 72 px tall, the top margin would be 204.
            frameParams.topMargin = ScreenTools.instance(context).dip2px(y) + getStateBarHeight();

            ((BaseWebViewActivity1) context).webFrameLayout.setLayoutParams(frameParams);
            ((BaseWebViewActivity1) context).webFrameLayout.setVisibility(View.VISIBLE);
            // Loading starts last, after both clients are set, so the first page goes through the
            // URL filter and the injection hook.
            dWebView.loadUrl(url);
        } else {
            // Sent when the host cannot hold frames, so JavaScript is not left waiting.
            if (openFrameHandler != null) {
                openFrameHandler.complete("fail");
            }
        }
    }

    @JavascriptInterface
    public void toString(String str) {

    }

    /**
     * Shares images through ShareManager on the handler's thread, using the same dialog busy guard
     * as the link shares; it is called from the inviteShare fallback for QQ.
     */
    private void share(final int shareType, final String title, final ArrayList iamges, final String mType) {
        handler.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void run() {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        return;
                    }
                }
                loadingDialog.show();
                ShareManager shareManager = new ShareManager(context);
                // Success and failure both send message 5, so the dialog always closes once
                // ShareManager reports back.
                shareManager.setShareImage(shareType, iamges, title, mType, new ShareManager.ShareLister() {
                    @Override
                    public void success() {
                        handler.sendEmptyMessage(5);
                    }

                    @Override
                    public void fail() {
                        handler.sendEmptyMessage(5);
                    }
                });
            }
        });
    }

    /**
     * Looks up the platform dimension resource by name in the android package and returns its
     * pixel size.
     */
    public int getStateBarHeight() {
        //获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, in which case the height is taken
        // as 0 and the frame margin comes from y alone.
        if (resourceId > 0) {

            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

}
