/*
 * Drives the supplementary information form. open() goes from the account screen to the add-info
 * row and waits for four BaseItemView rows, fill types values into the rows' right-side EditText
 * fields, and chooseArea opens the area list, taps one row and passes result 1505 back. The tests
 * save and reopen the form, stop a save on an empty required row, and cover an area without
 * channel types plus the located-city row.
 */
package com.evvorix.mikamanager.profile.addinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.ScreenTest;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.profile.UserAccountActivity;
import com.evvorix.mikamanager.widget.templet.view.BaseItemView;
import com.mn.tiger.lbs.location.TGLocationManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The supplementary information form, its area and channel type pickers, and saving. */
public class AddInfoTest extends ScreenTest {

    /** Account details (opened by the Mine tab with the stored user) → the add-info row. */
    private AddInfoActivity open() throws Exception {
        UserAccountActivity account = start(UserAccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserAccountActivity.class)
                .putExtra("userInfo", MikaAuthorization.getUserInfo(RuntimeEnvironment.getApplication())));
        click(account.findViewById(R.id.rl_mine_add_info_container));
        final AddInfoActivity addInfo = start(AddInfoActivity.class, started(account, AddInfoActivity.class));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Form rows are added after a load, so exactly four item rows mean the form is
                // ready.
                return rows(addInfo) == 4;
            }
        });
        return addInfo;
    }

    private static int rows(AddInfoActivity addInfo) {
        LinearLayout container = (LinearLayout) addInfo.findViewById(R.id.ll_item_container);
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Only BaseItemView children are counted; other children of the container are ignored.
            count += container.getChildAt(i) instanceof BaseItemView ? 1 : 0;
        }
        return count;
    }

    private static void fill(AddInfoActivity addInfo, String... values) {
        LinearLayout container = (LinearLayout) addInfo.findViewById(R.id.ll_item_container);
        // Values go to rows in order from index 0, so fill(addInfo, "徐汇渠道", "王五", "13912340000")
        // sets rows 0 to 2 and leaves row 3 empty.
        for (int i = 0; i < values.length; i++) {
            ((EditText) container.getChildAt(i).findViewById(BaseItemView.rightViewId)).setText(values[i]);
        }
    }

    /** Opens the area list from the form and taps the row at this position. */
    private static void chooseArea(AddInfoActivity addInfo, int position) throws Exception {
        click(addInfo.findViewById(R.id.rl_area_container));
        Intent areaIntent = started(addInfo, ChooseAreaActivity.class);
        ChooseAreaActivity area = start(ChooseAreaActivity.class, areaIntent);
        RecyclerView list = (RecyclerView) area.findViewById(R.id.rv_area_list);
        // The list is waited on until nine rows are bound before any position is read.
        waitForRows(list, 9);
        View row = row(area, list, position);
        View city = row.findViewById(R.id.rl_city_container);
        // City rows are clicked on their city container, and rows without one are clicked as a
        // whole.
        click(city != null ? city : row);
        // The area screen finishes with 1505; the same intent and code are then handed to the
        // form.
        assertEquals(1505, shadowOf(area).getResultCode());
        shadowOf(addInfo).receiveResult(areaIntent, 1505, shadowOf(area).getResultIntent());
    }

    @Test
    public void fillChooseAreaAndTypeThenSave() throws Exception {
        signIn(1);
        AddInfoActivity addInfo = open();
        fill(addInfo, "徐汇渠道", "王五", "13912340000");
        chooseArea(addInfo, 3);
        assertEquals("杭州市", text(addInfo.getWindow().getDecorView(), R.id.et_area));
        // Choosing an area that has channel types changes the type hint to ask for a choice.
        waitForHint((EditText) addInfo.findViewById(R.id.et_type), "请选择渠道类型");

        click(addInfo.findViewById(R.id.rl_type_container));
        Intent typeIntent = started(addInfo, ChooseChannelTypeActivity.class);
        ChooseChannelTypeActivity types = start(ChooseChannelTypeActivity.class, typeIntent);
        RecyclerView typeList = (RecyclerView) types.findViewById(R.id.iprv_category_select_list);
        click(item(types, typeList, 0));
        // The first type is chosen, and result 1506 is passed back to fill the type field.
        shadowOf(addInfo).receiveResult(typeIntent, 1506, shadowOf(types).getResultIntent());
        assertEquals("营业厅代理", text(addInfo.getWindow().getDecorView(), R.id.et_type));

        click(addInfo.getNavigationBar().getRightNaviButton());
        waitFor(finished(addInfo));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The saved information comes back with the form.
        AddInfoActivity again = open();
        // The reopened form loads the saved values; the type arrives after a load, hence
        // waitForText for it.
        LinearLayout container = (LinearLayout) again.findViewById(R.id.ll_item_container);
        assertEquals("徐汇渠道", text(container.getChildAt(0), BaseItemView.rightViewId));
        waitForText(again.getWindow().getDecorView(), R.id.et_type, "营业厅代理");
        assertEquals("杭州市", text(again.getWindow().getDecorView(), R.id.et_area));
    }

    @Test
    public void requiredRowStopsTheSave() throws Exception {
        signIn(1);
        AddInfoActivity addInfo = open();
        // Only the first row is filled, so saving stops at the empty contact name row.
        fill(addInfo, "徐汇渠道");
        click(addInfo.getNavigationBar().getRightNaviButton());
        // The prompt is read at once, with no waiting, so the save check runs within the click.
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(false, addInfo.isFinishing());
    }

    @Test
    public void cityWithoutChannelTypesAndLocatedCity() throws Exception {
        signIn(1);
        AddInfoActivity addInfo = open();
        final EditText type = (EditText) addInfo.findViewById(R.id.et_type);
        // The area at position 4 has no channel types: the hint says so, the arrow is hidden, and
        // tapping the type row starts nothing.
        chooseArea(addInfo, 4);
        waitForHint(type, "该区域暂无可选的渠道类型");
        assertEquals(View.GONE, addInfo.findViewById(R.id.iv_type_arrow).getVisibility());
        click(addInfo.findViewById(R.id.rl_type_container));
        assertNull(shadowOf(addInfo).getNextStartedActivity());

        // The extra last row of the area list is the located city.
        TGLocationManager.getInstance().onLocationChanged(fix("上海市", "310104"));
        chooseArea(addInfo, 8);
        assertEquals("上海市", text(addInfo.getWindow().getDecorView(), R.id.et_area));
        waitForHint(type, "请选择渠道类型");
        assertEquals(View.VISIBLE, addInfo.findViewById(R.id.iv_type_arrow).getVisibility());
    }

    private static void waitForHint(final EditText field, final String hint) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a null hint into "null", which never equals the expected
                // hint, so polling goes on.
                return hint.equals(String.valueOf(field.getHint()));
            }
        });
    }

    /**
     * Builds an AMapLocation marked successful, with the given city and ad code, for feeding the
     * location manager.
     */
    private static AMapLocation fix(String city, String adCode) {
        AMapLocation location = new AMapLocation("test");
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setCity(city);
        location.setAdCode(adCode);
        return location;
    }
}
