/*
 * Covers the seeded owner's store list, store detail and store edit, and the seller list, on top
 * of ScreenTest's helpers for the mine tab, clicks, started intents and starting activities. Each
 * screen is built from the intent the previous one started, so the flows follow the app's own
 * navigation. Edits are checked twice: through the result handed back to the detail screen, and
 * through a second detail screen started from the same intent.
 */
package com.evvorix.mikamanager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.ScreenTest;
import com.evvorix.mikamanager.profile.MineFragment;
import com.mn.tiger.lbs.location.TGLocationManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My stores, editing a store, my sellers. */
public class MyStoresTest extends ScreenTest {

    /**
     * Set by openMyStores and used only by the test that called it.
     */
    private MyStoreListActivity storeList;
    private RecyclerView list;

    /**
     * Each store test begins here: it signs in the seeded login, taps the store row on the mine
     * tab, builds the list screen from the intent that tap started, and waits for two items.
     */
    private void openMyStores() throws Exception {
        // The seeded merchant has claimed two stores.
        signIn(backend.state.accountByLogin("13800000002"));
        MineFragment mine = mineTab();
        clickRow(mine, R.id.rl_my_store_container);
        storeList = start(MyStoreListActivity.class, started(mine.getActivity(), MyStoreListActivity.class));
        list = (RecyclerView) storeList.findViewById(R.id.iprv_store_list);
        waitForItems(list, 2);
    }

    @Test
    public void myStoresListAndDetail() throws Exception {
        openMyStores();
        View first = item(storeList, list, 0);
        assertEquals("上海南京路旗舰店", text(first, R.id.tv_store_name));
        assertEquals("上海市黄浦区南京东路100号", text(first, R.id.tv_store_address));
        // Clicking an item starts the detail screen, which loads its data after start, so the
        // phone is awaited before the category is read.
        click(first);

        StoreDetailActivity detail = start(StoreDetailActivity.class, started(storeList, StoreDetailActivity.class));
        waitForText(detail.getWindow().getDecorView(), R.id.tv_store_phone_value, "021-63210001");
        assertEquals("手机通讯", text(detail.getWindow().getDecorView(), R.id.tv_store_category_value));
        // "claim" opens the claim-store screen
        click(storeList.findViewById(R.id.btn_claim));
        started(storeList, ClaimStoreActivity.class);
    }

    @Test
    public void editStoreNameAddressAndPhone() throws Exception {
        openMyStores();
        click(item(storeList, list, 1));
        Intent detailIntent = started(storeList, StoreDetailActivity.class);
        StoreDetailActivity detail = start(StoreDetailActivity.class, detailIntent);
        // The navigation bar's right button opens the edit screen for this store.
        click(detail.getNavigationBar().getRightNaviButton());
        Intent modifyIntent = started(detail, StoreDetailModifyActivity.class);
        StoreDetailModifyActivity modify = start(StoreDetailModifyActivity.class, modifyIntent);

        ((EditText) modify.findViewById(R.id.et_store_name_value)).setText("徐家汇二店");
        ((EditText) modify.findViewById(R.id.et_store_phone_value)).setText("13912345678");
        click(modify.findViewById(R.id.rl_store_address_container));
        Intent locationIntent = started(modify, SetLocationActivity.class);
        SetLocationActivity setLocation = start(SetLocationActivity.class, locationIntent);
        click(setLocation.findViewById(R.id.btn_relocate));
        // Relocate asks for a fix, which is delivered by hand through the location manager
        // singleton with an address and coordinates.
        TGLocationManager.getInstance().onLocationChanged(fix("上海市", "310104", "上海市徐汇区天钥桥路1号"));
        click(setLocation.findViewById(R.id.btn_confirm_location));
        assertEquals(SetLocationActivity.RESULT_CODE_LOCATION, shadowOf(setLocation).getResultCode());
        // The location screen's result intent is handed to modify with code 10, and the address
        // field then shows the fix's address.
        shadowOf(modify).receiveResult(locationIntent, 10, shadowOf(setLocation).getResultIntent());
        assertEquals("上海市徐汇区天钥桥路1号", text(modify.getWindow().getDecorView(), R.id.et_store_address_value));

        click(modify.findViewById(R.id.btn_save));
        waitFor(finished(modify));
        assertEquals(StoreDetailModifyActivity.RESULT_CODE_MODIFY_SUCCESS, shadowOf(modify).getResultCode());
        // Passing modify's result back updates the detail screen's name without a reload.
        shadowOf(detail).receiveResult(modifyIntent, StoreDetailModifyActivity.RESULT_CODE_MODIFY_SUCCESS, shadowOf(modify).getResultIntent());
        assertEquals("徐家汇二店", text(detail.getWindow().getDecorView(), R.id.tv_store_name_value));

        // What the server now holds, as a fresh detail screen shows it.
        StoreDetailActivity again = start(StoreDetailActivity.class, detailIntent);
        waitForText(again.getWindow().getDecorView(), R.id.tv_store_name_value, "徐家汇二店");
        assertEquals("上海市徐汇区天钥桥路1号", text(again.getWindow().getDecorView(), R.id.tv_store_address_value));
        assertEquals("13912345678", text(again.getWindow().getDecorView(), R.id.tv_store_phone_value));
    }

