package com.dravedex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravedex.app.service.LoginService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;
import com.dravedex.stub.backend.BackendServer;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric against the backend stand-in on 127.0.0.1:18080, the address the manifest
 * gives. The parcel service's address is hard-coded in Url, so it is pointed at the stand-in before the
 * app's start builds the addresses. (-Dbackend.port=N moves the stand-in, and the addresses with it.)
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String MOBILE = "13800138000";
    protected static final int PORT = Integer.getInteger("backend.port", 18080);
    protected static final String BASE = "http://127.0.0.1:" + PORT;
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = new BackendServer(PORT);
        backend.start();
        Url.getInstance().TEST_BASEURL = BASE + "/bdq/";
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void resetBackend() {
        backend.reset();
        if (PORT != 18080) Url.getInstance().init(1, BASE, "", BASE);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: replies arrive on OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs an action that ends the app with System.exit, stopping the exit, and returns its status (-1: none). */
    protected static int exitStatusOf(Runnable action) {
        int[] status = {-1};
        SecurityManager saved = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(saved);
        }
        return status[0];
    }

    /** Logs in through the app's LoginService with the code the backend sent, storing what the login screen stores. */
    protected static void logIn(String mobile) {
        LoginService service = LoginService.getInstance(app());
        service.getSmsCode(mobile, "login");
        waitUntil(() -> backend.lastCode(mobile) != null);
        boolean[] done = new boolean[1];
        service.login(mobile, "", backend.lastCode(mobile), "", new ServiceCallBack() {
            @Override
            public void success(HashMap back) {
                HashMap user = (HashMap) back.get("data");
                SharedPreferencesUtils.put(app(), "USERINFO", new Gson().toJson(user));
                SharedPreferencesUtils.put(app(), "TOKEN", String.valueOf(user.get("token")));
                SharedPreferencesUtils.put(app(), "USERID", String.valueOf(user.get("uid")));
                done[0] = true;
            }

            @Override
            public void fail(HashMap back) {
                throw new AssertionError("login failed: " + back);
            }
        });
        waitUntil(() -> done[0]);
    }
}
