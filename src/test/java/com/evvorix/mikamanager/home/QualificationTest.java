/*
 * Drives the qualification forms end to end. A test writes a picture into the media store, opens
 * the form from the home tab's state button, fills its rows, and runs each picker activity the
 * form starts, feeding the picker's result back to the form. It then checks what the backend's
 * HomeModule holds and the account's approve status. The static helpers keep no state of their
 * own, and pick and pickPicture must run right after the tap that starts their picker, because
 * they take the form's next started-for-result intent. pictureInGallery must come before
 * pickPicture, or the picker's wait finds no picture.
 */
package com.evvorix.mikamanager.home;

import static com.evvorix.mikamanager.home.ClaimStoreTest.find;
import static com.evvorix.mikamanager.home.ClaimStoreTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.profile.addinfo.AddInfoActivity;
import com.evvorix.mikamanager.utils.LocalImageLoaderManager;
import com.evvorix.mikamanager.utils.LocalPictureInfo;
import com.evvorix.mikamanager.widget.dialog.TipsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.HomeModule;
import backend.State;

/** A merchant submits its qualification from the home tab's state button. */
public class QualificationTest extends BackendTest {

    /** Opens the qualification form the way the home tab's state button does. */
    static SellerCommitAptitudeActivity openFromHome() throws Exception {
        // The state button's label and visibility can change after setup, so the tap waits until
        // it is shown and reads "提交资料".
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Button state = (Button) main.findViewById(R.id.btn_state);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.isShown() && "提交资料".equals(state.getText().toString());
            }
        });
        tap(state);
        // The form is built from the intent the tap started, so it gets whatever extras the home
        // screen put there.
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SellerCommitAptitudeActivity.class, started).setup().get();
    }

    /** Runs the picker the form started, lets it load, taps the rows showing these texts and hands its answer back. */
    static void pick(Activity form, Class<? extends Activity> picker, int listId, String... labels) throws Exception {
        // Takes the next started-for-result intent, so this must follow the tap that opened this
        // picker; an earlier unread intent would be taken instead and fail the class-name check.
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(picker, started).setup().get();
        RecyclerView list = find(activity.findViewById(listId));
        // Labels are tapped in the order given, e.g. "浙江省" then "杭州市" for province then city; each
        // tap first waits until a row with that text has been bound.
        for (String label : labels) {
            waitFor(showsRow(list, label));
            tap(row(list, label));
        }
        // The picker must finish after the last tap; its result code and intent are then handed to
        // the form as the system would deliver them.
        assertTrue(activity.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    static Callable<Boolean> showsRow(final RecyclerView list, final String label) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measuring with unspecified specs and laying out at 1080×1920 makes the
                // RecyclerView create its child rows, which row then searches; without it the
                // child count can stay 0.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return row(list, label) != null;
            }
        };
    }

    /** The row of the list that shows this text, or null. */
    static View row(RecyclerView list, String label) {
        // Only rows that are current children of the RecyclerView are searched, so a label in a
        // row beyond the 1920-pixel layout is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<View>();
            list.getChildAt(i).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                // Returns the whole row rather than the matching text view, so the tap goes to the
                // row's click handler.
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Callable<Boolean> hasRows(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                // True once at least count rows are laid out, not exactly count.
                return list.getChildCount() >= count;
            }
        };
    }

    /** Runs the picture picker the form started and taps the gallery's picture (after the camera tile). */
    static void pickPicture(final Activity form) throws Exception {
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        ChoosePictureActivity picker = Robolectric.buildActivity(ChoosePictureActivity.class, started).setup().get();
        final RecyclerView grid = find(picker.findViewById(R.id.picture_gridview));
        // the gallery is read anew on a worker thread; the grid may first show an earlier reading
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The wait needs two rows, the camera tile plus one picture, a non-empty gallery
                // listing and the first listed picture's file on disk; otherwise the tap could
                // land on a row from an earlier reading.
                LinkedList<LocalPictureInfo> pictures = LocalImageLoaderManager.getInstance().getAllImages();
                return hasRows(grid, 2).call() && !pictures.isEmpty()
                        && new File(pictures.getFirst().getImageInfo().getPicUrl()).exists();
            }
        });
        // Index 1 is the first picture, after the camera tile at index 0.
        tap(grid.getChildAt(1).findViewById(R.id.image_view));
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the chosen picture is uploaded at once
        settle();
    }

    /** Chooses Hangzhou and the convenience-store category, and waits for the form they give. */
    static LinearLayout chooseCityAndCategory(SellerCommitAptitudeActivity form, int rows) throws Exception {
        // The category is picked first, then the city; chooseCity waits for the row count the form
        // has after both, e.g. 6 for "便利超市".
        tap(form.findViewById(R.id.rl_commit_category_container));
        pick(form, ChooseCategoryActivity.class, R.id.iprv_category_select_list, "便利超市");
        return chooseCity(form, rows);
    }

    /** Chooses Hangzhou and waits for the form to have this many rows. */
    static LinearLayout chooseCity(SellerCommitAptitudeActivity form, int rows) throws Exception {
        tap(form.findViewById(R.id.rl_commit_address_container));
        // Two taps in the zone picker: the province, then the city.
        pick(form, ChooseZoneActivity.class, R.id.iprv_zone_select_list, "浙江省", "杭州市");
        final LinearLayout items = (LinearLayout) form.findViewById(R.id.ll_item_container);
        final int count = rows;
        // Waits for exactly this many rows, so a wrong count for the chosen city and category
        // never satisfies the wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items.getChildCount() == count;
            }
        });
        return items;
    }

    static EditText input(LinearLayout items, int row) {
        // Each row is cast to a ViewGroup and its first direct EditText child is returned; a row
        // without one fails with an AssertionError naming the row index.
        ViewGroup item = (ViewGroup) items.getChildAt(row);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof EditText) {
                return (EditText) item.getChildAt(i);
            }
        }
        throw new AssertionError("row " + row + " has no input");
    }

    /** A picture in the device's media store, as the camera or a download would put it there. */
    static void pictureInGallery() throws Exception {
        ContentValues values = new ContentValues();
        // The media store entry is inserted first; its DATA column then gives the path the 40×30
        // PNG is written to, at quality 100.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "licence.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picture = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = RuntimeEnvironment.getApplication().getContentResolver()
                .query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        // The parent directories are made before the stream is opened so FileOutputStream can
        // create the file.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Camera and both storage permissions are granted to the application for the rest of the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void merchantSubmitsItsQualification() throws Exception {
        // Account 2 fills the convenience-store form; the returned account object is read at the
        // end for the approve status the backend set.
        State.Account me = signIn(2);
        pictureInGallery();
        SellerCommitAptitudeActivity form = openFromHome();
        // the convenience-store form: name, id card, bank, card number, licence picture, licence date
        LinearLayout items = chooseCityAndCategory(form, 6);
        assertEquals("杭州市", ((EditText) form.findViewById(R.id.et_address_value)).getText().toString());
        assertEquals("便利超市", ((EditText) form.findViewById(R.id.et_category_value)).getText().toString());

        // Row 5, the licence date, is left empty and the submission still succeeds.
        input(items, 0).setText("王小明");
        input(items, 1).setText("330106199001011234");
        tap(items.getChildAt(2));
        pick(form, SelectBankListActivity.class, R.id.iprv_bank_select_list, "中国工商银行");
        // The bank picker shows the bank's name in row 2's input, while the backend stores its
        // code, "ICBC".
        assertEquals("中国工商银行", input(items, 2).getText().toString());
        input(items, 3).setText("6222020200112233445");
        tap(items.getChildAt(4));
        pickPicture(form);

        // After confirm the wait holds once the newest dialog is a TipsDialog that is showing; its
        // description must be the success text.
        tap(form.findViewById(R.id.btn_confirm));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals(string(R.string.commit_success_desc), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_desc));
        // The backend keeps the submitted fields per account id; the licence picture field must
        // name one of the uploads pickPicture caused.
        Map<String, String> held = backend.module(HomeModule.class).qualifications.get(me.id);
        assertEquals("王小明", held.get("legalName"));
        assertEquals("ICBC", held.get("bankCode"));
        assertTrue(backend.module(HomeModule.class).uploads.contains(held.get("licensePic")));
        // Both the backend's account and the user info saved in the app now carry approve status
        // 30.
        assertEquals(30, me.approveStatus);
        assertEquals(30, MikaAuthorization.getUserInfo(form).getApproveStatus());
    }

    @Test
    public void managersSubmitTheirFormAndGoOnToSupplementaryInformation() throws Exception {
        State.Account me = signIn(1);
        pictureInGallery();
        SellerCommitAptitudeActivity form = openFromHome();
        // The category row is hidden for account 1, so only the city is chosen and the form has 5
        // rows.
        assertEquals(View.GONE, form.findViewById(R.id.rl_commit_category_container).getVisibility());
        // a channel manager's form: name, id card, both sides of the id card, channel name
        LinearLayout items = chooseCity(form, 5);
        input(items, 0).setText("张三");
        input(items, 1).setText("330106199001011234");
        tap(items.getChildAt(2));
        pickPicture(form);
        tap(items.getChildAt(3));
        pickPicture(form);
        input(items, 4).setText("西湖渠道");

        tap(form.findViewById(R.id.btn_confirm));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Confirming the success dialog starts AddInfoActivity and finishes the form.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_mi_confirm));
        assertEquals(AddInfoActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
        Map<String, String> held = backend.module(HomeModule.class).qualifications.get(me.id);
        // The chosen city is stored as "8330100", and the account's manager role id becomes "2".
        assertEquals("8330100", held.get("city"));
        assertEquals("2", me.managerRoleId);
        assertEquals(30, me.approveStatus);
    }

    @Test
    public void anEmptyRequiredRowStopsTheSubmission() throws Exception {
        State.Account me = signIn(2);
        // No picture is written to the gallery and nothing is typed, so confirm only shows the
        // legal-name toast; nothing is stored and the status stays 0.
        SellerCommitAptitudeActivity form = openFromHome();
        chooseCityAndCategory(form, 6);
        tap(form.findViewById(R.id.btn_confirm));
        // settle lets work started by the tap finish, so the absence checks below are not read too
        // early.
        settle();
        assertEquals("请输入法人姓名", ShadowToast.getTextOfLatestToast());
        assertNull(backend.module(HomeModule.class).qualifications.get(me.id));
        assertEquals(0, me.approveStatus);
    }

    /** Nothing in the app starts this screen (started here by its plain intent). */
    @Test
    public void managerSubmitsBothSidesOfTheIdCard() throws Exception {
        State.Account me = signIn(1);
        pictureInGallery();
        // Built from a plain intent with no extras.
        ManagerCommitAptitudeActivity form = Robolectric.buildActivity(ManagerCommitAptitudeActivity.class).setup().get();
        // Committing before any picture shows the front-picture tip toast and sends nothing.
        tap(form.findViewById(R.id.btn_commit));
        assertEquals(form.getString(R.string.select_img_font_tips), ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.sdv_bank_pic_front));
        pickPicture(form);
        tap(form.findViewById(R.id.sdv_bank_pic_back));
        pickPicture(form);
        assertTrue(form.findViewById(R.id.sdv_bank_pic_front).isShown());
        assertTrue(form.findViewById(R.id.sdv_bank_pic_back).isShown());
        // With both pictures chosen, both image views show and ll_back_container is gone.
        assertEquals(View.GONE, form.findViewById(R.id.ll_back_container).getVisibility());
        tap(form.findViewById(R.id.btn_commit));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Map<String, String> held = backend.module(HomeModule.class).qualifications.get(me.id);
        // Each side is held under its own key, and each names an upload the backend received.
        assertTrue(backend.module(HomeModule.class).uploads.contains(held.get("idcardPathFront")));
        assertTrue(backend.module(HomeModule.class).uploads.contains(held.get("idcardPathBack")));
        assertEquals(30, me.approveStatus);
        assertEquals(string(R.string.commit_success_desc), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_desc));
        // Confirming the dialog finishes this form; no next activity is checked here.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_mi_confirm));
        assertTrue(form.isFinishing());
    }
}
