/*
 * Drives payment collection end to end. scan opens MainActivity, taps the home scan button, and
 * answers the scanner activity with a code. It then builds the CollectionActivity that
 * MainActivity starts from that result. The tests set an amount and confirm, then check both the
 * screens and the orders recorded in the backend's HomeModule, which order finds by the scanned
 * code.
 */
package com.evvorix.mikamanager.home;

import static com.evvorix.mikamanager.home.ClaimStoreTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.HomeModule;

/** A store collects a payment by scanning the customer's QR code from the home tab. */
public class CollectionTest extends BackendTest {

    /** Scans this code from the home tab's scan button and returns the collection screen it opens. */
    static CollectionActivity scan(String code) throws Exception {
        // Camera and storage are granted first so a permission check on the scan path passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View scan = main.findViewById(R.id.ll_scan_container);
        // The scan container shows only once the home tab has loaded. isShown also requires every
        // ancestor to be visible, so the tap waits until the view is really on screen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scan.isShown();
            }
        });
        tap(scan);
        settle();
        // The scanner is started for a result, so its intent is read from the for-result queue
        // after settle.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        // onCodeRead sets the capture activity's result. That code and intent are fed back to main
        // as the framework would return them, and main then starts the collection screen.
        capture.onCodeRead(code);
        shadowOf(main).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent collection = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CollectionActivity.class, collection).setup().get();
    }

    /**
     * Checks only the view's own visibility, unlike isShown, so it can be true while a parent is
     * still hidden.
     */
    static Callable<Boolean> shown(final View view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }

    @Test
    public void scannedPaymentIsCollectedForTheChosenStore() throws Exception {
        // the seeded store owner, who has two stores in Shanghai
        signIn(backend.state.accountByLogin("13800000002"));
        CollectionActivity activity = scan("6250001234567890");
        // After the store row shows, the preselected store is checked. The popup's first entry is
        // a different store, so tapping it proves that choosing a store changes the name field.
        waitFor(shown(activity.findViewById(R.id.rl_store_container)));
        EditText storeName = (EditText) activity.findViewById(R.id.et_store_name);
        assertEquals("上海徐家汇便利店", storeName.getText().toString());

        tap(activity.findViewById(R.id.rl_store_container));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView stores = (RecyclerView) popup.getContentView().findViewById(R.id.rv_store_list);
        // The popup's list is measured and laid out by hand so that child 0 exists to be tapped.
        stores.measure(0, 0);
        stores.layout(0, 0, 1080, 800);
        tap(stores.getChildAt(0));
        assertEquals("上海南京路旗舰店", storeName.getText().toString());

        ((EditText) activity.findViewById(R.id.et_collection_amount)).setText("58.80");
        tap(activity.findViewById(R.id.btn_confirm));
        waitFor(finished(activity));
        Intent result = shadowOf(activity).getNextStartedActivity();
        CollectionResultActivity page = Robolectric.buildActivity(CollectionResultActivity.class, result).setup().get();

        // The order recorded for the scanned code must hold 58.80 exactly as typed. The result
        // page shows its order number and income, and its storeId is the store picked in the
        // popup, read from the activity's storeInfo field.
        HomeModule.Order order = order("6250001234567890");
        assertEquals("58.80", order.payAmount.toPlainString());
        assertEquals(order.orderNum, ((TextView) page.findViewById(R.id.tv_trade_num_value)).getText().toString());
        assertEquals("58.80", ((TextView) page.findViewById(R.id.tv_income_value)).getText().toString());
        assertEquals(activity.storeInfo.getId(), order.storeId);
    }

    @Test
    public void anAmountIsRequiredAndACodePaysOnce() throws Exception {
        signIn(2);
        // The collection screen is started directly with the code under orderNo, skipping the
        // scanner.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class);
        intent.putExtra("orderNo", "6250009999");
        CollectionActivity first = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        settle();
        // Confirming with an empty amount is refused on the client with a toast.
        tap(first.findViewById(R.id.btn_confirm));
        assertEquals("请输入收款额!", ShadowToast.getTextOfLatestToast());
        // a new merchant has no store: the store row stays hidden and the payment still goes out
        assertEquals(View.GONE, first.findViewById(R.id.rl_store_container).getVisibility());
        ((EditText) first.findViewById(R.id.et_collection_amount)).setText("10");
        tap(first.findViewById(R.id.btn_confirm));
        waitFor(finished(first));

        // A second screen built from the same intent carries the same code. The server refuses it,
        // the toast shows, and this screen stays open.
        CollectionActivity second = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        ((EditText) second.findViewById(R.id.et_collection_amount)).setText("10");
        tap(second.findViewById(R.id.btn_confirm));
        waitFor(toasted("该收款码已使用"));
        assertEquals(false, second.isFinishing());
    }

    static HomeModule.Order order(String randomKey) {
        // Searches all recorded orders, where randomKey holds the scanned code; the first match
        // wins, and no match fails with an AssertionError.
        for (HomeModule.Order order : backend.module(HomeModule.class).orders) {
            if (order.randomKey.equals(randomKey)) {
                return order;
            }
        }
        throw new AssertionError("no order for " + randomKey);
    }
}
