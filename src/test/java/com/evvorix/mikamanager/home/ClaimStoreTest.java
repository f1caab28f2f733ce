/*
 * Drives the claim-store and create-store screens under Robolectric against the backend that
 * BackendTest provides, feeding location fixes by hand through the TGLocationManager singleton.
 * Each test signs in, builds an activity, pushes a fix or taps views, then polls with waitFor
 * until a list, button or toast reflects the server's answer. The static helpers are shared, and
 * CollectionTest and HomeTabTest import tap from here. Both tap and confirm idle the main looper,
 * so work the click posted has run before the next step reads the screen.
 */
package com.evvorix.mikamanager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.evvorix.mikamanager.home.data.SelectedZoneInfo;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.google.gson.Gson;
import com.mn.tiger.lbs.location.TGLocationManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Claiming a store, creating one and the location: the claim screen finds the
 * stores of the city the location fix names.
 */
public class ClaimStoreTest extends BackendTest {

    @Before
    public void hostGivesLocation() {
        // Runs before each test: it grants fine location to the application and enables the GPS
        // provider on the shadow LocationManager, so screens that check the permission or the
        // provider find both available.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The fix the AMap client hands to its listener. */
    static void fix(String city, String adCode) {
        // Marks the fix successful and sets only city and adCode, then calls the singleton's
        // onLocationChanged directly instead of waiting for a real fix; whatever listener the open
        // screen registered receives it.
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setCity(city);
        location.setAdCode(adCode);
        TGLocationManager.getInstance().onLocationChanged(location);
    }

    /**
     * Builds a condition for waitFor. Each call measures and lays the list out in a 1080x1920 box
     * so RecyclerView binds children, then counts them. It is true only on an exact match, so a
     * list showing 3 rows fails a wait for 2.
     */
    static Callable<Boolean> rows(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                int rows = 0;
                for (int i = 0; i < list.getChildCount(); i++) {
                    // Children lacking a tv_store_name view are not counted as rows.
                    rows += list.getChildAt(i).findViewById(R.id.tv_store_name) != null ? 1 : 0;
                }
                return rows == count;
            }
        };
    }

    /**
     * Searches only children attached at this moment, so call it after rows has laid the list out.
     * The name must match exactly, and a miss fails the test with an AssertionError.
     */
    static View row(RecyclerView list, String storeName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_store_name) != null && storeName.equals(((TextView) row.findViewById(R.id.tv_store_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + storeName);
    }

    @Test
    public void storesOfTheLocatedCityCanBeClaimed() throws Exception {
        signIn(2);
        ClaimStoreActivity activity = Robolectric.buildActivity(ClaimStoreActivity.class).setup().get();
        // The fix arrives after setup has returned, so the screen takes the city from the listener
        // callback. The list then fills with two stores, and the city label shows the fix's city.
        fix("杭州市", "330106");
        RecyclerView list = findList(activity);
        waitFor(rows(list, 2));
        assertEquals("杭州市", ((TextView) activity.findViewById(R.id.tv_claim_store_city)).getText().toString());

        // Final so the anonymous condition below can poll its enabled state.
        final Button claim = (Button) row(list, "杭州西湖小吃店").findViewById(R.id.btn_store_claim);
        tap(claim);
        // Claiming asks for confirmation in a dialog, and confirm taps its confirm view.
        confirm();
        // The claim request completes later; the wait ends once the button is disabled, and only
        // then are its label and the toast checked.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !claim.isEnabled();
            }
        });
        assertEquals("已认领", claim.getText().toString());
        assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoreClaimedMeanwhileIsRefused() throws Exception {
        signIn(2);
        ClaimStoreActivity activity = Robolectric.buildActivity(ClaimStoreActivity.class).setup().get();
        fix("杭州市", "330108");
        RecyclerView list = findList(activity);
        waitFor(rows(list, 2));
        Button claim = (Button) row(list, "杭州滨江通讯店").findViewById(R.id.btn_store_claim);

        // another merchant claims the same store first
        String token = backend.state.issueToken(newAccount(2));
        assertEquals(0, post(token, "admin/store/connect", "{\"id\":\"" + ((StoreInfo) claim.getTag()).getId() + "\"}")
                .get("code").getAsInt());

        tap(claim);
        confirm();
        // The server refuses the claim, the toast is shown, and the button stays enabled.
        waitFor(toasted("该门店已被认领"));
        assertTrue(claim.isEnabled());
    }

    @Test
    public void aStoreNotFoundCanBeCreated() throws Exception {
        signIn(2);
        ClaimStoreActivity claimPage = Robolectric.buildActivity(ClaimStoreActivity.class).setup().get();
        // The create button starts CreateStoreActivity; its intent is read from the shadow and
        // used to build that activity, so any extras the claim page adds reach it.
        tap(claimPage.findViewById(R.id.btn_create_store));
        Intent started = shadowOf(claimPage).getNextStartedActivity();
        CreateStoreActivity activity = Robolectric.buildActivity(CreateStoreActivity.class, started).setup().get();

        ((EditText) activity.findViewById(R.id.et_create_store_name)).setText("宁波老街面馆");
        ((EditText) activity.findViewById(R.id.et_create_store_phone)).setText("0574-88990011");
        // Tapping the city row starts a picker, and pick answers that intent with result code 22
        // and a SelectedZoneInfo under the key selectedZoneInfo.
        tap(activity.findViewById(R.id.tv_create_store_city));
        pick(activity, 22, "selectedZoneInfo", city("8330200", "宁波市"));
        // The category picker is answered the same way, with code 20 and a CategoryInfo parsed
        // from JSON under the key categoryInfo.
        tap(activity.findViewById(R.id.tv_create_store_category));
        CategoryInfo category = new Gson().fromJson(
                "{\"categoryId\":\"1\",\"categoryCode\":\"101\",\"categoryDesc\":\"餐饮美食\"}", CategoryInfo.class);
        pick(activity, 20, "categoryInfo", category);
        assertEquals("宁波市", ((TextView) activity.findViewById(R.id.tv_create_store_city)).getText().toString());

        // Saving sends the store; waitFor polls until the activity is finishing before the toast
        // is checked.
        tap(activity.findViewById(R.id.btn_create_store_save));
        waitFor(finished(activity));
        assertEquals("门店创建成功", ShadowToast.getTextOfLatestToast());

        // the new store is the user's: the claim list of its city shows it claimed
        ClaimStoreActivity again = Robolectric.buildActivity(ClaimStoreActivity.class).setup().get();
        // A fresh claim screen gets a fix for the same city. It expects exactly one row, the store
        // just created, and finds its claim button disabled.
        fix("宁波市", "330203");
        RecyclerView list = findList(again);
        waitFor(rows(list, 1));
        Button claim = (Button) row(list, "宁波老街面馆").findViewById(R.id.btn_store_claim);
        assertFalse(claim.isEnabled());
    }

    @Test
    public void creatingWithoutANameAsksForIt() throws Exception {
        signIn(2);
        CreateStoreActivity activity = Robolectric.buildActivity(CreateStoreActivity.class).setup().get();
        // With every field left empty, saving is refused with a toast asking for the name and the
        // activity stays open. The assertion follows tap with no wait, so the check runs during
        // the click or the looper idle.
        tap(activity.findViewById(R.id.btn_create_store_save));
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Taps a view and lets the main looper run, as it does between a person's taps. */
    static void tap(View view) {
        view.performClick();
        // Idling runs what is already posted to the main looper, such as showing a dialog or
        // adapter updates; it does not wait for work on background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog once it is drawn. */
    static void confirm() {
        // This first idle lets a dialog posted by the preceding tap be shown. If none was,
        // getLatestDialog returns null and the lookup throws.
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    static RecyclerView findList(Activity activity) {
        // The view under this id is searched rather than cast, since the RecyclerView may sit
        // inside it.
        View holder = activity.findViewById(R.id.ptrv_store_list);
        return find(holder);
    }

    /** The first RecyclerView at or below the view. */
    static RecyclerView find(View view) {
        // Searches depth first with children in index order. It returns null when nothing matches,
        // including when view itself is null.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static SelectedZoneInfo city(String value, String label) {
        // Builds the picker result from JSON so Gson fills the fields by their serialized names.
        // The province part is the same on every call; only the city's value and label vary.
        return new Gson().fromJson("{\"CityInfo\":{\"value\":\"" + value + "\",\"label\":\"" + label
                + "\"},\"provinceInfo\":{\"value\":\"8330000\",\"label\":\"浙江省\"}}", SelectedZoneInfo.class);
    }

    /** Answers the picker the activity just started with what the picker returns. */
    static void pick(Activity activity, int resultCode, String key, java.io.Serializable value) {
        // Reads the next started intent, so it must directly follow the tap that opened the
        // picker. receiveResult then delivers resultCode and data to the activity's
        // onActivityResult as if that intent had returned.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Intent data = new Intent();
        data.putExtra(key, value);
        shadowOf(activity).receiveResult(started, resultCode, data);
    }
}
