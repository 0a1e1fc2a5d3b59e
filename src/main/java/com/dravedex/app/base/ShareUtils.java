package com.dravedex.app.base;

import android.content.Context;

import com.dravedex.myshare.ShareManager;

import java.util.ArrayList;

/**
 * WeChat sharing: scene 0 shares to a chat, scene 1 to Moments. Goes through ShareManager's
 * share intents, so the listener fails when WeChat is not installed.
 */
public class ShareUtils {

    private final Context context;

    private ShareUtils(Context context) {
        this.context = context;
    }

    public static ShareUtils getInstance(Context context) {
        return new ShareUtils(context);
    }

    /**
     * Shares one picture (an http URL is downloaded first); the listener is called on the main
     * thread.
     */
    public void shareImageToWx(String image, String title, String desc, int scene, ShareManager.ShareLister lister) {
        ArrayList<String> images = new ArrayList<>();
        images.add(image);
        new ShareManager(context).setShareImage(scene, images, title, "wchat", lister);
    }

    /**
     * Shares the link as text; the thumb is not sent, as a text share carries no picture. The
     * listener is called before this returns.
     */
    public void shareUrlToWx(String url, String title, String desc, String thumb, int scene, ShareManager.ShareLister lister) {
        if (new ShareManager(context).setShareUrl(scene, url, title, desc, "wchat")) {
            lister.success();
        } else {
            lister.fail();
        }
    }
}
