/*
 * Calls ActivityManager.startActivity from a built news screen with the MY_EXPRESS link under two
 * token states and checks the class of each started intent. The second call comes inside the
 * debounce window, so the test clears mLastClickTime by reflection before retrying.
 */
package com.dravedex.app;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.app.bdqqjm.express.ExpressNewsActivity;
import com.dravedex.app.component.model.Linked;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The link router: "/port" opens home with a token and login without; taps within a second are dropped. */
public class ActivityManagerTest extends AppTestCase {

    @Test
    public void portLinkOpensHomeWithTokenAndLoginWithout() {
        ExpressNewsActivity from = Robolectric.buildActivity(ExpressNewsActivity.class).setup().get();
        ViewGroup content = from.findViewById(android.R.id.content);
        // Confirms that the news screen finished setup and shows its empty-state text before
        // routing from it.
        assertEquals("暂无消息", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        Linked linked = new Linked();
        linked.setUrl(ActivityManager.MY_EXPRESS);
        ActivityManager router = ActivityManager.getInstance();

        SharedPreferencesUtils.put(app(), "TOKEN", "t");
        router.startActivity(from, linked);
        assertEquals(HomeQjActivity.class.getName(), nextStarted().getComponent().getClassName());

        SharedPreferencesUtils.put(app(), "TOKEN", "");
        router.startActivity(from, linked);
        // The empty-token call follows the first tap at once, so it is dropped and starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Setting the last click time to zero makes the next call count as a fresh tap.
        ReflectionHelpers.setField(router, "mLastClickTime", 0L);
        router.startActivity(from, linked);
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
