/*
 * Drives GuideActivity under Robolectric to check the intro pager. The pager must end up with
 * three pages whether the guide request succeeds or not. Bundled backgrounds are used when the
 * reply is missing or carries another code, and the last page opens PhoneLoginActivity. To force
 * those failures, the tests change ENTER_GUIDE_PAGE on the shared Url singleton before building
 * the activity.
 */
package com.dravedex.app;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The intro pager: pictures from app/guide (bundled ones when the request fails), three pages, the last opens login. */
public class GuideActivityTest extends AppTestCase {

    @Test
    public void pagesThroughThreeAndLastPageOpensLogin() {
        // The "type" extra of 3 is expected to reach the login intent unchanged, as checked at the
        // end of this test.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(app(), GuideActivity.class).putExtra("type", 3)).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPage);
        // The adapter is set only once the guide reply has been handled, so the page count can be
        // read only after it exists.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // Server pictures go through Glide, not the bundled backgrounds.
        assertNull(pager.findViewById(R.id.imageView1).getBackground());

        // Stepping through page 1 to page 2 makes the pager create the third page (by default it
        // keeps only neighbours of the current page), so imageView3 can be found.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        View last = pager.findViewById(R.id.imageView3);
        // The tap goes to the page container, the image's parent, because that is where the click
        // is expected to be handled.
        click((View) last.getParent());
        Intent login = nextStarted();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("type", 0));
        // The guide is expected to finish itself right after starting login, so back does not
        // return to it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void failedRequestShowsBundledPictures() {
        // Appending a suffix gives a path the server does not serve, so the request fails and the
        // activity falls back to its bundled pictures.
        Url.getInstance().ENTER_GUIDE_PAGE += "-missing";
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPage);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // Bundled pictures are set as view backgrounds, unlike server pictures, so a non-null
        // background on the first and last page shows the fallback was used.
        assertNotNull(pager.findViewById(R.id.imageView1).getBackground());
        assertNotNull(pager.findViewById(R.id.imageView3).getBackground());
    }

    @Test
    public void otherServerCodeShowsBundledPictures() {
        // The stand-in answers 403 to user-info without a token.
        Url.getInstance().ENTER_GUIDE_PAGE = Url.getInstance().ENTER_GUIDE_PAGE.replace("app/guide", "user/user-info");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPage);
        waitUntil(() -> pager.getAdapter() != null);
        assertNotNull(pager.findViewById(R.id.imageView1).getBackground());
    }

    @Test
    public void replyAfterLeavingLoadsNothing() {
        // Destroying right after create leaves the guide request in flight, so its reply arrives
        // for an activity that is already gone.
        Robolectric.buildActivity(GuideActivity.class).create().destroy();
        // The logged reply line shows the reply was processed. Draining the main looper then runs
        // any work it posted; the test passes as long as that throws nothing.
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("app/guide请求结果")));
        ShadowLooper.idleMainLooper();
    }
}
