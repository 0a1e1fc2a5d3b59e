package com.dravedex.app.base.weiboshare;

import android.content.Context;

import com.dravedex.myshare.ShareManager;

import java.util.ArrayList;

/**
 * Shares a picture with title and description to Weibo's composer through ShareManager; nothing
 * happens when Weibo is not installed or the picture cannot be downloaded.
 */
public class WeiBoShareUtil {

    private final Context context;

    private WeiBoShareUtil(Context context) {
        this.context = context;
    }

    public static WeiBoShareUtil getInstance(Context context) {
        return new WeiBoShareUtil(context);
    }

    public void shareImage(String title, String desc, String image) {
        ArrayList<String> images = new ArrayList<>();
        images.add(image);
        new ShareManager(context).setShareImage(0, images, ShareManager.lines(title, desc), "weibo", null);
    }
}
