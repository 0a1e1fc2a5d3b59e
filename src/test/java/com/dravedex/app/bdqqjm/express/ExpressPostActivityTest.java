/*
 * Drives the older parcel screen against the backend that the tests log into. openLoaded logs in
 * as MOBILE, builds the activity and waits until the pending counter reads two, so every screen
 * test starts from the loaded list. Rows are reached through item and row, which first let the
 * main looper run so the RecyclerView has bound its holders. bound and parcel bypass the activity:
 * they feed hand-made maps straight into a PendingAdapter to see how a single holder renders
 * unusual data.
 */
package com.dravedex.app.bdqqjm.express;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.adapter.PendingAdapter;
import com.dravedex.app.base.zxing.android.CaptureActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older "我的快递" screen: this month's parcels, the month filter, one-click pickup, search and scan. */
public class ExpressPostActivityTest extends AppTestCase {

    /** The view {@code id} in row {@code position} of the list, after a frame has laid the list out. */
    static View row(RecyclerView list, int position, int id) {
        return item(list, position).findViewById(id);
    }

    /**
     * Advancing the main looper by 100 ms lets pending layout and binding run. A position with no
     * laid-out holder still makes findViewHolderForAdapterPosition return null, so this line
     * throws a NullPointerException.
     */
    static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private ExpressPostActivity openLoaded() {
        logIn(MOBILE);
        ExpressPostActivity screen = Robolectric.buildActivity(ExpressPostActivity.class).setup().get();
        // The list loads asynchronously, so the counter is polled. Checking it right after setup
        // would see the text from before the reply arrived.
        waitUntil(() -> text(screen, R.id.tv_pending).equals("待取件2"));
        return screen;
    }

    @Test
    public void loadsThisMonthSplitAndFilterLoadsAnotherMonth() {
        ExpressPostActivity screen = openLoaded();
        assertEquals("已取件0", text(screen, R.id.tv_fetched));
        // Both fetched labels are checked because the screen shows the same count in two views.
        assertEquals("已取件0", text(screen, R.id.tv_Fetched_num));
        RecyclerView pending = screen.findViewById(R.id.rv_list_pending);
        assertEquals("运单号:YT7300000000001", rowText(pending, 0, R.id.tv_ticket_no));
        // The same view reads "一键取件" in row 0 and "待签收" in row 1, so its label is chosen per
        // parcel from that row's data.
        assertEquals("一键取件", rowText(pending, 0, R.id.tv_one_click_pickup));
        assertEquals("待签收", rowText(pending, 1, R.id.tv_one_click_pickup));

        click(screen.findViewById(R.id.right_text_layout));
        // The month filter is a PopupWindow, so it is found through the application's shadow
        // rather than the activity's view tree.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView months = popup.getContentView().findViewById(R.id.rv_data_list);
        assertEquals(6, months.getAdapter().getItemCount());
        java.time.LocalDate today = java.time.LocalDate.now();
        // The first month is built from LocalDate.now() as year, "年", month, "月" with no zero
        // padding, so month 3 reads "3月". It is also the selected row.
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", rowText(months, 0, R.id.tv_title));
        assertTrue(row(months, 0, R.id.tv_title).isSelected());
        click(item(months, 1));

        // Picking the second month reloads the data. The wait keys on the fetched counter reaching
        // one, and only then are the popup dismissal and the empty pending count checked.
        waitUntil(() -> text(screen, R.id.tv_fetched).equals("已取件1"));
        assertFalse(popup.isShowing());
        assertEquals("待取件0", text(screen, R.id.tv_pending));
        RecyclerView fetched = screen.findViewById(R.id.rv_list_fetched);
        assertEquals("运单号:ZT7500000000003", rowText(fetched, 0, R.id.tv_ticket_no));
        assertEquals("已签收", rowText(fetched, 0, R.id.tv_one_click_pickup));
    }

