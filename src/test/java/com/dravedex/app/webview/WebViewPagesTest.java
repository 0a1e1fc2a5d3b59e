/*
 * Opens the web pages with a url extra and inspects their WebView through Robolectric's
 * ShadowWebView, reached by engine via the X5 view's underlying android WebView. Bridge pages are
 * driven by calling DWebView's bridge with a JSON argument wrapped as {"data":…}. The reply string
 * returns at once; when a "_dscbstub" name is given, the answer instead arrives as evaluated
 * script of the form cbN(result.data);delete window.cbN;. Older pages are checked through
 * onPageFinished and shouldOverrideUrlLoading.
 */
package com.dravedex.app.webview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.dravedex.app.AppApplication;
import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.app.webview.base.X5WebView;
import com.dravedex.app.webview.base1.DWebView;
import com.dravedex.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages: the bridge pages (…Activity1) answering the page's calls, and the older pages. */
public class WebViewPagesTest extends AppTestCase {

    private static <T extends Activity> T open(Class<T> page, String url) {
        return Robolectric.buildActivity(page, new Intent(app(), page).putExtra("url", url)).setup().get();
    }

    private static ShadowWebView engine(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf((WebView) x5.getView());
    }

    private static String call(DWebView webView, String method, String data) {
        // data is spliced in raw, so callers pass JSON text: "\"token\"" for a string, "null", or
        // an object.
        return webView.getBridge().call(method, "{\"data\":" + data + "}");
    }

    /** The page asks for a picture and the gallery gives one whose file can't be found; returns the script the page gets. */
    private static String pickUnreadableImage(Activity host, DWebView webView) {
        // The cb2 stub makes the answer arrive as evaluated script. The picker was started for a
        // result and is answered with a content URI that resolves to no file.
        webView.getBridge().call("getPicture", "{\"data\":null,\"_dscbstub\":\"cb2\"}");
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/images/7")));
        return engine(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void bridgeAnswersThePageAndCallsItsDeviceTypeHandler() {
        logIn(MOBILE);
        String url = BASE + "/mall/index.html";
        AutoWebViewActivity1 page = open(AutoWebViewActivity1.class, url);
        assertEquals(url, engine(page.webView).getLastLoadedUrl());
        String token = String.valueOf(SharedPreferencesUtils.get(app(), "TOKEN", ""));
        assertTrue(token.length() > 0);
        // receiveParams with "token" returns the TOKEN stored by logIn, while an unknown method
        // returns code -1.
        assertEquals("{\"code\":0,\"data\":\"" + token + "\"}", call(page.webView, "receiveParams", "\"token\""));
        assertEquals("{\"code\":-1}", call(page.webView, "noSuchMethod", "1"));

        // The shadow WebView only records loads, so the test fires onPageFinished itself. The
        // script that follows mentions deviceType with ["android"].
        page.webView.getWebViewClient().onPageFinished(page.webView, url);
        String script = engine(page.webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"deviceType\"") && script.contains("[\"android\"]"));

        assertEquals("{\"code\":0}", call(page.webView, "setPrefs", "{\"key\":\"cart\",\"value\":\"3\"}"));
        assertEquals("{\"code\":0,\"data\":\"3\"}", call(page.webView, "getPrefs", "{\"key\":\"cart\"}"));
        call(page.webView, "removePrefs", "{\"key\":\"cart\"}");
        // After removePrefs, getPrefs answers "" rather than failing.
        assertEquals("{\"code\":0,\"data\":\"\"}", call(page.webView, "getPrefs", "{\"key\":\"cart\"}"));

        call(page.webView, "toast", "{\"msg\":\"已收藏\"}");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        call(page.webView, "clipBoard", "{\"value\":\"YT123456\"}");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YT123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        call(page.webView, "open", "{\"url\":\"" + BASE + "/mall/goods.html\",\"type\":\"web\"}");
        Intent next = nextStarted();
        assertEquals(AutoWebViewActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals(BASE + "/mall/goods.html", next.getStringExtra("url"));
        call(page.webView, "open", "{\"url\":\"//127.0.0.1:" + PORT + "/mall/rule.html\",\"type\":\"\"}");
        next = nextStarted();
        assertEquals(AutoTitleWebViewActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals(BASE + "/mall/rule.html", next.getStringExtra("url"));

        call(page.webView, "closeWin", "null");
        // closeWin finishes the hosting activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void payCallsPostUpgradeAgentAndEndUnpaid() {
        logIn(MOBILE);
        String url = BASE + "/agent/upgrade.html";
        AutoTitleWebViewActivity1 page = open(AutoTitleWebViewActivity1.class, url);
        assertEquals(url, engine(page.webView).getLastLoadedUrl());
        page.webView.getWebChromeClient().onReceivedTitle(page.webView, "升级代理");
        // The title reported through the chrome client is shown in the title bar.
        assertEquals("升级代理", text(page, R.id.titleBar_title));

        assertEquals("{\"code\":0}", call(page.webView, "wxPay", "\"2\""));
        // wxPay answers code 0 immediately; the outcome arrives later as a toast.
        waitForToast("未安装微信，支付未完成");

        Object[] answer = new Object[1];
        // The Alipay result is posted to the page's private handler as message 1. Swapping that
        // field through ReflectionHelpers lets the test catch the result map.
        ReflectionHelpers.setField(page, "handler", new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) answer[0] = msg.obj;
            return true;
        }));
        call(page.webView, "aliPay", "\"2\"");
        waitUntil(() -> answer[0] != null);
        assertEquals("6001", ((Map<?, ?>) answer[0]).get("resultStatus"));
    }

