/*
 * Checks two keyword search activities on their own. The open-card one shows the key it was
 * started with and returns the typed key, trimmed, with result code 1507. The invite-new one
 * returns RESULT_CANCELED when cancel is tapped.
 */
package com.evvorix.mikamanager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The keyword pages hand the typed keyword back with 1507; cancel hands back nothing. */
public class OrderSearchActivityTest extends BackendTest {

    @Test
    public void searchReturnsTheKeywordAndCancelReturnsNothing() {
        Intent start = new Intent().putExtra("search_key", "138");
        OpenCardSearchActivity activity = Robolectric.buildActivity(OpenCardSearchActivity.class, start).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.et_search);
        // The search_key extra of the starting intent fills the input.
        assertEquals("138", input.getText().toString());
        // The spaces around the number are typed on purpose: the key handed back is "15600000012"
        // without them.
        input.setText(" 15600000012 ");
        activity.findViewById(R.id.tv_search).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1507, shadowOf(activity).getResultCode());
        assertEquals("15600000012", shadowOf(activity).getResultIntent().getStringExtra("search_key"));

        // Started with an empty intent, so no key is prefilled.
        InviteNewSearchActivity invite = Robolectric.buildActivity(InviteNewSearchActivity.class, new Intent()).setup().get();
        invite.findViewById(R.id.tv_cancel).performClick();
        assertTrue(invite.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(invite).getResultCode());
    }
}