    @Test
    public void editChecksNameAndPhoneBeforeSending() throws Exception {
        openMyStores();
        click(item(storeList, list, 0));
        Intent detailIntent = started(storeList, StoreDetailActivity.class);
        // The edit screen is built directly with the storeInfo extra read from the detail intent,
        // so no detail screen is started.
        StoreDetailModifyActivity modify = start(StoreDetailModifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreDetailModifyActivity.class)
                        .putExtra("storeInfo", detailIntent.getSerializableExtra("storeInfo")));

        ((EditText) modify.findViewById(R.id.et_store_name_value)).setText("");
        click(modify.findViewById(R.id.btn_save));
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());

        ((EditText) modify.findViewById(R.id.et_store_name_value)).setText("新名字");
        ((EditText) modify.findViewById(R.id.et_store_phone_value)).setText("12345");
        click(modify.findViewById(R.id.btn_save));
        assertEquals("请输入正确的门店电话", ShadowToast.getTextOfLatestToast());
        // settle runs pending work before the screen is checked, so it is not judged open too
        // early.
        settle();
        assertTrue(!modify.isFinishing());

        // A detail screen from the original intent still shows the old name, so the refused edit
        // saved nothing.
        StoreDetailActivity detail = start(StoreDetailActivity.class, detailIntent);
        waitForText(detail.getWindow().getDecorView(), R.id.tv_store_name_value, "上海南京路旗舰店");
    }

    @Test
    public void mySellers() throws Exception {
        // This seeded login's seller list holds two entries, checked by mobile in list order.
        signIn(backend.state.accountByLogin("13800000001"));
        MySellerListActivity sellers = start(MySellerListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySellerListActivity.class));
        RecyclerView sellerList = (RecyclerView) sellers.findViewById(R.id.iprv_seller_list);
        waitForItems(sellerList, 2);
        assertEquals("13800000002", text(item(sellers, sellerList, 0), R.id.tv_seller_mobile_value));
        assertEquals("13900000021", text(item(sellers, sellerList, 1), R.id.tv_seller_mobile_value));
    }

    @Test
    public void noRelatedMerchantsShowsTheEmptyView() throws Exception {
        // For the account from signIn(1) the list stays empty and the no-data view becomes
        // visible.
        signIn(1);
        MySellerListActivity none = start(MySellerListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySellerListActivity.class));
        waitFor(visible(none, R.id.rl_no_data_container));
    }

    /**
     * Unlike ClaimStoreTest.fix, this only builds the location and does not deliver it; it also
     * sets an address and fixed coordinates, and the caller passes it to onLocationChanged.
     */
    static AMapLocation fix(String city, String adCode, String address) {
        AMapLocation location = new AMapLocation("test");
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setCity(city);
        location.setAdCode(adCode);
        location.setAddress(address);
        location.setLatitude(31.19);
        location.setLongitude(121.44);
        return location;
    }
}