    @Test
    public void frameOpensInsideAnswersThePageCallbackAndBackGoesThroughHistory() {
        AutoTitleWebViewActivity1 page = open(AutoTitleWebViewActivity1.class, BASE + "/agent/index.html");
        page.webView.getBridge().call("openFrame",
                "{\"data\":{\"url\":\"" + BASE + "/agent/frame.html\",\"rect\":{\"y\":44}},\"_dscbstub\":\"cb1\"}");
        // The frame is added through the main looper, so it is idled before counting children.
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.webFrameLayout.getChildCount());
        DWebView frame = (DWebView) page.webFrameLayout.getChildAt(0);
        assertEquals(BASE + "/agent/frame.html", engine(frame).getLastLoadedUrl());
        // The cb1 stub means openFrame answers the page by evaluating its callback with "success".
        assertEquals("cb1({\"code\":0,\"data\":\"success\"}.data);delete window.cb1;", engine(page.webView).getLastEvaluatedJavascript());

        call(page.webView, "closeFrame", "null");
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.webFrameLayout.getChildCount());

        // With two history entries, the first back press calls goBack and keeps the page open. The
        // second press finds no history left and finishes.
        engine(page.webView).pushEntryToHistory(BASE + "/agent/index.html");
        engine(page.webView).pushEntryToHistory(BASE + "/agent/rules.html");
        page.onBackPressed();
        assertEquals(1, engine(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void olderPagesLoadTheUrlAndAskForLoginWithoutToken() {
        String url = BASE + "/help/index.html";
        AutoWebViewActivity page = open(AutoWebViewActivity.class, url);
        assertEquals(url, engine(page.webView).getLastLoadedUrl());
        page.webView.getWebViewClient().onPageFinished(page.webView, url);
        // Without a stored TOKEN, a finished load on either older page opens PhoneLoginActivity.
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        AutoTitleWebViewActivity titled = open(AutoTitleWebViewActivity.class, url);
        assertEquals(url, engine(titled.webView).getLastLoadedUrl());
        titled.webView.getWebViewClient().onPageFinished(titled.webView, url);
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        SharedPreferencesUtils.put(app(), "TOKEN", "t42");
        titled = open(AutoTitleWebViewActivity.class, url);
        titled.webView.getWebViewClient().onPageFinished(titled.webView, url);
        // With a token, the titled page passes APPID and the token to the page's receiveParams.
        assertEquals("javascript:receiveParams('" + AppApplication.APPID + "','t42')",
                engine(titled.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void linksToOtherSitesOpenInTheBrowserAndOwnPagesInPlace() {
        String url = BASE + "/help/index.html";
        for (X5WebView view : new X5WebView[]{open(AutoWebViewActivity.class, url).webView, open(AutoWebViewActivity1.class, url).webView}) {
            // A link to another host leaves the loaded url unchanged and starts a browser intent
            // with that link. A link under BASE is loaded in place, and both page kinds behave the
            // same way.
            view.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/a.html");
            assertEquals(url, engine(view).getLastLoadedUrl());
            assertEquals("https://example.com/a.html", nextStarted().getDataString());
            view.getWebViewClient().shouldOverrideUrlLoading(view, BASE + "/help/b.html");
            assertEquals(BASE + "/help/b.html", engine(view).getLastLoadedUrl());
        }
    }

    @Test
    public void avatarIsEmptyWithoutAUser() {
        AutoWebViewActivity1 page = open(AutoWebViewActivity1.class, BASE + "/mall/index.html");
        // Without a stored user, the avatar reply is an empty string.
        assertEquals("{\"code\":0,\"data\":\"\"}", call(page.webView, "receiveParams", "\"avatar\""));
    }

    @Test
    public void mobileStandsInForAMissingNickname() {
        // The stored USERINFO has no nickname field; receiveParams with "mobile" still answers
        // MOBILE.
        SharedPreferencesUtils.put(app(), "USERINFO", "{\"uid\":\"10001\",\"mobile\":\"" + MOBILE + "\"}");
        AutoWebViewActivity1 page = open(AutoWebViewActivity1.class, BASE + "/mall/index.html");
        assertEquals("{\"code\":0,\"data\":\"" + MOBILE + "\"}", call(page.webView, "receiveParams", "\"mobile\""));
    }

    @Test
    public void pageGetsAnEmptyPictureWhenThePickedImageCantBeRead() {
        AutoWebViewActivity1 page = open(AutoWebViewActivity1.class, BASE + "/mall/index.html");
        assertEquals("cb2({\"code\":0,\"data\":\"\"}.data);delete window.cb2;", pickUnreadableImage(page, page.webView));
    }

    @Test
    public void fragmentPageGetsAnEmptyPictureWhenThePickedImageCantBeRead() {
        // A bare FragmentActivity hosts the fragment. commitNow attaches it synchronously so its
        // webView exists, and the picker result is delivered through the host activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AutoWebViewFragment1 fragment = new AutoWebViewFragment1();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("cb2({\"code\":0,\"data\":\"\"}.data);delete window.cb2;", pickUnreadableImage(host, fragment.webView));
    }
}
