/*
 * Exercises SMS-code login. logInWithCode types MOBILE, requests a code, waits until the backend
 * has issued one for that number, advances the looper one second to check the countdown, then
 * submits that code with the agreement ticked and returns the intent started next. The success
 * test and the 403 test both log in through it, the latter so that the session is created on this
 * screen. Stored results are read through pref, with unset keys as "".
 */
package com.dravedex.app.login;

import android.content.Intent;
import android.view.ViewGroup;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.app.bdqqjm.WebUrlActivity;
import com.dravedex.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SMS-code login: the code request with its countdown, the checks before submitting, the agreement
 * links; and back here when the backend rejects the session (403).
 */
public class PhoneLoginActivityTest extends AppTestCase {

    private static String pref(String key) {
        return String.valueOf(SharedPreferencesUtils.get(app(), key, ""));
    }

    /** Asks for a code on the screen and submits it; returns the screen opened next. */
    private static Intent logInWithCode(PhoneLoginActivity login) {
        login.etPhoneNumber.setText(MOBILE);
        click(login.btnGetcode);
        waitUntil(() -> backend.lastCode(MOBILE) != null);
        // One second of looper time must leave the button at "59S", so the code request has to
        // have started a per-second countdown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59S", login.btnGetcode.getText().toString());
        // The code typed is the one the backend recorded for MOBILE, so the submit goes through
        // the real check.
        login.etPassword.setText(backend.lastCode(MOBILE));
        login.loginCheck.setChecked(true);
        click(login.btnSubmit);
        return nextStarted();
    }

    @Test
    public void codeFromBackendLogsInAndOpensHome() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        assertEquals(HomeQjActivity.class.getName(), logInWithCode(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("10001", pref("USERID"));
        assertEquals(32, pref("TOKEN").length());
        assertTrue(pref("USERINFO").contains("\"mobile\":\"" + MOBILE + "\""));
    }

    @Test
    public void badPhoneEmptyCodeUntickedBoxAndWrongCodeStopTheLogin() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        login.etPhoneNumber.setText("12345");
        click(login.btnGetcode);
        waitForToast("请输入正确的手机号");
        // 12345 is refused before any request: the button keeps "获取验证码" and no countdown starts.
        assertEquals("获取验证码", login.btnGetcode.getText().toString());

        login.etPhoneNumber.setText(MOBILE);
        login.loginCheck.setChecked(true);
        // The checks run in order: empty code, then the unticked box, then the backend's verdict.
        // Each toast is awaited before the input changes.
        click(login.btnSubmit);
        waitForToast("请输入验证码");

        login.etPassword.setText("000000");
        login.loginCheck.setChecked(false);
        click(login.btnSubmit);
        waitForToast("请阅读并勾选用户隐私协议");

        login.loginCheck.setChecked(true);
        click(login.btnSubmit);
        waitForToast("验证码错误");
        assertEquals("", pref("TOKEN"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // lastCode stays null because the only code request in this test used the invalid number.
        assertNull(backend.lastCode(MOBILE));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // Each title and path pair is read by index in step with ids, and each path is joined to
        // BASE.
        String[][] links = {{"用户协议", "/wap/bdq-user-agreement.html"}, {"隐私政策", "/wap/bdq-privacy.html"}};
        int[] ids = {R.id.tv_protocol, R.id.tv_privacy};
        for (int i = 0; i < ids.length; i++) {
            click(login.findViewById(ids[i]));
            Intent intent = nextStarted();
            assertEquals(WebUrlActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(links[i][0], intent.getStringExtra("title"));
            assertEquals(BASE + links[i][1], intent.getStringExtra("url"));
        }
    }

    @Test
    public void tokenTheBackendRejectsLogsOut() {
        // Logged in on this screen, as in the app: LoginService then keeps an Activity as its context
        // (AppTestCase.logIn gives it the Application, from which the 403 handler can't start a screen).
        Intent next = logInWithCode(Robolectric.buildActivity(PhoneLoginActivity.class).setup().get());
        HomeQjActivity home = Robolectric.buildActivity(HomeQjActivity.class, next).setup().get();
        ViewGroup pager = home.findViewById(R.id.viewPager), tabs = home.findViewById(R.id.pageBottomTabLayout);
        // Waiting for four pages ensures the fourth tab has a page behind it before it is tapped.
        waitUntil(() -> pager.getChildCount() == 4);

        // Replacing TOKEN with a value the backend rejects makes the fourth tab's request fail
        // with 403. The app then reopens PhoneLoginActivity, and the joined string is empty only
        // if TOKEN, USERID and USERINFO were all cleared.
        SharedPreferencesUtils.put(app(), "TOKEN", "expired");
        click(tabs.getChildAt(3));
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", pref("TOKEN") + pref("USERID") + pref("USERINFO"));
    }
}
