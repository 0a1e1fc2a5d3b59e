/*
 * Checks HomeQjActivity's shell: four bottom tabs driving the pager, and a consent dialog kept off
 * by the "ysxy" preference. It also covers an update offer whose cancel stores the version in
 * NOUPAPP, and back handling. Back is passed to tabs 1 and 2 as a sticky BackEvent and otherwise
 * needs two presses to exit. The last test checks the push alias sent to the backend. start logs
 * in and sets the consent flag before the activity is built, because the dialog is decided during
 * setup.
 */
package com.dravedex.app.bdqqjm;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.base.dialog.CommomDialog;
import com.dravedex.app.base.dialog.UpdateAppDialog;
import com.dravedex.base.SharedPreferencesUtils;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home shell: tabs, consent dialog, update check, back key, push alias. */
public class HomeQjActivityTest extends AppTestCase {

    private static String pref(String key) {
        // String.valueOf turns the stored value into text, and a missing key reads as the ""
        // default.
        return String.valueOf(SharedPreferencesUtils.get(app(), key, ""));
    }

    private static HomeQjActivity start(boolean agreed) {
        logIn(MOBILE);
        SharedPreferencesUtils.put(app(), "ysxy", agreed);
        return Robolectric.buildActivity(HomeQjActivity.class).setup().get();
    }

    private static void back(HomeQjActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void bottomBarSwitchesTabsAndMineTabRefreshesUserInfo() {
        HomeQjActivity home = start(false);
        String[] titles = {"我的快递", "我的家庭", "扁担惠", "个人中心"};
        assertEquals(4, home.pageBottomTabLayout.getChildCount());
        // Overwriting USERINFO with "{}" means the final wait proves the mine tab fetched user
        // info again.
        SharedPreferencesUtils.put(app(), "USERINFO", "{}");
        // The pager starts on tab 0, so going from the last tab down makes every click a real page
        // change.
        for (int i = titles.length - 1; i >= 0; i--) {
            ViewGroup tab = (ViewGroup) home.pageBottomTabLayout.getChildAt(i);
            // Child 1 of each bottom tab holds its title text.
            assertEquals(titles[i], ((TextView) tab.getChildAt(1)).getText().toString());
            click(tab);
            assertEquals(i, home.viewPager.getCurrentItem());
        }
        waitUntil(() -> pref("USERINFO").contains("\"nickname\":\"小明\""));
    }

    @Test
    public void consentDialogOnFirstUse() {
        HomeQjActivity declined = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommomDialog && dialog.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.commom_title)).getText().toString());
        TextView decline = dialog.findViewById(R.id.commom_cancel);
        assertEquals("暂不使用", decline.getText().toString());
        // Declining ends the process with status 0, captured here, and the consent flag stays
        // false.
        assertEquals(0, exitStatusOf(() -> click(decline)));
        assertTrue(declined.isFinishing());
        assertFalse((Boolean) SharedPreferencesUtils.get(app(), "ysxy", false));

        // The flag is still false, so a second home shows the dialog again.
        Robolectric.buildActivity(HomeQjActivity.class).setup();
        dialog = ShadowDialog.getLatestDialog();
        TextView agree = dialog.findViewById(R.id.commom_submit);
        assertEquals("同意", agree.getText().toString());
        click(agree);
        assertFalse(dialog.isShowing());
        assertTrue((Boolean) SharedPreferencesUtils.get(app(), "ysxy", false));
    }

    @Test
    public void laterStartOffersNewerVersionAndCancelRemembersIt() {
        start(true);
        // The update dialog appears only after the version check reply, so it is waited for rather
        // than read at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新增家庭成员代取\n修复已知问题",
                ((TextView) update.findViewById(R.id.update_logs)).getText().toString());
        click(update.findViewById(R.id.update_cancel));
        assertFalse(update.isShowing());
        assertEquals("2.0.0", pref("NOUPAPP"));
    }

    @Test
    public void backIsHandedToTabsOneAndTwoElseExitsOnSecondPress() {
        HomeQjActivity home = start(true);
        click(home.pageBottomTabLayout.getChildAt(1));
        back(home);
        // getStickyEvent leaves the event in place, and tab 2's press replaces it.
        // removeStickyEvent then clears it, so the null check at the end can only pass if tab 3
        // posts none.
        assertEquals(1, EventBus.getDefault().getStickyEvent(BackEvent.class).tabIndex);
        click(home.pageBottomTabLayout.getChildAt(2));
        back(home);
        assertEquals(2, EventBus.getDefault().removeStickyEvent(BackEvent.class).tabIndex);
        assertFalse(home.isFinishing());

        click(home.pageBottomTabLayout.getChildAt(3));
        // The reset ensures the exit prompt read next comes from this press.
        ShadowToast.reset();
        back(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(BackEvent.class));
    }

    @Test
    public void pushAliasIsSentToBackend() {
        start(true);
        // The alias is the push registration id joined by "_" to the logged-in uid 10001.
        String alias = PushAgent.getInstance(app()).getRegistrationId() + "_10001";
        assertEquals(alias, PushAgent.getInstance(app()).getAlias());
        // The backend's users are read by reflection, keyed by mobile, to see which
        // registration_id it stored.
        Map<String, ?> users = ReflectionHelpers.getField(ReflectionHelpers.getField(backend, "state"), "usersByMobile");
        waitUntil(() -> alias.equals(ReflectionHelpers.getField(users.get(MOBILE), "registration_id")));
    }
}
