/*
 * Checks the page viewer activity: it shows the title and loads the url from its intent, and its
 * WebViewClient decides how links are handled. open builds the viewer with a url and a fixed
 * title. The tests then call shouldOverrideUrlLoading directly with chosen urls and read what the
 * web view loaded, what was started and which permission was asked for. A last test pauses and
 * resumes the viewer to check that it keeps one web view.
 */
package com.dravedex.app.bdqqjm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page viewer: url under title, and the links it handles itself (goback, download, tel:). */
public class WebUrlActivityTest extends AppTestCase {

    private WebUrlActivity open(String url) {
        Intent intent = new Intent(app(), WebUrlActivity.class).putExtra("url", url).putExtra("title", "用户协议");
        return Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
    }

    @Test
    public void showsUrlUnderTitleAndGobackLinkClosesIt() {
        String url = BASE + "/agreement.html";
        WebUrlActivity viewer = open(url);
        assertEquals("用户协议", text(viewer, R.id.titleBar_title));
        // getView exposes the Android WebView, whose shadow records the last url loaded.
        assertEquals(url, shadowOf((WebView) viewer.webView.getView()).getLastLoadedUrl());

        WebViewClient client = viewer.webView.getWebViewClient();
        String next = BASE + "/privacy.html";
        // An ordinary page link returns true and is still loaded by the viewer itself into the
        // same view.
        assertTrue(client.shouldOverrideUrlLoading(viewer.webView, next));
        assertEquals(next, shadowOf((WebView) viewer.webView.getView()).getLastLoadedUrl());
        // Under the custom scheme, the goback path finishes the viewer, while page/other does not.
        client.shouldOverrideUrlLoading(viewer.webView, "yzxbd://page/other");
        assertFalse(viewer.isFinishing());
        client.shouldOverrideUrlLoading(viewer.webView, "yzxbd://page/goback");
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void downloadLinkOpensOutsideAndTelCallsAfterPermission() {
        WebUrlActivity viewer = open(BASE + "/about.html");
        WebViewClient client = viewer.webView.getWebViewClient();
        String apk = BASE + "/bdq/download/app.apk";
        // A link to an .apk under the download path is handed to the system as ACTION_VIEW with
        // the same uri.
        client.shouldOverrideUrlLoading(viewer.webView, apk);
        Intent outside = nextStarted();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse(apk), outside.getData());

        ShadowActivity shadow = shadowOf(viewer);
        // A short number such as tel:12345 asks for no permission and starts nothing, while a full
        // mobile number asks for CALL_PHONE. Idling the main looper runs anything the link
        // handling posted before the checks.
        client.shouldOverrideUrlLoading(viewer.webView, "tel:12345");
        ShadowLooper.idleMainLooper();
        assertNull(shadow.getLastRequestedPermission());
        assertNull(shadowOf(app()).getNextStartedActivity());

        client.shouldOverrideUrlLoading(viewer.webView, "tel:13800138000");
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(app()).clearNextStartedActivities(); // the system's permission dialog
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The test answers the request by hand with the same code and permissions. The grant then
        // starts ACTION_CALL with the number unchanged.
        viewer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13800138000"), call.getData());
    }

    @Test
    public void returningToItKeepsItsOneWebView() {
        Intent intent = new Intent(app(), WebUrlActivity.class).putExtra("url", BASE + "/about.html");
        ActivityController<WebUrlActivity> viewer = Robolectric.buildActivity(WebUrlActivity.class, intent).setup();
        Object shown = viewer.get().webView;
        // Pausing and resuming must keep the same web view object and leave the layout with
        // exactly one child, so no second view is added on resume.
        viewer.pause().resume();
        assertSame(shown, viewer.get().webView);
        assertEquals(1, viewer.get().layout.getChildCount());
    }
}
