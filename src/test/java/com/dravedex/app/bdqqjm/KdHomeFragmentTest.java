/*
 * Tests tab 0 of HomeQjActivity, KdHomeFragment, against the backend. It covers the grouped parcel
 * list with its waiting and fetched counts and the switch between them, collapsing a group, and
 * pull to refresh. It also covers each parcel's copy, details and pickup actions, waybill search
 * through LogisticsInfoActivity, and replies that come late or are not what the tab expects.
 * openTab sets the home and tab fields that every helper reads. The row helpers return null until
 * the RecyclerView has laid out a row, which is why the waits also check group(0). Tests that
 * point a Url singleton endpoint elsewhere put it back in finally.
 */
package com.dravedex.app.bdqqjm;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;
import com.dravedex.app.bdqqjm.adapter.MineExpressListAdapter;
import com.dravedex.app.bdqqjm.entity.getGroupTicketEntity;
import com.dravedex.app.bdqqjm.express.LogisticsInfoActivity;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1 of the home (我的快递): the grouped parcel list, one parcel's actions, waybill search. */
public class KdHomeFragmentTest extends AppTestCase {

    private HomeQjActivity home;
    private KdHomeFragment tab;

    /** Opens the home as the app does and waits for the tab's first list of the logged-in user. */
    private void openTab() {
        home = Robolectric.buildActivity(HomeQjActivity.class).setup().get();
        // The cast holds while fragment 0 of the pager adapter is the parcels tab.
        tab = (KdHomeFragment) ((CroshePageFragmentAdapter) home.viewPager.getAdapter()).getFragments().get(0);
    }

    private View group(int position) {
        RecyclerView.ViewHolder holder = tab.recyclerview.findViewHolderForAdapterPosition(position);
        // The lookup gives null until the row at that position has been bound and laid out.
        return holder == null ? null : holder.itemView;
    }

    private RecyclerView parcels(int group) {
        // Each group row holds a nested RecyclerView with its parcels.
        return group(group).findViewById(R.id.recyclerview);
    }

