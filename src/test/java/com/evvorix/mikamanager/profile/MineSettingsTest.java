/*
 * Tests the collection settings, feedback and about screens, each built with buildActivity. The
 * helper enabled turns a view's enabled state into a Callable for waitFor, and checked reads one
 * radio button. The collection test flips both settings from whatever the server returned and
 * reopens the screen to see them kept; the locked test expects the tip and a screen that stays
 * open. The feedback test walks the validation order, attaches photos through the picker result
 * and checks what the backend stored, and the about test caches version JSON and expects an update
 * dialog.
 */
package com.evvorix.mikamanager.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.ChoosePictureActivity;
import com.evvorix.mikamanager.profile.collect.CollectSettingActivity;
import com.evvorix.mikamanager.utils.SharedPreferencesUtils;
import com.mn.tiger.fresco.FrescoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.State;

/** Collection settings, feedback, about. */
public class MineSettingsTest extends MineBackendTest {

    /**
     * waitFor calls this again and again; the radio buttons become enabled once the settings have
     * loaded, so polling on it waits for the load.
     */
    private static Callable<Boolean> enabled(final View view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isEnabled();
            }
        };
    }

    private static boolean checked(CollectSettingActivity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void collectSettingsAreSavedAndShownAgain() throws Exception {
        State.Account account = newAccount(1);
        // Unlike the 30 used in the next test, this status leaves the settings editable.
        account.approveStatus = 40;
        signIn(account);
        CollectSettingActivity activity = Robolectric.buildActivity(CollectSettingActivity.class).setup().get();
        waitFor(enabled(activity.findViewById(R.id.rb_online_single_card)));
        // The starting states are recorded, so the test works with any server values; the opposite
        // button of each pair is clicked, for example offline single card when online single card
        // is checked.
        boolean singleOnline = checked(activity, R.id.rb_online_single_card);
        boolean niceOnline = checked(activity, R.id.rb_online_nice_number);
        activity.findViewById(singleOnline ? R.id.rb_offline_single_card : R.id.rb_online_single_card).performClick();
        activity.findViewById(niceOnline ? R.id.rb_offline_nice_number : R.id.rb_online_nice_number).performClick();
        // The right navigation button saves; a success toast followed by finishing shows the save
        // went through.
        activity.getNavigationBar().getRightNaviButton().performClick();
        waitFor(toasted(string(R.string.update_sucess)));
        assertTrue(activity.isFinishing());

        CollectSettingActivity again = Robolectric.buildActivity(CollectSettingActivity.class).setup().get();
        waitFor(enabled(again.findViewById(R.id.rb_online_single_card)));
        // The second screen loads from the server, so finding both values inverted proves they
        // were stored.
        assertEquals(!singleOnline, checked(again, R.id.rb_online_single_card));
        assertEquals(!niceOnline, checked(again, R.id.rb_online_nice_number));
    }

    @Test
    public void lockedSettingsShowTheTipAndStay() throws Exception {
        // a manager whose qualification is still under review
        State.Account account = newAccount(1);
        account.approveStatus = 30;
        signIn(account);
        final CollectSettingActivity activity = Robolectric.buildActivity(CollectSettingActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tip container becomes visible only after the locked status has loaded.
                return activity.findViewById(R.id.rl_disable_tips_container).getVisibility() == View.VISIBLE;
            }
        });
        // The radio buttons stay disabled, and saving shows the lock tip instead of finishing.
        assertFalse(activity.findViewById(R.id.rb_offline_single_card).isEnabled());
        activity.getNavigationBar().getRightNaviButton().performClick();
        waitFor(toasted(string(R.string.lock_tips)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void feedbackWithTypeTextAndPhoto() throws Exception {
        FrescoUtils.initialize(RuntimeEnvironment.getApplication()); // as the splash screen does at launch
        State.Account account = signIn(2);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(account.mobile, ((EditText) activity.findViewById(R.id.et_feedback_contact_phone)).getText().toString());
        // With nothing chosen the type prompt appears first, and after a type is chosen the
        // content prompt appears, so the type is checked before the content.
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(toasted(string(R.string.choose_advice_type)));
        View cell = ((ViewGroup) activity.findViewById(R.id.fblayout_cell_container)).getChildAt(1);
        // Child 1 is the second type cell; it is tapped with a synthesized DOWN then UP touch at
        // (1, 1), and the stored type "2" below matches it.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(toasted(string(R.string.intput_advice_content)));

        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("开卡页面偶尔打不开");
        GridView grid = (GridView) activity.findViewById(R.id.gv_pic_list);
        for (int i = 1; i <= 3; i++) {
            // The last grid cell is the add cell. Each pass taps it, expects the picker, and
            // returns a temporary PNG path with code 2100, so the count grows from 1 to 2, 3 and
            // then 4.
            grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(ChoosePictureActivity.class.getName(), picker.getComponent().getClassName());
            File photo = File.createTempFile("feedback", ".png");
            FileOutputStream out = new FileOutputStream(photo);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            out.close();
            shadowOf(activity).receiveResult(picker, 2100, new Intent().putExtra("picPath", photo.getPath()));
            assertEquals(i + 1, grid.getAdapter().getCount());
        }
        // the newest photo is first; deleting it leaves two to send
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete_pic).performClick();
        // Deleting one photo takes the count from 4 to 3, which is two photos plus the add cell,
        // matching files "2" below.
        assertEquals(3, grid.getAdapter().getCount());
        settle();
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(toasted("提交成功"));
        assertTrue(activity.isFinishing());
        // purse(account).feedbacks holds what the backend received, where files is the count of
        // attached photos.
        java.util.Map<String, String> sent = mine().purse(account).feedbacks.get(0);
        assertEquals("开卡页面偶尔打不开", sent.get("content"));
        assertEquals("2", sent.get("type"));
        assertEquals("2", sent.get("files"));
    }

    @Test
    public void aboutShowsTheVersionAndTheCachedUpdate() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("20190717_171750", text(activity, R.id.time_value));
        // The version name is shown with a "v" prefix.
        assertTrue(text(activity, R.id.tv_check_version_name).startsWith("v"));

        // the update check at launch cached a newer version
        SharedPreferencesUtils.saveCommonData("versionInfo", "{\"versionCode\":99999,\"versionName\":\"9.9.9\",\"updateLogDetail\":\"修复问题\"}");
        // With the cached versionCode 99999 ahead of the installed version, the check shows an
        // update dialog with a confirm button.
        activity.findViewById(R.id.ll_check_container).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_confirm));
    }
}
