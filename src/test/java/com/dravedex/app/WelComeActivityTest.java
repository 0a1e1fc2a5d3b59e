/*
 * Covers WelComeActivity's routing. After a delay it opens login without a stored token, or home
 * with one, and it asks for the user config. Without a network it opens NetWorkActivity, and once
 * back has been pressed it opens nothing. The tests read started intents and reset the static
 * AppApplication.USER_CONFIG.
 */
package com.dravedex.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, then login or home; the no-network screen. */
public class WelComeActivityTest extends AppTestCase {

    @Test
    public void splashOpensLoginWithoutTokenAndAsksForConfig() {
        // Clearing the static config first means the wait at the end proves this splash requested
        // it again.
        AppApplication.USER_CONFIG = null;
        long started = System.currentTimeMillis();
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        Intent next = nextStarted();
        // Timed from before the build, at least 1500 ms must pass before the next screen is
        // started.
        assertTrue(System.currentTimeMillis() - started >= 1500);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        waitUntil(() -> AppApplication.USER_CONFIG != null);
    }

    @Test
    public void splashOpensHomeWithToken() {
        // Setting only a TOKEN entry is what changes this test from the login case above.
        SharedPreferencesUtils.put(app(), "TOKEN", "t");
        Robolectric.buildActivity(WelComeActivity.class).setup();
        assertEquals(HomeQjActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noNetworkShowsNetWorkActivityAndRefreshChecksAgain() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network as the active one makes the splash see no connectivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.DISCONNECTED));
        ActivityController<WelComeActivity> splash = Robolectric.buildActivity(WelComeActivity.class).setup();
        waitForToast("无网络连接");
        Intent intent = nextStarted();
        assertEquals(NetWorkActivity.class.getName(), intent.getComponent().getClassName());

        NetWorkActivity noNetwork = Robolectric.buildActivity(NetWorkActivity.class, intent).setup().get();
        click(noNetwork.findViewById(R.id.tv_network_refresh));
        assertTrue(noNetwork.isFinishing());
        // Cycling the splash back to resumed runs its network check again, and with the network
        // still down it opens NetWorkActivity a second time.
        splash.pause().stop().restart().start().resume();
        assertEquals(NetWorkActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(splash.get());
    }

    @Test
    public void backBeforeTheTickOpensNothing() {
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // 3000 ms is well past the 1500 ms routing delay, so a routing step that survived the back
        // press would have fired.
        long end = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
