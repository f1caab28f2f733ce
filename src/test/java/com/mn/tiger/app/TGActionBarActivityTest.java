/*
 * Starts TGActionBarActivity through Robolectric and checks that setContentView places the view
 * under the navigation bar, and that the bar's title, right button and visibility setters take
 * effect. It then calls showLoadingDialog and dismissLoadingDialog in various orders and watches
 * the FragmentManager for the DialogFragment tagged tiger_loading_dialog. Fragment transactions
 * run as posted work, so the main looper is idled before each check.
 */
package com.mn.tiger.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvorix.mikamanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The navigation bar above the content panel and the loading dialog of a started activity. */
@RunWith(RobolectricTestRunner.class)
public class TGActionBarActivityTest {

    @Test
    public void contentGoesIntoPanelUnderNavigationBar() {
        TGActionBarActivity activity = Robolectric.buildActivity(TGActionBarActivity.class).setup().get();
        TextView content = new TextView(activity);
        // The content view must end up inside the tiger_panel container, leaving the navigation
        // bar in place.
        activity.setContentView(content);
        activity.setBarTitleText("标题");
        activity.getNavigationBar().getRightNaviButton().setText("提交");

        ViewGroup panel = (ViewGroup) activity.findViewById(R.id.tiger_panel);
        assertSame(panel, content.getParent());
        assertEquals(View.VISIBLE, activity.getNavigationBar().getVisibility());
        assertEquals("标题", activity.getMiddleTextView().getText().toString());
        assertEquals("提交", activity.getRightBarButton().getText().toString());

        activity.setNavigationBarVisible(false);
        assertEquals(View.GONE, activity.getNavigationBar().getVisibility());
        activity.showRightBarButton(false);
        assertEquals(View.GONE, activity.getRightBarButton().getVisibility());
    }

    @Test
    public void loadingDialogShowsOnceAndDismissesSafely() {
        TGActionBarActivity activity = Robolectric.buildActivity(TGActionBarActivity.class).setup().get();
        // Dismissing before any show must not throw.
        activity.dismissLoadingDialog();

        // Showing twice in a row must not add a second fragment; only one is registered after
        // idling.
        activity.showLoadingDialog();
        activity.showLoadingDialog();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("tiger_loading_dialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(1, activity.getFragmentManager().getFragments().size());

        // After dismiss and idle the fragment is removed, and a further dismiss must still not
        // throw.
        activity.dismissLoadingDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("tiger_loading_dialog"));
        assertFalse(dialog.isAdded());
        activity.dismissLoadingDialog();

        // Showing again adds back the same DialogFragment instance that was removed.
        activity.showLoadingDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
    }
}
