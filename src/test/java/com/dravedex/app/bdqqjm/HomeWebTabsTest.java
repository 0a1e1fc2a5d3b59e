/*
 * Tabs 1 and 2 of HomeQjActivity host wrapped web views. The platform WebView inside each is
 * reached with getView() and driven through ShadowWebView. No page really loads here, so the tests
 * push history entries and call the page client's callbacks themselves, then check the title, the
 * back arrow, reload and the hardware back key. Back goes back in the shown tab's page while it
 * has history, and otherwise falls through to the home's two-press exit.
 */
package com.dravedex.app.bdqqjm;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dravedex.app.AppTestCase;
import com.dravedex.base.Url;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs 2 and 3 of the home (我的家庭, 扁担惠): web pages with title, back arrow, refresh and the hardware back. */
public class HomeWebTabsTest extends AppTestCase {

    /**
     * homeOnTab sets this field, and tab and pressBack read it, so each test calls homeOnTab
     * first.
     */
    private HomeQjActivity home;

    private void homeOnTab(int index) {
        home = Robolectric.buildActivity(HomeQjActivity.class).setup().get();
        click(home.pageBottomTabLayout.getChildAt(index));
    }

    private <T> T tab(int index) {
        // The cast to the caller's type is unchecked, so a wrong fragment type fails at the
        // caller's assignment.
        return (T) ((CroshePageFragmentAdapter) home.viewPager.getAdapter()).getFragments().get(index);
    }

    private void pressBack() {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling runs whatever the key handling posted before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The engine's part of a link: the page enters the history, then starts and finishes loading. */
    private static void follow(com.tencent.smtt.sdk.WebView x5, String link) {
        WebViewClient client = x5.getWebViewClient();
        // Returning true means the app loads the link itself, which is why the next check finds it
        // as the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(x5, link));
        ShadowWebView page = shadowOf((WebView) x5.getView());
        assertEquals(link, page.getLastLoadedUrl());
        // The pushed entry gives the page history to go back in, which is what shows the back
        // arrow.
        page.pushEntryToHistory(link);
        client.onPageStarted(x5, link, null);
        client.onPageFinished(x5, link);
    }

    @Test
    public void familyTabLoadsUsersPageGoesBackInItAndExitsOnSecondBack() {
        logIn(MOBILE);
        homeOnTab(1);
        JiaTingFragment family = tab(1);
        // This URL is built from the login mobile and the avatar path. For a mobile M it gives
        // ".../bdq-family/index.html?mobile=M&head=BASE/static/avatar/10001.png".
        String url = Url.getInstance().BASEURL + "/bdq-family/index.html?mobile=" + MOBILE
                + "&head=" + BASE + "/static/avatar/10001.png";
        ShadowWebView page = shadowOf((WebView) family.webView.getView());
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals("我的家庭", family.titleBarTitle.getText().toString());

        page.pushEntryToHistory(url);
        family.webView.getWebViewClient().onPageFinished(family.webView, url);
        assertEquals(family.webView.getTitle(), family.titleBarTitle.getText().toString());
        // With a single history entry, onPageFinished hides the back arrow.
        assertEquals(View.GONE, family.titleBarBack.getVisibility());

        String members = BASE + "/bdq-family/members.html";
        follow(family.webView, members);
        assertEquals(View.VISIBLE, family.titleBarBack.getVisibility());
        // With no real page behind it, the reported title is the link itself.
        assertEquals(members, family.titleBarTitle.getText().toString());

        click(family.titleBarRefresh);
        assertEquals(1, page.getReloadInvocations());

        pressBack();
        // While the page has history, back goes back in the page and does not reach the exit
        // logic.
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(url, family.webView.getTitle());
        assertFalse(home.isFinishing());

        pressBack();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // The second press finishes the home and ends the process: System.exit is stopped here.
        assertEquals(0, exitStatusOf(this::pressBack));
        assertTrue(home.isFinishing());
    }

    @Test
    public void findTabLoadsDownloadPageAndBackStaysInItsOwnTab() {
        logIn(MOBILE);
        homeOnTab(2);
        FindFragment find = tab(2);
        JiaTingFragment family = tab(1);
        ShadowWebView page = shadowOf((WebView) find.webView.getView());
        String url = Url.getInstance().BASEURL + "/bdh-download/index.html";
        assertEquals(url, page.getLastLoadedUrl());
        page.pushEntryToHistory(url);

        follow(find.webView, BASE + "/bdh-download/detail.html");
        assertEquals(View.VISIBLE, find.titleBarBack.getVisibility());
        click(find.titleBarRefresh);
        assertEquals(1, page.getReloadInvocations());

        // Giving the hidden family tab history shows that back acts only on the visible tab's
        // page.
        shadowOf((WebView) family.webView.getView()).pushEntryToHistory("a");
        shadowOf((WebView) family.webView.getView()).pushEntryToHistory("b");
        pressBack();
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(0, shadowOf((WebView) family.webView.getView()).getGoBackInvocations());

        pressBack();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backStillReachesWebTabsWhoseViewsWereMadeAgain() {
        logIn(MOBILE);
        homeOnTab(1);
        JiaTingFragment family = tab(1);
        FindFragment find = tab(2);
        // What the pager does to a page it leaves and comes back to.
        home.getSupportFragmentManager().beginTransaction().detach(family).detach(find).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(family).attach(find).commitNow();
        assertBackGoesBackIn(shadowOf((WebView) family.webView.getView()));

        click(home.pageBottomTabLayout.getChildAt(2));
        assertBackGoesBackIn(shadowOf((WebView) find.webView.getView()));
    }

    private void assertBackGoesBackIn(ShadowWebView page) {
        // Two entries leave one to go back to, so back goes back in the page instead of showing
        // the exit prompt.
        page.pushEntryToHistory("a");
        page.pushEntryToHistory("b");
        pressBack();
        assertEquals(1, page.getGoBackInvocations());
    }
}
