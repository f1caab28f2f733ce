/*
 * Exercises the ID-card read and upload screens. Before each test, local reader servers start and
 * their auth address is stored in the reader SDK's preferences; after each test they stop, and the
 * POS card is placed again with no card. NFC reads come from a phone tag or a POS terminal card,
 * and each is checked against the card number the servers decoded. The Bluetooth screen is checked
 * for a failed connection and for uploading a card posted straight to its handler. Uploads are
 * judged by the backend application's data status, stored card fields and way.
 */
package com.evvorix.mikamanager.profile.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.pos.sdk.card.PosCardManager;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.reader.ReaderManagerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.concurrent.Callable;

import backend.ApplyModule;
import backend.State;
import backend.reader.IdReaderServers;
import sunrise.nfc.PhoneNfcCard;

/** Reading the ID card (NFC through the SDK and the stand-in servers; Bluetooth) and uploading it. */
public class ReadIdCardTest extends BackendTest {

    /**
     * Started fresh for each test. decoded collects each card number the servers decode, and
     * appKeys holds the keys the auth server accepts.
     */
    private IdReaderServers servers;

    @Before
    public void startReaderServers() throws Exception {
        servers = new IdReaderServers().start();
        // Stores the servers' auth address under AUTH_SERVER. commit writes it at once, so screens
        // built later in the test read it.
        RuntimeEnvironment.getApplication().getSharedPreferences(ReaderManagerService.SHAREDPREFERENCE_NAME,
                Context.MODE_PRIVATE).edit().putString("AUTH_SERVER", servers.authAddress()).commit();
    }

    @After
    public void stopReaderServers() throws Exception {
        servers.stop();
        // Called with no card, since readsTheCardOnAPosTerminalsReader places one.
        PosCardManager.place();
    }

    private static byte[] photo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 10 bitmap encoded as PNG gives the card a small photo.
        Bitmap.createBitmap(8, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] card() {
        // The card's fields in the order cardReply takes them, ending with the photo bytes. Its ID
        // number is what the tests expect back from decoded and from the upload.
        return IdReaderServers.cardReply("张三", "1", "01", "19900102", "北京市东城区景山前街4号",
                "110101199001021234", "北京市公安局东城分局", "20150101", "20350101", photo());
    }