    @Test
    public void oneClickPickupSignsAndPhoneAsksThroughMessageDialog() {
        ExpressPostActivity screen = openLoaded();
        RecyclerView pending = screen.findViewById(R.id.rv_list_pending);

        click(row(pending, 0, R.id.tv_one_click_pickup));
        waitUntil(() -> rowText(pending, 0, R.id.tv_one_click_pickup).equals("待签收"));
        // Once the label turns to "待签收", the button is disabled, so the same parcel cannot be
        // picked up twice from this row.
        assertFalse(row(pending, 0, R.id.tv_one_click_pickup).isEnabled());
        // Opened again, the screen shows what the server signed.
        ExpressPostActivity again = Robolectric.buildActivity(ExpressPostActivity.class).setup().get();
        waitUntil(() -> text(again, R.id.tv_fetched).equals("已取件2"));
        assertEquals("待取件0", text(again, R.id.tv_pending));

        // ACTION_CALL requires CALL_PHONE, so the permission is granted before tapping. Both the
        // dialog text and the tel: data come from the logged-in MOBILE.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(again.findViewById(R.id.rv_list_fetched), 0, R.id.tv_phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拨打电话", text(dialog, R.id.message_title));
        assertEquals("电话号码:" + MOBILE, text(dialog, R.id.message_content));
        click(dialog.findViewById(R.id.message_confirm));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + MOBILE, call.getDataString());
        // Confirming both starts the call and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchAndScanOpenTheirScreens() {
        ExpressPostActivity screen = openLoaded();
        click(screen.findViewById(R.id.tv_search));
        // With an empty field, search only toasts and starts nothing, so nextStarted is not read
        // until a ticket is typed.
        waitForToast("请输入运单号进行搜索");
        ((EditText) screen.findViewById(R.id.search_edit)).setText(" SF1400000000002 ");
        click(screen.findViewById(R.id.tv_search));
        Intent search = nextStarted();
        // The spaces around the typed ticket are gone in the "ticket" extra, so the input is
        // trimmed before being passed on.
        assertEquals(LogisticsInfoActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("SF1400000000002", search.getStringExtra("ticket"));
        assertEquals(MOBILE, search.getStringExtra("mobile"));

        click(screen.findViewById(R.id.iv_scan_code));
        // The scanner is started for a result, so its reply is injected with receiveResult against
        // that same intent.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "{\"uid\":\"yz1001\",\"app\":1}"));
        Intent result = nextStarted();
        assertEquals(ExpressScanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("yz1001", result.getStringExtra("uid"));
        assertEquals("1", result.getStringExtra("app"));
        assertEquals(MOBILE, result.getStringExtra("mobile"));

        // Content that is not JSON of that shape starts no screen and only toasts "扫描失败".
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "hello"));
        waitForToast("扫描失败");
    }

    @Test
    public void closesWithoutStoredUser() {
        // No logIn call is made here, so no user is stored, and the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(ExpressPostActivity.class).setup().get().isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The row's text after the list's rows were bound in turn into one holder, as when it recycles a row. */
    private static String bound(int id, HashMap... rows) {
        // The adapter gets a mutable copy of the rows. Each row is bound in order into the one
        // holder, so the text returned is what the last row leaves after the earlier rows were
        // bound.
        PendingAdapter adapter = new PendingAdapter(new ArrayList<>(Arrays.asList(rows)));
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app()), 0);
        for (int i = 0; i < rows.length; i++) adapter.onBindViewHolder(holder, i);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static HashMap<String, Object> parcel(String key, Object value) {
        HashMap<String, Object> parcel = new HashMap<>();
        // Every parcel carries an update_time in epoch seconds, unless the test passes update_time
        // itself as the key, which overwrites it.
        parcel.put("update_time", "1600000000");
        parcel.put(key, value);
        return parcel;
    }

    @Test
    public void recycledRowWithoutTypeDropsThePreviousPickup() {
        // The first map has receive_state "2" and sets a pickup label. The second, with "1" and no
        // type key, must clear that label, leaving "" instead of the recycled text.
        assertEquals("", bound(R.id.tv_one_click_pickup, parcel("receive_state", "2"), parcel("receive_state", "1")));
    }

    @Test
    public void emptyContentListShowsThePlaceholder() {
        // An empty content list still yields the placeholder line, not an empty view.
        assertEquals("取件信息：暂无取件信息", bound(R.id.tv_send_content, parcel("content", new ArrayList<>())));
    }

    @Test
    public void missingUpdateTimeShowsNoTime() {
        // HashMap accepts a null value, so update_time is present but null, and the time view ends
        // up empty.
        assertEquals("", bound(R.id.tv_time, parcel("update_time", null)));
    }
}
