/*
 * Builds a push message and hands it straight to the click handler registered with PushAgent. It
 * checks which activity opens for the go_app and go_custom actions, logged out and logged in. In
 * these tests the stored USERINFO preference alone decides login state.
 */
package com.dravedex.app;

import android.content.Intent;

import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.SharedPreferencesUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a push notification, handed to the click handler AppApplication registers at start. */
public class PushTapTest extends AppTestCase {

    /** Taps a notification and returns the screen the app opened last (the stand-in's launchApp opens the launcher first). */
    private static Intent tap(String afterOpen) {
        UMessage msg = new UMessage();
        msg.after_open = afterOpen;
        // The "type" extra is expected to come out on HomeQjActivity's intent as the same string.
        msg.extra.put("type", "2");
        PushAgent.getInstance(app()).getNotificationClickHandler().handleMessage(app(), msg);
        Intent last = nextStarted();
        // Clearing the queue keeps intents from this tap out of the next tap's result.
        shadowOf(app()).clearNextStartedActivities();
        return last;
    }

    @Test
    public void tapOpensHomeWhenLoggedInElseLogin() {
        // No USERINFO is stored yet, so go_app must lead to login.
        assertEquals(PhoneLoginActivity.class.getName(), tap("go_app").getComponent().getClassName());
        SharedPreferencesUtils.put(app(), "USERINFO", "{\"uid\":\"10001\"}");
        Intent home = tap("go_app");
        assertEquals(HomeQjActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("type"));
    }

    @Test
    public void customActionOpensSplashWhenLoggedOutElseHome() {
        Intent splash = tap("go_custom");
        assertEquals(WelComeActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is started with ACTION_MAIN, as a launcher start would be.
        assertEquals(Intent.ACTION_MAIN, splash.getAction());
        SharedPreferencesUtils.put(app(), "USERINFO", "{\"uid\":\"10001\"}");
        assertEquals(HomeQjActivity.class.getName(), tap("go_custom").getComponent().getClassName());
    }
}
