/*
 * Runs ActionUtils.openPage on a bare Robolectric Activity, then inspects the Intent that the
 * shadow records as started next, or the toast shown when nothing starts. A link with the android
 * scheme must resolve to an activity class and carry its query value as an int extra. Any other
 * scheme must start nothing and show the data_error string.
 */
package com.evvorix.mikamanager.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvorix.mikamanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules of android://activity/<screen>?pageIndex=n links (ActionUtils). */
@RunWith(RobolectricTestRunner.class)
public class ActionUtilsTest {

    @Test
    public void pageIndexTravelsAsAnIntExtra() {
        // Each test builds its own activity, so the started-intent queue of one test cannot reach
        // the other.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionUtils.openPage(activity, "android://activity/miwalletactivity?pageIndex=2");
        Intent link = shadowOf(activity).getNextStartedActivity();
        // The default of -1 makes a missing extra fail visibly, and so does a pageIndex stored as
        // a String, because getIntExtra then returns the default instead of 2.
        assertEquals(2, link.getIntExtra("pageIndex", -1));
        // resolveActivity only succeeds for a declared activity, so this also checks that the
        // lower-case screen name miwalletactivity leads to the MiWalletActivity class.
        assertEquals("com.evvorix.mikamanager.profile.balance.MiWalletActivity",
                activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void otherSchemesOpenNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionUtils.openPage(activity, "https://example.com/activity/miwalletactivity");
        // getNextStartedActivity returns null when no intent was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.data_error), ShadowToast.getTextOfLatestToast());
    }
}
