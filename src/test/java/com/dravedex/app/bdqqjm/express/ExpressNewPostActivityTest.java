/*
 * Exercises the ExpressNewPostActivity parcels screen and borrows the row helpers from
 * ExpressPostActivityTest to reach views in list rows. One test loads two pending parcels and taps
 * pickup on the first row. A second instance then shows 已取件(2) and 待取件(0), the count tabs refill
 * the same RecyclerView, and the scan icon starts the scanner for a result. The other tests check
 * that calling without the phone permission ends in a refusal toast and that the screen finishes
 * when nobody is logged in.
 */
package com.dravedex.app.bdqqjm.express;

import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.base.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dravedex.app.bdqqjm.express.ExpressPostActivityTest.row;
import static com.dravedex.app.bdqqjm.express.ExpressPostActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newer "我的快递" screen, where it differs from ExpressPostActivity: counts, the tab switch of one list, iv_scan. */
public class ExpressNewPostActivityTest extends AppTestCase {

    @Test
    public void loadsSignsAndSwitchesTheOneListBetweenTabs() {
        logIn(MOBILE);
        ExpressNewPostActivity screen = Robolectric.buildActivity(ExpressNewPostActivity.class).setup().get();
        waitUntil(() -> text(screen, R.id.tv_pending).equals("待取件(2)"));
        assertEquals("已取件(0)", text(screen, R.id.tv_fetched));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_withdrawal_log).getVisibility());
        RecyclerView list = screen.findViewById(R.id.rv_list_pending);

        click(row(list, 0, R.id.tv_one_click_pickup));
        // After the pickup tap, the row's button text turns to 待签收, which the test waits for.
        waitUntil(() -> rowText(list, 0, R.id.tv_one_click_pickup).equals("待签收"));

        // A fresh instance loads the counts again and shows the new state: two fetched and none
        // pending.
        ExpressNewPostActivity again = Robolectric.buildActivity(ExpressNewPostActivity.class).setup().get();
        waitUntil(() -> text(again, R.id.tv_fetched).equals("已取件(2)"));
        assertEquals("待取件(0)", text(again, R.id.tv_pending));
        RecyclerView shown = again.findViewById(R.id.rv_list_pending);
        // Both tabs use rv_list_pending. Tapping tv_fetched fills it with the two fetched parcels
        // marked 已签收, and tapping tv_pending empties it because none are pending.
        click(again.findViewById(R.id.tv_fetched));
        assertEquals(2, shown.getAdapter().getItemCount());
        assertEquals("已签收", rowText(shown, 0, R.id.tv_one_click_pickup));
        click(again.findViewById(R.id.tv_pending));
        assertEquals(0, shown.getAdapter().getItemCount());

        click(again.findViewById(R.id.iv_scan));
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void callWithoutPhonePermissionIsRefused() {
        logIn(MOBILE);
        ExpressNewPostActivity screen = Robolectric.buildActivity(ExpressNewPostActivity.class).setup().get();
        waitUntil(() -> text(screen, R.id.tv_pending).equals("待取件(2)"));
        click(row(screen.findViewById(R.id.rv_list_pending), 0, R.id.tv_phone));
        // The call goes through a confirm dialog, and confirming without CALL_PHONE granted ends
        // in the refusal toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.message_confirm));
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        // The only started activity is the system permission request, and no call intent follows
        // it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void closesWithoutStoredUser() {
        // Without logIn first, the screen finishes itself during setup.
        assertTrue(Robolectric.buildActivity(ExpressNewPostActivity.class).setup().get().isFinishing());
    }
}
