/*
 * Opens ShareActivityOfInvitation with a ShareMessage and checks the four share rows. With a
 * target activity installed, a click downloads the picture into the app's external pictures
 * directory and sends it with ACTION_SEND through a content Uri. The app then posts
 * task/collection, and the reply's count grows by one with each share. If the target is not
 * installed, the picture cannot be fetched, or the link path fails, nothing is started and no
 * collection request is logged. ShadowLog's copy of the app's log is the only view on those posts.
 */
package com.dravedex.app.base;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.base.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share sheet, started as KdMineFragment starts it, with a picture on the backend stand-in: each
 * target gets the picture, a share posts task/collection (seen in the app's log of the reply, which
 * carries the backend's share count), a failed share posts nothing.
 */
public class ShareActivityOfInvitationTest extends AppTestCase {

    /**
     * These are the explicit components the share rows are expected to target. The package manager
     * knows none of them until install adds it.
     */
    private static final ComponentName WX = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    private static final ComponentName PYQ = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    private static final ComponentName QQ = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    private static final ComponentName QZONE = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");

    @Before
    public void logInAndClearLog() {
        logIn(MOBILE);
        // Clearing after login keeps login traffic out of the counts, so logged sees only this
        // test's share requests.
        ShadowLog.clear();
    }

    private static ShareActivityOfInvitation openSheet(String image) {
        ShareMessage message = new ShareMessage();
        message.setImages(new ArrayList<>(Arrays.asList(image)));
        message.setTitle("邀请");
        message.setDesc("sss");
        // Type 1 is the value the picture share uses here; the last test sets 0 on the sheet's
        // message to take the link path.
        message.setType(1);
        Intent intent = new Intent(app(), ShareActivityOfInvitation.class).putExtra("obj", message);
        return Robolectric.buildActivity(ShareActivityOfInvitation.class, intent).setup().get();
    }

    private static void install(ComponentName activity) {
        // Registering the component makes it resolvable, which is how the sheet decides a target
        // is installed.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(activity);
    }

    /** The app's log lines of task/collection requests (started) and replies. */
    private static long logged(String what) {
        // Request-start lines and reply lines both name the endpoint and differ in their text, so
        // the filter string picks which kind is counted.
        return ShadowLog.getLogs().stream()
                .filter(l -> l.msg.contains("/amoy/task/collection") && l.msg.contains(what)).count();
    }

    @Test
    public void eachTargetGetsThePictureAndTheSharePostsCollection() throws Exception {
        // These reference bytes must match the saved copy byte for byte, proving the downloaded
        // picture is shared unchanged.
        byte[] png = Files.readAllBytes(Paths.get("stubs/backend/static/placeholder.png"));
        int[] rows = {R.id.wx_layout, R.id.pyq_layout, R.id.qq_layout, R.id.qqkongjian_layout};
        ComponentName[] targets = {WX, PYQ, QQ, QZONE};
        for (int i = 0; i < rows.length; i++) {
            install(targets[i]);
            // Each pass installs one more target and opens a new sheet, then uses only that pass's
            // row.
            ShareActivityOfInvitation sheet = openSheet(BASE + "/static/share.png");
            View row = sheet.findViewById(rows[i]);
            assertEquals(View.VISIBLE, row.getVisibility());
            click(row);

            Intent shared = nextStarted();
            assertEquals(targets[i], shared.getComponent());
            assertEquals(Intent.ACTION_SEND, shared.getAction());
            Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.dravedex.bdqqj.provider", stream.getAuthority());
            // The saved file is looked up by the Uri's last path segment in the pictures
            // directory, which ties the shared Uri to the file written.
            File saved = new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), stream.getLastPathSegment());
            assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
            // The backend keeps its share count across passes, so the fourth share expects count
            // 4. Requiring exactly one matching reply line also rules out a duplicate post.
            int count = i + 1;
            waitUntil(() -> logged("请求结果：{\"code\":0,\"msg\":\"ok\",\"data\":{\"count\":" + count + "}}") == 1);
        }
    }

    @Test
    public void failedShareReportsFailureAndPostsNothing() {
        // WeChat is not installed.
        ShareActivityOfInvitation sheet = openSheet(BASE + "/static/share.png");
        click(sheet.findViewById(R.id.wx_layout));
        LoadingDialog dialog = ReflectionHelpers.getField(sheet, "loadingDialog");
        // The dialog never showing means the click stopped at the install check, before any
        // download.
        assertFalse(dialog.isShowing());
        // QQ is installed but the picture can't be had.
        install(QQ);
        ShareActivityOfInvitation second = openSheet(BASE + "/missing/share.png");
        click(second.findViewById(R.id.qq_layout));
        LoadingDialog dialog2 = ReflectionHelpers.getField(second, "loadingDialog");
        // The dialog shows while the download is attempted and hides once it has failed.
        assertTrue(dialog2.isShowing());
        waitUntil(() -> !dialog2.isShowing());

        // Draining the main looper first lets any posted follow-up run before checking that
        // nothing was started or posted.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(0, logged("开始"));
    }

    @Test
    public void failedLinkShareToMomentsPostsNothing() {
        // WeChat is not installed.
        ShareActivityOfInvitation sheet = openSheet(BASE + "/static/share.png");
        // Changing the type on the sheet's own message, read by reflection, switches it to the
        // link share before the moments row is clicked.
        ReflectionHelpers.<ShareMessage>getField(sheet, "shareMessage").setType(0);
        click(sheet.findViewById(R.id.pyq_layout));
        ShadowLooper.idleMainLooper();
        assertEquals(0, logged("开始"));
    }
}
