/*
 * Drives the role-upgrade list opened from the Mine tab and the manager-category picker of the
 * qualification form, using ScreenTest helpers to sign in, click and build the activity a recorded
 * Intent names. Each test first signs in a seeded account. The upgrade test reads list rows by
 * position, then follows each started intent into the qualification form and the tips screen. The
 * category test passes the picker's result back to the form with receiveResult, because
 * Robolectric does not route a finished activity's result to its caller.
 */
package com.evvorix.mikamanager.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.ScreenTest;
import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** Upgrading the manager role and choosing a manager category. */
public class ManagerRoleTest extends ScreenTest {

    @Test
    public void upgradeRoleOpensQualificationWithTheRole() throws Exception {
        // newAccount(1) is the account whose role text on the Mine tab is "客户经理", so row 0 of the
        // list below is the role it already holds.
        signIn(1);
        MineFragment mine = mineTab();
        clickRow(mine, R.id.tv_update_role);
        // The intent that the tab's activity recorded for UpdateManagerActivity is used to build
        // the screen, so the screen gets whatever extras the row click put on it.
        UpdateManagerActivity update = start(UpdateManagerActivity.class, started(mine.getActivity(), UpdateManagerActivity.class));
        RecyclerView list = (RecyclerView) update.findViewById(R.id.iprv_manager_select_list);
        // Rows are bound after an asynchronous load, so the test waits for all three before it
        // reads them; reading earlier would find an empty list.
        waitForItems(list, 3);

        View current = item(update, list, 0);
        assertEquals("客户经理", text(current, R.id.tv_manager_name));
        // The held role's button is disabled and labelled as obtained, so that row cannot start an
        // upgrade.
        assertFalse(current.findViewById(R.id.btn_update).isEnabled());
        assertEquals("已获得", text(current, R.id.btn_update));

        View next = item(update, list, 1);
        assertEquals("渠道经理", text(next, R.id.tv_manager_name));
        Button upgrade = (Button) next.findViewById(R.id.btn_update);
        assertTrue(upgrade.isEnabled());
        assertEquals("立即升级", upgrade.getText().toString());
        // Clicking the next role's enabled button opens the qualification form with a
        // ChooseManagerInfo for that row; role id "2" ties the form to the second row.
        click(upgrade);
        Intent qualification = started(update, SellerCommitAptitudeActivity.class);
        assertEquals("2", ((ChooseManagerInfo) qualification.getSerializableExtra("managerInfo")).getManagerRoleId());

        // The explain label of the same row opens the tips screen, whose two fields show the main
        // requirement and the extra one for that role.
        click(next.findViewById(R.id.tv_explain));
        AptitudeTipsActivity tips = start(AptitudeTipsActivity.class, started(update, AptitudeTipsActivity.class));
        assertEquals("客户经理满3个月，开卡量达到500张", text(tips.getWindow().getDecorView(), R.id.tv_detail_aptitude));
        assertEquals("需提供渠道门店信息", text(tips.getWindow().getDecorView(), R.id.tv_extra_detail_aptitude));
    }

    @Test
    public void noSecondUpgradeWhileOneIsUnderReview() throws Exception {
        State.Account account = newAccount(1);
        // approveStatus is set before signIn so the signed-in user carries it.
        account.approveStatus = 30;
        signIn(account);
        MineFragment mine = mineTab();
        clickRow(mine, R.id.tv_update_role);
        assertEquals("您已提交申请，请等待审核", ShadowToast.getTextOfLatestToast());
        // The row only shows a toast; a null next started activity proves that no screen was
        // opened.
        assertNull(shadowOf(mine.getActivity()).getNextStartedActivity());
    }

    @Test
    public void chooseManagerCategoryFromTheQualificationForm() throws Exception {
        signIn(1);
        // The form is opened by a plain intent with no extras, not through the upgrade list.
        SellerCommitAptitudeActivity form = start(SellerCommitAptitudeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerCommitAptitudeActivity.class));
        click(form.findViewById(R.id.rl_commit_manager_category_container));
        Intent opened = started(form, ChooseManagerActivity.class);
        ChooseManagerActivity choose = start(ChooseManagerActivity.class, opened);
        RecyclerView list = (RecyclerView) choose.findViewById(R.id.iprv_manager_select_list);
        waitForItems(list, 3);
        // Tapping the checkbox of row 2 both selects the category and finishes the picker; there
        // is no separate confirm step.
        click(item(choose, list, 2).findViewById(R.id.cb_manager_category));

        assertTrue(choose.isFinishing());
        assertEquals(2202, shadowOf(choose).getResultCode());
        // The same intent and result code 2202 are passed to the form, as onActivityResult would
        // receive them, so the form fills in the chosen category's label.
        shadowOf(form).receiveResult(opened, 2202, shadowOf(choose).getResultIntent());
        assertEquals("合作商", ((EditText) form.findViewById(R.id.et_manager_category_value)).getText().toString());
    }
}
