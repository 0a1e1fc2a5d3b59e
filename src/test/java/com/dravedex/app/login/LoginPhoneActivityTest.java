/*
 * Checks the password login screen, opened the way the app opens it. open builds the SMS login
 * screen, taps its switch button, asserts that this started LoginPhoneActivity and finished the
 * SMS screen, and builds the password screen from that same intent. fill types the mobile and
 * password, sets the agreement box and taps login. Outcomes are read back from SharedPreferences
 * through pref.
 */
package com.dravedex.app.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, reached from the SMS login's "密码登录". */
public class LoginPhoneActivityTest extends AppTestCase {

    private static String pref(String key) {
        // String.valueOf over a default of "" makes an unset key read as an empty string, which
        // the failure test compares against.
        return String.valueOf(SharedPreferencesUtils.get(app(), key, ""));
    }

    private static LoginPhoneActivity open() {
        PhoneLoginActivity sms = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        click(sms.btnSwitch);
        Intent intent = nextStarted();
        assertEquals(LoginPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(sms.isFinishing());
        return Robolectric.buildActivity(LoginPhoneActivity.class, intent).setup().get();
    }

    private static void fill(LoginPhoneActivity login, String mobile, String password, boolean agree) {
        ((EditText) login.findViewById(R.id.phoneNuber)).setText(mobile);
        ((EditText) login.findViewById(R.id.uerspwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_check_xy)).setChecked(agree);
        click(login.findViewById(R.id.loginPhoneBtn));
    }

    @Test
    public void passwordLogsInAndOpensHome() {
        LoginPhoneActivity login = open();
        fill(login, "13900139000", "654321", true);
        assertEquals(HomeQjActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Home is started before the user id is stored, so the test waits on USERID before reading
        // the token and user info.
        waitUntil(() -> "10002".equals(pref("USERID")));
        // Only the token's length, 32 characters, is fixed; its content comes from the backend.
        assertEquals(32, pref("TOKEN").length());
        assertTrue(pref("USERINFO").contains("\"nickname\":\"小红\""));
    }

    @Test
    public void wrongPasswordOrUntickedBoxStopsTheLogin() {
        LoginPhoneActivity login = open();
        // The unticked box is refused with its own toast. The second attempt ticks it and uses
        // password 123456, which the backend rejects.
        fill(login, "13900139000", "654321", false);
        waitForToast("请勾选用户隐私协议");
        fill(login, "13900139000", "123456", true);
        waitForToast("账号或密码错误");
        // Neither failure stores a token or starts a screen.
        assertEquals("", pref("TOKEN"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void storedTokenGoesStraightHome() {
        // Even a one-letter stored TOKEN makes the screen go home during setup and finish itself.
        SharedPreferencesUtils.put(app(), "TOKEN", "t");
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        assertEquals(HomeQjActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
