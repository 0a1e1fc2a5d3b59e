/*
 * Runs the add-family-member flow. It starts at the parcels tab's title-bar button and opens
 * AddJiaoSeActivity. A code is requested and read back from the backend, then submitted, and the
 * member's parcels show as a second, collapsed group with the waiting total raised. A second test
 * checks the input checks that stop a request, and a wrong code rejected by the server.
 */
package com.dravedex.app.bdqqjm;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravedex.app.AppTestCase;
import com.dravedex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding a family member from the parcels tab's title bar; the member's parcels then show as a group. */
public class AddJiaoSeActivityTest extends AppTestCase {

    /**
     * This is an 11-digit number; the check test uses a 10-digit version of it to trigger the
     * phone-number error.
     */
    private static final String MEMBER = "13700137000";

    private static void type(AddJiaoSeActivity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private static boolean sending(AddJiaoSeActivity screen) {
        // A showing loadingDialog, read by reflection, marks a request in flight.
        return ((Dialog) ReflectionHelpers.getField(screen, "loadingDialog")).isShowing();
    }

    @Test
    public void memberAddedWithSentCodeAppearsAsGroupInParcelList() {
        logIn(MOBILE);
        HomeQjActivity home = Robolectric.buildActivity(HomeQjActivity.class).setup().get();
        KdHomeFragment tab = (KdHomeFragment) ((CroshePageFragmentAdapter) home.viewPager.getAdapter()).getFragments().get(0);
        // Before the member is added, the list holds only the user's own group.
        waitUntil(() -> tab.recyclerview.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, tab.rightText.getVisibility());
        assertEquals("添加家人", tab.rightText.getText().toString());
        click(tab.rightText);
        Intent started = nextStarted();
        assertEquals(AddJiaoSeActivity.class.getName(), started.getComponent().getClassName());
        AddJiaoSeActivity screen = Robolectric.buildActivity(AddJiaoSeActivity.class, started).setup().get();
        assertEquals("添加家庭成员", text(screen, R.id.titleBar_title));

        type(screen, R.id.ed_js_name, "小刚");
        type(screen, R.id.ed_js_phone, MEMBER);
        click(screen.findViewById(R.id.tv_getyzm));
        waitForToast("验证码已发送");
        // lastCode returns the code the backend issued for this number, so the test needs no fixed
        // code.
        String code = backend.lastCode(MEMBER);
        // After a successful send the get-code button stays disabled.
        assertFalse(screen.findViewById(R.id.tv_getyzm).isEnabled());

        type(screen, R.id.ed_yzm, code);
        click(screen.findViewById(R.id.btn_sure));
        waitUntil(screen::isFinishing);
        waitForToast("添加成功");
        // Both conditions are needed, because the holder lookup returns null until the new row has
        // been laid out.
        waitUntil(() -> tab.recyclerview.getAdapter().getItemCount() == 2
                && tab.recyclerview.findViewHolderForAdapterPosition(1) != null);
        View group = tab.recyclerview.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("小刚", ((TextView) group.findViewById(R.id.tv_title)).getText().toString());
        // The member group shows its one parcel and starts collapsed, and the waiting total rises
        // to 3 to include it.
        assertEquals("(1)", ((TextView) group.findViewById(R.id.tv_wait_num)).getText().toString());
        assertEquals(View.GONE, ((RecyclerView) group.findViewById(R.id.recyclerview)).getVisibility());
        assertEquals("待取件(3)", tab.tvWaitNum.getText().toString());
    }

    @Test
    public void checksSendNothingAndWrongCodeShowsServerMessage() {
        logIn(MOBILE);
        AddJiaoSeActivity screen = Robolectric.buildActivity(AddJiaoSeActivity.class).setup().get();
        click(screen.findViewById(R.id.btn_sure));
        assertEquals("请输入家人姓名", ShadowToast.getTextOfLatestToast());
        // A name of only spaces gets the same message, so the name is trimmed before being
        // checked.
        type(screen, R.id.ed_js_name, "  ");
        click(screen.findViewById(R.id.btn_sure));
        assertEquals("请输入家人姓名", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.ed_js_name, "小刚");
        // Ten digits are rejected for submit and for get-code alike.
        type(screen, R.id.ed_js_phone, "1370013700");
        click(screen.findViewById(R.id.btn_sure));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The reset makes sure the next assertion reads the get-code toast, not the one left from
        // submit.
        ShadowToast.reset();
        click(screen.findViewById(R.id.tv_getyzm));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // With an invalid phone the button stays enabled, so the user can retry.
        assertTrue(screen.findViewById(R.id.tv_getyzm).isEnabled());

        type(screen, R.id.ed_js_phone, MEMBER);
        click(screen.findViewById(R.id.btn_sure));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(sending(screen));
        // No code exists for the member, which shows neither click sent a request.
        assertNull(backend.lastCode(MEMBER));

        click(screen.findViewById(R.id.tv_getyzm));
        waitUntil(() -> backend.lastCode(MEMBER) != null);
        // This picks any code other than the issued one. For example, if 000000 was issued, 111111
        // is typed.
        String wrong = backend.lastCode(MEMBER).equals("000000") ? "111111" : "000000";
        type(screen, R.id.ed_yzm, wrong);
        click(screen.findViewById(R.id.btn_sure));
        waitForToast("验证码错误");
        assertFalse(sending(screen));
        assertFalse(screen.isFinishing());
    }
}