    private View parcel(int index) {
        // Index means a laid-out child of group 0's parcel list, not an adapter position, so a row
        // not yet laid out gives null.
        return parcels(0).getChildAt(index);
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView.Adapter trace(LogisticsInfoActivity info) {
        return ((RecyclerView) info.findViewById(R.id.rv_data_list)).getAdapter();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read, and this fails if nothing has been
        // copied yet.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void listShowsGroupsCountsSwitchesTogglesAndRefreshes() {
        logIn(MOBILE);
        openTab();
        // For this user the backend holds two waiting parcels and one fetched, all in the user's
        // own group.
        waitUntil(() -> "待取件(2)".equals(tab.tvWaitNum.getText().toString()) && group(0) != null);
        assertEquals("我的快递", tab.titleBarTitle.getText().toString());
        assertEquals("已取件(1)", tab.tvyiQUNum.getText().toString());
        assertEquals(1, tab.recyclerview.getAdapter().getItemCount());
        assertEquals("我的快递", label(group(0), R.id.tv_title));
        assertEquals("(2)", label(group(0), R.id.tv_wait_num));
        assertEquals(View.VISIBLE, parcels(0).getVisibility());
        assertEquals("YT7300000000001", label(parcel(0), R.id.tv_ticket_no));
        assertEquals("SF1400000000002", label(parcel(1), R.id.tv_ticket_no));

        // Tapping the fetched count switches every group to fetched parcels, so the group's count
        // shows the single fetched one.
        click(tab.tvyiQUNum);
        assertEquals("(1)", label(group(0), R.id.tv_wait_num));
        assertEquals(1, parcels(0).getAdapter().getItemCount());
        assertEquals("ZT7500000000003", label(parcel(0), R.id.tv_ticket_no));
        click(tab.tvWaitNum);
        assertEquals("(2)", label(group(0), R.id.tv_wait_num));

        // The line_show header toggles the group's parcel list between visible and gone.
        click(group(0).findViewById(R.id.line_show));
        assertEquals(View.GONE, parcels(0).getVisibility());
        click(group(0).findViewById(R.id.line_show));
        assertEquals(View.VISIBLE, parcels(0).getVisibility());

        // Pull to refresh loads the list again: the closed first group comes back open.
        click(group(0).findViewById(R.id.line_show));
        MineExpressListAdapter adapter = (MineExpressListAdapter) tab.recyclerview.getAdapter();
        Object before = adapter.getmList();
        assertTrue(tab.refreshLayout.autoRefresh());
        // The identity check detects a newly built list, not changed contents, so it proves the
        // refresh actually reloaded.
        waitUntil(() -> adapter.getmList() != before && group(0) != null);
        assertEquals(View.VISIBLE, parcels(0).getVisibility());
        assertEquals("待取件(2)", tab.tvWaitNum.getText().toString());
    }

    @Test
    public void withoutStoredUserTheTabOpensLoginAndClosesItsHost() {
        openTab();
        // Without logIn there is no stored user, so building the tab sends the user to login and
        // finishes the home.
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void parcelCopyDetailsPickupAndButtonStates() {
        logIn(MOBILE);
        openTab();
        waitUntil(() -> group(0) != null && parcel(1) != null);
        View pending = parcel(0);
        assertEquals("一键取件", label(pending, R.id.tv_one_click_pickup));
        assertTrue(pending.findViewById(R.id.tv_one_click_pickup).isEnabled());
        // The second parcel's status label is disabled, so it cannot be picked up from here.
        assertEquals("待签收", label(parcel(1), R.id.tv_one_click_pickup));
        assertFalse(parcel(1).findViewById(R.id.tv_one_click_pickup).isEnabled());

        click(pending.findViewById(R.id.iv_ticket_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("YT7300000000001", clipboard());

        click(pending.findViewById(R.id.tv_look_details));
        // Details needs the package installed below. Without it only a toast appears and nothing
        // is started.
        assertEquals("淘宝未安装，请安装淘宝", ShadowToast.getTextOfLatestToast());
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        // Installing the package makes the details tap start that package's browser activity.
        shadowOf(app().getPackageManager()).installPackage(taobao);
        click(pending.findViewById(R.id.tv_look_details));
        Intent logistics = nextStarted();
        assertEquals("com.taobao.browser.BrowserActivity", logistics.getComponent().getClassName());
        // The link carries the parcel's waybill number and its pickup code.
        assertEquals("taobao://go/logistic?mailNo=YT7300000000001&cpCode=A-1-0012", logistics.getDataString());

        click(pending.findViewById(R.id.tv_one_click_pickup));
        waitForToast("成功取件1件");
        // One pickup moves a parcel over: waiting goes from 2 to 1 and fetched from 1 to 2.
        waitUntil(() -> "待取件(1)".equals(tab.tvWaitNum.getText().toString()));
        assertEquals("已取件(2)", tab.tvyiQUNum.getText().toString());
        click(tab.tvyiQUNum);
        assertEquals("YT7300000000001", label(parcel(0), R.id.tv_ticket_no));
        assertEquals("已签收", label(parcel(0), R.id.tv_one_click_pickup));
        assertFalse(parcel(0).findViewById(R.id.tv_one_click_pickup).isEnabled());

        // A parcel without a waybill number cannot be copied.
        getGroupTicketEntity.ListBeanX.ListBean.DaishouBean fetched =
                ((MineExpressListAdapter) tab.recyclerview.getAdapter()).getmList().get(0).getList().getYiqu().get(0);
        // Blanking the bean's waybill number and rebinding shows the placeholder text, and copying
        // is then refused.
        fetched.setTicket_no("");
        tab.recyclerview.getAdapter().notifyDataSetChanged();
        waitUntil(() -> group(0) != null && "暂无运单号".equals(label(parcel(0), R.id.tv_ticket_no)));
        click(parcel(0).findViewById(R.id.iv_ticket_copy));
        assertEquals("暂无运单号无法复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void waybillSearchShowsTraceCopiesReloadsAndRetries() {
        logIn(MOBILE);
        openTab();
        waitUntil(() -> group(0) != null && parcel(0) != null);
        click(tab.tvSearch);
        // An empty search field starts nothing and only shows a toast.
        assertEquals("请输入运单号进行搜索", ShadowToast.getTextOfLatestToast());

        // The padding spaces still lead to a result, so the search input is trimmed.
        tab.searchEdit.setText(" YT7300000000001 ");
        click(tab.tvSearch);
        Intent search = nextStarted();
        assertEquals(LogisticsInfoActivity.class.getName(), search.getComponent().getClassName());
        LogisticsInfoActivity info = Robolectric.buildActivity(LogisticsInfoActivity.class, search).setup().get();
        // The result section and the three trace rows are filled by separate replies, so both are
        // waited for.
        waitUntil(() -> info.findViewById(R.id.ll_search_2).getVisibility() == View.VISIBLE
                && trace(info).getItemCount() == 3);
        assertEquals("物流信息", text(info, R.id.titleBar_title));
        assertEquals("圆通速递 YT7300000000001", text(info, R.id.tv_ticket_no));
        assertEquals("待取件", text(info, R.id.tv_pull_status));
        assertEquals("在耗时2天", text(info, R.id.tv_time_consuming));
        View first = ((RecyclerView) info.findViewById(R.id.rv_data_list)).getChildAt(0);
        assertEquals("快件已到达幸福里驿站，请凭取件码A-1-0012取件", label(first, R.id.tv_express_status));
        assertEquals("2026-12-16 09:06:40", label(first, R.id.tv_express_time));
        // The logistics screen shows a banner pager with one page.
        assertEquals(1, ((ViewPager) info.findViewById(R.id.banner_view_pager)).getAdapter().getCount());

        click(info.findViewById(R.id.iv_ticket_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("YT7300000000001", clipboard());

        // After the parcel is picked up in the list, reload shows the new trace.
        click(parcel(0).findViewById(R.id.tv_one_click_pickup));
        waitForToast("成功取件1件");
        click(info.findViewById(R.id.tv_reload));
        waitUntil(() -> "已签收".equals(text(info, R.id.tv_pull_status))
                && trace(info).getItemCount() == 4);

        // An unknown number shows the first result section instead of the second, plus a not-found
        // toast.
        tab.searchEdit.setText("XX0000000000000");
        click(tab.tvSearch);
        LogisticsInfoActivity unknown = Robolectric.buildActivity(LogisticsInfoActivity.class, nextStarted()).setup().get();
        waitUntil(() -> unknown.findViewById(R.id.ll_search_1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_search_2).getVisibility());
        waitForToast("未查询到该运单");
    }

    @Test
    public void listReplyComingAfterTheTabsViewIsGoneIsDropped() {
        logIn(MOBILE);
        openTab();
        waitUntil(() -> group(0) != null);
        // mhandler is read by reflection because list replies reach the tab as message 100 on it.
        Handler replies = ReflectionHelpers.getField(tab, "mhandler");
        assertTrue(tab.refreshLayout.autoRefresh());
        // Detaching removes the tab's view while the refresh reply is still pending. Idling then
        // handles that reply with no view, which must not throw. Reattaching lets the tab load its
        // counts again.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        waitUntil(() -> replies.hasMessages(100));
        ShadowLooper.idleMainLooper();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitUntil(() -> "待取件(2)".equals(tab.tvWaitNum.getText().toString()));
    }

    @Test
    public void listReplyThatIsNoListIsReported() {
        logIn(MOBILE);
        String groups = Url.getInstance().BDQ_getGroupTicket;
        // An unknown path gives a reply that is not a list. The tab reports a network error and
        // leaves its adapter empty, as asserted after the endpoint is restored.
        Url.getInstance().BDQ_getGroupTicket = BASE + "/bdq/missing";
        try {
            openTab();
            waitForToast("网络异常，请检查网络连接");
        } finally {
            Url.getInstance().BDQ_getGroupTicket = groups;
        }
        assertEquals(0, tab.recyclerview.getAdapter().getItemCount());
    }

    @Test
    public void pickupReplyThatIsNoReplyIsReportedAsFailed() {
        logIn(MOBILE);
        openTab();
        waitUntil(() -> group(0) != null && parcel(0) != null);
        String pickup = Url.getInstance().BDQ_QuJianTicket;
        // Pointing pickup at an unknown path makes its reply fail parsing, which must show as a
        // failed pickup toast.
        Url.getInstance().BDQ_QuJianTicket = BASE + "/bdq/missing";
        try {
            click(parcel(0).findViewById(R.id.tv_one_click_pickup));
            waitForToast("该快递无法取件");
        } finally {
            Url.getInstance().BDQ_QuJianTicket = pickup;
        }
    }
}