    private NfcUploadInfoActivity holdCardToPhone(String applyCardId) throws Exception {
        // Sets both the hardware flag and the package feature, so the screen finds NFC support.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcUploadInfoActivity screen = Robolectric.buildActivity(NfcUploadInfoActivity.class,
                new Intent().putExtra("apply_card_id", applyCardId)).setup().get();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(screen);
        shadowOf(adapter).setEnabled(true);
        // The card bytes are placed and the start button is pressed before the tag is dispatched.
        PhoneNfcCard.place(card());
        screen.findViewById(R.id.btn_start_validate).performClick();
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{2}, new Bundle[]{new Bundle()}, 0L);
        shadowOf(adapter).dispatchTagDiscovered(tag);
        return screen;
    }

    private static Callable<Boolean> shows(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    private static Callable<Boolean> uploaded(final ApplyModule.Application application) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The backend marks an uploaded application with data status 1, which this waits
                // for.
                return application.dataStatus == 1;
            }
        };
    }

    @Test
    public void readsTheCardHeldToThePhoneAndUploadsIt() throws Exception {
        State.Account me = signIn(1);
        // The account's first application is the waiting one; its id is passed to the screen so
        // the upload attaches to it.
        ApplyModule.Application waiting = backend.module(ApplyModule.class).applicationsOf(me).get(0);
        NfcUploadInfoActivity screen = holdCardToPhone(waiting.id);
        waitFor(shows((TextView) screen.findViewById(R.id.tv_load_text), "身份信息读取成功"));
        assertEquals("读取成功", ShadowToast.getTextOfLatestToast());
        // Exactly one decode reached the servers, and it returned this card number.
        assertEquals(Collections.singletonList("110101199001021234"), servers.decoded);

        screen.findViewById(R.id.btn_upload).performClick();
        waitFor(uploaded(waiting));
        assertEquals("110101199001021234", waiting.card.get("identityCardNum"));
        assertEquals(1, waiting.way);     // NFC in apply_get_way
    }

    @Test
    public void readsTheCardOnAPosTerminalsReader() throws Exception {
        // No sign-in and no NFC adapter setup here: the card is placed on the POS reader, and the
        // start button alone reads it.
        PosCardManager.place(card());
        NfcUploadInfoActivity screen = Robolectric.buildActivity(NfcUploadInfoActivity.class,
                new Intent().putExtra("apply_card_id", "1")).setup().get();
        screen.findViewById(R.id.btn_start_validate).performClick();
        waitFor(shows((TextView) screen.findViewById(R.id.tv_load_text), "身份信息读取成功"));
        assertEquals(Collections.singletonList("110101199001021234"), servers.decoded);
    }

    @Test
    public void aKeyTheAuthServerNoLongerAcceptsStopsTheRead() throws Exception {
        // With no accepted keys the read stops with error code -11 and nothing is decoded, so the
        // upload is refused for lack of a read card.
        servers.appKeys.clear();
        NfcUploadInfoActivity screen = holdCardToPhone("1");
        waitFor(shows((TextView) screen.findViewById(R.id.tv_load_text), "读取失败（错误码：-11），请重试"));
        assertEquals(0, servers.decoded.size());
        screen.findViewById(R.id.btn_upload).performClick();
        assertEquals("请先获取到身份信息再上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothReadStopsWhereTheReaderDriverCannotLoad() throws Exception {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        bt.enable();
        BluetoothDevice reader = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(reader).setName("SR-ID");
        // A bonded device named SR-ID is offered in the list.
        shadowOf(bt).setBondedDevices(Collections.singleton(reader));
        BluetoothUploadInfoActivity screen = Robolectric.buildActivity(BluetoothUploadInfoActivity.class,
                new Intent().putExtra("apply_card_id", "1").putExtra("apply_card_name", "张三")
                        .putExtra("apply_card_mobile", "18600000000")).setup().get();
        ListView devices = (ListView) screen.findViewById(R.id.lv_bluetooth_list);
        // getView builds the row that is passed as the clicked view.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        // Tapping the device ends in the not-connected toast.
        waitFor(toasted("设备未连接到手机，或未找到身份证"));
    }

    @Test
    public void uploadsTheCardReadForAWaitingApplication() throws Exception {
        State.Account me = signIn(1);
        ApplyModule.Application waiting = backend.module(ApplyModule.class).applicationsOf(me).get(0);
        BluetoothUploadInfoActivity screen = Robolectric.buildActivity(BluetoothUploadInfoActivity.class,
                new Intent().putExtra("apply_card_id", waiting.id).putExtra("apply_card_name", waiting.name)
                        .putExtra("apply_card_mobile", waiting.mobile)).setup().get();
        IdentityCardZ card = new IdentityCardZ();
        card.name = "张三";
        card.sex = "男";
        card.ethnicity = "汉";
        card.cardNo = "110101199001021234";
        card.authority = "北京市公安局东城分局";
        card.periodStart = "20150101";
        card.periodEnd = "20350101";
        card.birth = "19900102";
        card.address = "北京市东城区景山前街4号";
        card.avatar = photo();
        // what the reader SDK posts for a card it read
        BluetoothUploadInfoActivity.uiHandler.obtainMessage(0, card).sendToTarget();
        // settle lets the handler fill the form before the name is read.
        settle();
        assertEquals("张三", ((TextView) screen.findViewById(R.id.tv_name_value)).getText().toString());

        screen.findViewById(R.id.btn_upload).performClick();
        waitFor(uploaded(waiting));
        assertEquals("110101199001021234", waiting.card.get("identityCardNum"));
        // A Bluetooth upload is stored with way 0.
        assertEquals(0, waiting.way);
        settle();
        // Confirming the result dialog finishes the screen with result code 1507.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_mi_confirm).performClick();
        // lets ButterKnife's click debounce re-enable clicks (it is static) before the next test
        settle();
        assertEquals(1507, shadowOf(screen).getResultCode());
    }
}
