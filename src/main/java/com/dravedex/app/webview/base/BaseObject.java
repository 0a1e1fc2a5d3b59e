/*
 * JavaScript bridge that exposes app data and actions to page script. The constructor reads the
 * cached "USERINFO" JSON from SharedPreferences once into a Gson JsonObject. receiveParams answers
 * key-name queries from that snapshot, from other preferences and from resources. Other methods
 * open web-view activities, open the dialer, copy text to the clipboard and set, get or remove
 * string preferences by key. Bad or missing parameters are mostly swallowed, which yields "" or no
 * action. isShowBack and fullSceen are per-instance state.
 */
package com.dravedex.app.webview.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.dravedex.app.AppApplication;
import com.dravedex.app.R;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.app.webview.AutoTitleWebViewActivity1;
import com.dravedex.app.webview.AutoWebViewActivity1;
import com.dravedex.base.AppUtils;
import com.dravedex.base.JsonUtils;
import com.dravedex.base.ScreenTools;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class BaseObject {

    private Context context;

    /**
     * Snapshot taken at construction, so later changes to the stored user info are not seen by
     * this instance; Gson returns null for an empty stored string.
     */
    private JsonObject USERINFO;

    /**
     * Returned as is for the "isShowBack" query; defaults to "1" unless a subclass or caller
     * changes it.
     */
    private String isShowBack = "1";

    /**
     * Switched to true by the safeAreaTop queries and read through isFullSceen.
     */
    private boolean fullSceen = false;

    private LoadingDialog loadingDialog;

    public BaseObject(Context context) {
        this.context = context;
        String userinfo = String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", ""));
        USERINFO = new Gson().fromJson(userinfo, JsonObject.class);
    }

    public void setIsShowBack(String isShowBack) {
        this.isShowBack = isShowBack;
    }


    public boolean isFullSceen() {
        return fullSceen;
    }

    @JavascriptInterface
    public String getVersion(Object params) {
        return AppUtils.getVerName(context);
    }


    /**
     * 获取App参数
     */
    @JavascriptInterface
    public String receiveParams(Object params) {
        // Matches the text form of params against fixed key names in order; any key that is not
        // listed returns "".
        Log.i("TAG", "=========" + params);
        if ("bizId".equals(String.valueOf(params))) {
            return String.valueOf(AppApplication.APPID);
        } else if ("token".equals(String.valueOf(params))) {
            return String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        } else if ("isMallUnderShop".equals(String.valueOf(params))) {
            return "1";
        } else if ("aliPay".equals(String.valueOf(params))) {
            return "1";
        } else if ("isMallShop".equals(String.valueOf(params))) {
            return "1";
        } else if ("mobile".equals(String.valueOf(params))) {
            String mobile = "";
            try {
                // String.valueOf on a JsonElement keeps the JSON quotes, so they are stripped,
                // e.g. "\"abc\"" becomes abc; a missing member gives the text "null".
                mobile = String.valueOf(USERINFO.get("nickname")).replace("\"", "");

                // Falls back to the "mobile" member when nickname is empty, missing or JSON null;
                // if that also fails the result is "".
                if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
                    mobile = String.valueOf(USERINFO.get("mobile")).replace("\"", "");

                    if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
                        mobile = "";
                    }
                }

            } catch (Exception e) {
            }
            // When USERINFO is null, get throws, the catch swallows it and "" is returned.
            return mobile;
        } else if ("invite_code".equals(String.valueOf(params))) {
            String invite_code = "";
            try {
                // There is no "null" check here, so a missing invite_code comes back as the text
                // "null".
                invite_code = String.valueOf(USERINFO.get("invite_code")).replace("\"", "");
            } catch (Exception e) {
            }
            return invite_code;
        } else if ("uid".equals(String.valueOf(params))) {
            String uid = "";
            try {
                uid = String.valueOf(USERINFO.get("uid")).replace("\"", "");
            } catch (Exception e) {
            }
            return uid;
        } else if ("safeAreaTop".equals(String.valueOf(params))) {
            fullSceen = true;
            // Casts the context to BaseActivity and converts the bar height from px to dp; a
            // height of 0 falls back to px2dip(60).
            int barHeight = ((BaseActivity) context).getStateBarHeight();
            if ("0".equals(String.valueOf(barHeight)) || TextUtils.isEmpty(String.valueOf(barHeight))) {
                return String.valueOf(ScreenTools.instance(context).px2dip(60));
            } else {
                return String.valueOf(ScreenTools.instance(context).px2dip(barHeight));
            }
        } else if ("safeAreaTop1".equals(String.valueOf(params))) {
            // Same answer as "safeAreaTop", and it also turns on fullSceen.
            fullSceen = true;
            int barHeight = ((BaseActivity) context).getStateBarHeight();
            if ("0".equals(String.valueOf(barHeight)) || TextUtils.isEmpty(String.valueOf(barHeight))) {
                return String.valueOf(ScreenTools.instance(context).px2dip(60));
            } else {
                return String.valueOf(ScreenTools.instance(context).px2dip(barHeight));
            }
        } else if ("safeAreaBottom".equals(String.valueOf(params))) {
            return "0";
        } else if ("appName".equals(String.valueOf(params))) {
            return context.getString(R.string.app_name);
        } else if ("isShowBack".equals(String.valueOf(params))) {
            return isShowBack;
        } else if ("appLogo".equals(String.valueOf(params))) {
            // Encodes the logo as PNG, which ignores the quality value, and Base64.DEFAULT inserts
            // line breaks into the data URI.
            Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.mipmap.logo)).getBitmap();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            return "data:image/png;base64," + Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        } else if ("avatar".equals(String.valueOf(params))) {
            // The only branch that reads USERINFO with an explicit null check.
            return USERINFO == null ? "" : String.valueOf(USERINFO.get("avatar")).replace("\"", "");
        } else {
            return "";
        }
    }


    /**
     * 关闭窗口方法
     */
    @JavascriptInterface
    public void closeWin(Object params) {
        ((Activity) context).finish();
    }

    /**
     * 打开网页
     */
    @JavascriptInterface
    public void open(Object params) {
        // type is optional; without it the page opens in the titled web-view activity.
        String type = "";
        try {
            type = ((JSONObject) params).getString("type");
        } catch (Exception e) {
        }
        try {
            String url = ((JSONObject) params).getString("url");
            if (!TextUtils.isEmpty(url) && !"null".equals(url)) {

                // Any URL without "http" anywhere in it is treated as relative and prefixed with
                // the Url HTTP base, e.g. "/goods/1" becomes HTTP + "/goods/1".
                if (!url.contains("http")) {
                    url = Url.getInstance().HTTP + url;
                }
                if (checkisTaobao(url)) {
                    return;
                }
                Intent intent = new Intent();
                // "web" opens AutoWebViewActivity1 and anything else opens
                // AutoTitleWebViewActivity1; the "url" extra key matches what
                // BaseWebViewActivity.loadUrl reads.
                if ("web".equals(type)) {
                    intent.setClass(context, AutoWebViewActivity1.class);
                } else {
                    intent.setClass(context, AutoTitleWebViewActivity1.class);
                }
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "地址获取失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A non-JSONObject params or a missing "url" ends here with the same toast as an empty
            // URL.
            Toast.makeText(context, "地址获取失败", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Always returns false, so open never stops at that check.
     */
    private boolean checkisTaobao(String url) {
        return false;
    }

    /**
     * 调用电话
     */
    @JavascriptInterface
    public void contactService(Object params) {
        try {
            String tel = ((JSONObject) params).getString("number");
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call and
            // needs no call permission.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 其他商品详情
     */
    @JavascriptInterface
    public void openGood(Object params) {
        // The id is origin_id unless it is empty or missing, in which case product_id is used;
        // type must parse as an int.
        HashMap<String, Object> info = (HashMap<String, Object>) JsonUtils.stringToJsonObject(((JSONObject) params).toString());
        int type = Integer.valueOf(String.valueOf(info.get("type")));
        String origin_id = String.valueOf(info.get("origin_id"));
        String id = "";
        if (TextUtils.isEmpty(origin_id) || "null".equals(origin_id)) {
            id = String.valueOf(info.get("product_id"));
        } else {
            id = origin_id;
        }
        gotoGoodDetails(context, type, id);
    }

    private void getGoodsInfo(int type, String id) {
    }

    private void gotoGoodDetails(Context context, int type, String id) {
    }

    @JavascriptInterface
    public void getPicture(Object params) {

    }

    @JavascriptInterface
    public void getCamera(Object params) {

    }


    @JavascriptInterface
    public void goHome(Object params) {
    }

    @JavascriptInterface
    public void openWin(Object params) {
    }

    @JavascriptInterface
    public void isShowLoading(Object params) {
    }

    @JavascriptInterface
    public void openVideo(Object params) {
    }

    /**
     * 设备本地存储
     */
    @JavascriptInterface
    public void setPrefs(Object params) {
        // Nothing is saved if either "key" or "value" is missing.
        JSONObject obj = (JSONObject) params;
        try {
            String key = obj.getString("key");
            String value = obj.getString("value");
            SharedPreferencesUtils.put(context, key, value);
        } catch (Exception e) {
        }
    }

    /**
     * 读取设备本地存储
     */
    @JavascriptInterface
    public String getPrefs(Object params) {
        JSONObject obj = (JSONObject) params;
        String key = "";
        try {
            key = obj.getString("key");
        } catch (Exception e) {
        }
        // Always returns a String: the stored value's text form, or "" when nothing is stored.
        return String.valueOf(SharedPreferencesUtils.get(context, key, ""));
    }

    /**
     * 设备删除存储
     */
    @JavascriptInterface
    public void removePrefs(Object params) {
        JSONObject obj = (JSONObject) params;
        String key = "";
        try {
            key = obj.getString("key");
        } catch (Exception e) {
        }
        SharedPreferencesUtils.remove(context, key);
    }

    /**
     * 粘贴板
     */
    @JavascriptInterface
    public void clipBoard(Object params) {
        try {
            // The toast is shown only after the clip has been set, since any exception skips it.
            String text = ((JSONObject) params).getString("value");
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("text", text);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
