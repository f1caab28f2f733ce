/*
 * Covers the card-application list for account 1. It waits on the adapter's count through rows(),
 * pages with pull-up and switches to the passed tab. It opens either a detail or the reader
 * chooser depending on the row's state, and filters by name on the search screen. Each next screen
 * is built from the intent the previous one started.
 */
package com.evvorix.mikamanager.profile.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.apply.adapter.ApplyRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.apply.data.ApplyCardInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.ApplyModule;
import backend.State;

/** The card-application list, its tabs, name search, detail and the reader choice. */
public class ApplyCardListTest extends BackendTest {

    private static Callable<Boolean> rows(final ApplyRecyclerViewAdapter adapter, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the adapter's item count, so a test can wait until paging or filtering
                // yields an exact number of rows.
                return adapter.getCount() == count;
            }
        };
    }

    @Test
    public void listsTabsAndOpensTheDetailOfAPassedApplication() throws Exception {
        State.Account me = signIn(1);
        final ApplyListActivity list = Robolectric.buildActivity(ApplyListActivity.class).setup().get();
        waitFor(rows(list.applyAdapter, 10));
        list.onPullUpToRefresh();
        // The first page shows 10 rows; pulling up loads the rest, 12 in all.
        waitFor(rows(list.applyAdapter, 12));

        list.findViewById(R.id.rl_pass_container).performClick();
        waitFor(rows(list.applyAdapter, 3));
        ApplyCardInfo passed = list.applyAdapter.getItem(0);
        // The passed tab lists 3 applications, and its first is expected to carry data status 2.
        assertEquals(2, passed.getDataStatus());

        // Tapping a passed row starts the detail screen rather than showing the reader chooser.
        list.onItemClick(null, null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        final ApplyDetailActivity screen = Robolectric.buildActivity(ApplyDetailActivity.class, detail).setup().get();
        // The detail is expected to show the backend's second application for this account,
        // matched by name once loaded.
        final ApplyModule.Application held = backend.module(ApplyModule.class).applicationsOf(me).get(1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held.name.equals(((TextView) screen.findViewById(R.id.tv_customer_name)).getText().toString());
            }
        });
        // The status texts are checked only after the name shows, which means the detail has
        // loaded.
        assertEquals("审核通过", ((TextView) screen.findViewById(R.id.tv_approve_status_value)).getText().toString());
        assertEquals("认证成功", ((TextView) screen.findViewById(R.id.tv_apply_card_state_value)).getText().toString());
    }

    @Test
    public void aValidWaitingApplicationOffersNfcOrBluetooth() throws Exception {
        signIn(1);
        final ApplyListActivity list = Robolectric.buildActivity(ApplyListActivity.class).setup().get();
        waitFor(rows(list.applyAdapter, 10));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 0 of the default tab is a waiting application; its id must reach the started reader
        // screen.
        ApplyCardInfo waiting = list.applyAdapter.getItem(0);

        list.onItemClick(null, null, 0, 0);
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.tv_nfc_text).performClick();
        // settle lets the NFC choice run before the started activity is read.
        settle();
        Intent nfc = shadowOf(list).getNextStartedActivity();
        assertEquals(NfcUploadInfoActivity.class.getName(), nfc.getComponent().getClassName());
        assertEquals(waiting.getId(), nfc.getStringExtra("apply_card_id"));
    }

    @Test
    public void searchFindsApplicationsByName() throws Exception {
        signIn(1);
        ApplyListActivity list = Robolectric.buildActivity(ApplyListActivity.class).setup().get();
        list.findViewById(R.id.rl_search_container).performClick();
        final SearchApplyInfoActivity search = Robolectric.buildActivity(SearchApplyInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The search screen lists 10 rows before a keyword is typed; the full name narrows it to
        // the one match.
        waitFor(rows(search.applyAdapter, 10));
        ((EditText) search.findViewById(R.id.et_search)).setText("王芳");
        waitFor(rows(search.applyAdapter, 1));
        assertEquals("王芳", search.applyAdapter.getItem(0).getName());
    }
}
