package com.dravedex.myshare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares images and links with Android's own share intents, addressed to the social app picked by
 * shareType ("wchat", "qq", "qq_zone", "weibo"); for "wchat" type 0 is a chat and 1 Moments.
 * When the app is not installed nothing is started and the share fails.
 */
public class ShareManager {

    public interface ShareLister {
        void success();

        void fail();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ShareManager(Context context) {
        this.context = context;
    }

    /**
     * Shares the images (http URLs are downloaded first, other entries are local paths) with the
     * title as text. The listener is called on the main thread.
     */
    public void setShareImage(int type, ArrayList images, String title, String shareType, ShareLister lister) {
        ComponentName target = target(shareType, type);
        if (!installed(target)) {
            report(lister, false);
            return;
        }
        shareImages(target, images, title, lister);
    }

    /**
     * Shares the link as text (title, description and url, one a line). Returns whether the app
     * was started.
     */
    public boolean setShareUrl(int type, String url, String title, String desc, String shareType) {
        ComponentName target = target(shareType, type);
        if (!installed(target)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setComponent(target);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, lines(title, desc, url));
        start(intent);
        return true;
    }

    /**
     * Downloads the images and offers them to any app through the system chooser.
     */
    public void systemShareImages(ArrayList<String> images) {
        shareImages(null, images, null, null);
    }

    /**
     * Joins the non-empty parts, one a line.
     */
    public static String lines(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(sb.length() > 0 ? "\n" : "").append(part);
            }
        }
        return sb.toString();
    }

    private static ComponentName target(String shareType, int type) {
        if ("qq".equals(shareType)) {
            return new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        } else if ("qq_zone".equals(shareType)) {
            return new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
        } else if ("weibo".equals(shareType)) {
            return new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
        }
        return new ComponentName("com.tencent.mm", type == 1
                ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI");
    }

    private boolean installed(ComponentName target) {
        return context.getPackageManager().resolveActivity(new Intent().setComponent(target), 0) != null;
    }

    /**
     * Turns the images into FileProvider uris on a background thread, then starts the image share
     * on the main thread: to target, or through the system chooser when target is null. Any image
     * that cannot be had fails the whole share.
     */
    private void shareImages(final ComponentName target, final ArrayList images, final String text, final ShareLister lister) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Uri> uris = new ArrayList<>();
                try {
                    for (Object image : images) {
                        String path = String.valueOf(image);
                        if (path.startsWith("http")) {
                            path = Tools.saveImageToSdCard(context, path);
                        }
                        uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
                    }
                } catch (Exception e) {
                    uris.clear();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uris.isEmpty()) {
                            report(lister, false);
                            return;
                        }
                        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE).setType("image/*");
                        if (uris.size() == 1) {
                            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                        } else {
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        }
                        if (!TextUtils.isEmpty(text)) {
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                        }
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        start(target == null ? Intent.createChooser(intent, null) : intent.setComponent(target));
                        report(lister, true);
                    }
                });
            }
        }).start();
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void report(ShareLister lister, boolean ok) {
        if (lister == null) {
            return;
        }
        if (ok) {
            lister.success();
        } else {
            lister.fail();
        }
    }
}
