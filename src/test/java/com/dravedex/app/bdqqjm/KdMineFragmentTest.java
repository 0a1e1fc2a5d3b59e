/*
 * Drives the home activity's fourth bottom tab in Robolectric as a logged-in user and checks what
 * that tab shows and starts. The shared setup logs in, builds the home, taps the tab, waits for
 * its loading dialog to close, finds the tab's fragment and empties the queue of started
 * activities, so each test reads only the intents its own clicks cause. The tests cover the stored
 * mobile and head image, five rows that each open the page viewer with a set path and title, the
 * share row's sheet, and logout clearing stored keys and the push alias before going to phone
 * login.
 */
package com.dravedex.app.bdqqjm;

import android.content.Intent;
import android.view.View;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.base.ShareActivityOfInvitation;
import com.dravedex.app.base.ShareMessage;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.SharedPreferencesUtils;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre (tab 4 of the home): user, link rows, share row, logout. */
public class KdMineFragmentTest extends AppTestCase {

    private HomeQjActivity home;
    private KdMineFragment mine;

    /**
     * Runs before each test, and the order of its steps matters: the fragment only exists after
     * the tab is tapped, and the dialog wait keeps the tests from reading views before the tab's
     * data is in.
     */
    @Before
    public void openMineTab() {
        logIn(MOBILE);
        home = Robolectric.buildActivity(HomeQjActivity.class).setup().get();
        // getChildAt(3) is the fourth child, counting from zero.
        click(home.pageBottomTabLayout.getChildAt(3));
        // The tab fetches the user info again behind a loading dialog.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Scans every fragment the home holds. If more than one matched, the last one wins. If
        // none matched, mine stays null and the tests fail with a NullPointerException.
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof KdMineFragment) mine = (KdMineFragment) f;
        }
        // Drops the activities started during login and setup, so the first started intent a test
        // reads comes from its own click.
        shadowOf(app()).clearNextStartedActivities();
    }

    @Test
    public void showsStoredUserAndRowsOpenTheirPages() {
        assertEquals("个人中心", mine.titleBarTitle.getText().toString());
        assertEquals(MOBILE, mine.tvMobile.getText().toString());
        // The head image is only checked after waiting for it, since it does not arrive together
        // with the text.
        waitUntil(() -> mine.ivHead.getDrawable() != null);

        // Each row holds the view to click, the path expected after BASE in the url extra, and the
        // title extra. For example, the privacy row must start WebUrlActivity with url BASE +
        // "/wap/bdq-privacy.html".
        Object[][] rows = {
                {mine.lineDownload, "/bdh-download/index.html", "下载扁担惠"},
                {mine.lineCzsm, "/Public/vues/bdqh5/yizhan.html", "操作说明"},
                {mine.linePrivacy, "/wap/bdq-privacy.html", "隐私政策"},
                {mine.lineCservice, "/Public/vues/xbdqh5/kefu.html", "联系客服"},
                {mine.lineCadvice, "/Public/vues/xbdqh5/yjfk.html", "意见建议"}};
        for (Object[] row : rows) {
            click((View) row[0]);
            // Rows are clicked and checked one at a time, so each intent taken here is the one the
            // row just started.
            Intent page = nextStarted();
            assertEquals(WebUrlActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(BASE + row[1], page.getStringExtra("url"));
            assertEquals(row[2], page.getStringExtra("title"));
        }
    }

    @Test
    public void shareRowOpensTheSheetWithTheAppSharePicture() {
        click(mine.lineShare);
        Intent sheet = nextStarted();
        assertEquals(ShareActivityOfInvitation.class.getName(), sheet.getComponent().getClassName());
        // The sheet gets its content as a serializable ShareMessage in the "obj" extra, with one
        // image url and type 1.
        ShareMessage message = (ShareMessage) sheet.getSerializableExtra("obj");
        assertEquals(Arrays.asList("http://img.appshare.example/static/img/share.png"), message.getImages());
        assertEquals(1, message.getType());

        // Its title "yincang" hides QQ-Zone in the sheet.
        ShareActivityOfInvitation shown = Robolectric.buildActivity(ShareActivityOfInvitation.class, sheet).setup().get();
        // The same intent is fed to a real sheet so the two layouts are checked as the sheet
        // itself sets them.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.qq_layout).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.qqkongjian_layout).getVisibility());
    }

    @Test
    public void logoutClearsLoginAndPushAliasAndOpensLogin() {
        // An alias built from the registration id and a suffix is set first, so the later null
        // alias proves that logout removed it rather than that none was ever set.
        PushAgent push = PushAgent.getInstance(app());
        String alias = push.getRegistrationId() + "_10001";
        push.setAlias(alias, "BDQ", (ok, s) -> { });

        click(mine.btnLogout);
        // Logout must reset each of the three keys to the default empty string. The key is passed
        // as the assertion message, so a failure names it.
        for (String key : new String[]{"TOKEN", "USERINFO", "USERID"}) {
            assertEquals(key, "", SharedPreferencesUtils.get(app(), key, ""));
        }
        assertNull(push.getAlias());
        assertFalse(push.isEnabled());
        waitForToast("退出成功");
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The home itself is finished, not just covered by the login page.
        assertTrue(home.isFinishing());
    }
}
