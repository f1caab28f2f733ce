/*
 * Drives an identity-card read followed by an upload. A tap on the start button puts the screen
 * into a loading state and arms either the POS reader or system NFC with a reader callback. The
 * callback posts the discovered Tag to uiHandler as NFC_START, and the handler then asks the
 * chosen reader to read the card. The readers report back through the same handler: what 0 carries
 * an IdentityCardZ, which is stored for upload, and each listed negative code is shown as a
 * failure. The static uiHandler is shared by the callback, the decode listener and both readers,
 * so onCreate must create it before constructing the readers.
 */
package com.evvorix.mikamanager.profile.apply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.utils.ShareReferenceSaver;
import com.mn.tiger.utility.ToastUtils;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.reader.IDecodeIDServerListener;

import sunrise.nfc.SRnfcCardReader;
import sunrise.pos.POSCardReader;

/**
 * Screen that reads an identity card over NFC (or a POS reader, when one reports enabled) and
 * reports the outcome through uiHandler messages; 上传 sends the card read for the application
 * the way BluetoothUploadInfoActivity does.
 */
public class NfcUploadInfoActivity extends BaseActivity {

    private static final String TAG = NfcUploadInfoActivity.class.getSimpleName();

    @BindView(R.id.btn_start_validate)
    Button mStartValidateBtn;

    @BindView(R.id.tv_load_text)
    TextView mLoadTextTV;

    @BindView(R.id.btn_upload)
    Button mUploadBtn;

    @BindView(R.id.ll_identity_container)
    LinearLayout mIdentityContainerLL;

    /**
     * NFC_START and SERVER_TV are message codes that this class posts to uiHandler itself. They
     * share one switch with the codes the readers send, so they must stay distinct from those
     * codes.
     */
    private static final int NFC_START = 52;

    private static final int SERVER_TV = 5555;


    private String server_address = "";
    private int server_port = 6000;

    private SRnfcCardReader mNFCReaderHelper;
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    // POS功能
    private POSCardReader posCardReader;

    private boolean isNFC = false;

    /**
     * Taken from the "apply_card_id" intent extra and passed unchanged to the upload.
     */
    private String applyCardId;
    private IdentityCardZ identityCard;

    /**
     * Static, and replaced on each onCreate, so the readers and listeners built in that onCreate
     * post to the newest activity's handler.
     */
    public static Handler uiHandler;

    NfcAdapter.ReaderCallback nfcCallBack;

    private void initReaderCallback() {

        try {
            // NfcAdapter.ReaderCallback exists only from API 19. On older devices nfcCallBack
            // stays null, and that null is what readIDCardNFC hands to the readers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                nfcCallBack = new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                         isNFC = true;
                        // onTagDiscovered is not called on the main thread. The tag is therefore
                        // forwarded to uiHandler, which was created in onCreate on the main
                        // looper, so all view work happens there.
                        Message message = new Message();
                        message.what = NFC_START;
                        message.obj = tag;
                        uiHandler.sendMessage(message);
                    }
                };
        } catch (NoClassDefFoundError e) {
            Log.e(TAG, "android version too low, can not use nfc");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfc_upload_data_activity);
        ButterKnife.bind(this);
        applyCardId = getIntent().getStringExtra("apply_card_id");
        // This must be assigned before the two readers are constructed, because each reader
        // receives this handler.
        uiHandler = new MyHandler(this);

        mNFCReaderHelper = new SRnfcCardReader(uiHandler, this, SECRET_KEY);
        posCardReader = new POSCardReader(uiHandler,this,SECRET_KEY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        initReaderCallback();


        mNFCReaderHelper.setDecodeServerListener(new IDecodeIDServerListener() {
            @Override
            public void getThisServer(String ip, int port) {

            }

            @Override
            public void getThisServer(String ip, int port, int recouunt) {
                // Packs the three values into one string, so ip "a", port 6000 and count 2 become
                // "a-6000-2".
                uiHandler.obtainMessage(SERVER_TV, ip + "-" + port + "-" + recouunt)
                        .sendToTarget();
            }
        });

        // Resets three preferences to fixed values each time the screen opens, before any read
        // starts.
        ShareReferenceSaver.saveBool(getApplicationContext(), "otg_set", false);
        ShareReferenceSaver.saveBool(getApplicationContext(), "repeat_set", false);
        ShareReferenceSaver.saveData(getApplicationContext(), "repeat_num", "1");


    }

    @OnClick({R.id.btn_start_validate, R.id.btn_upload})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_start_validate:
                startValidate();
                break;

            case R.id.btn_upload:
                // identityCard stays null until a what 0 message has arrived, so an upload before
                // a successful read passes null.
                BluetoothUploadInfoActivity.uploadInfo(this, identityCard, applyCardId, 1);
                break;
        }
    }

    private void startValidate() {
        // Hiding the button keeps the reader from being armed again by a second tap while a read
        // is pending.
        mStartValidateBtn.setVisibility(View.GONE);
        mLoadTextTV.setVisibility(View.VISIBLE);
        mLoadTextTV.setText(R.string.nfc_loading_text);
        readIDCardNFC();
    }


    protected void readIDCardNFC() {
        // The POS reader is chosen whenever it reports isEnable. The same check is repeated in
        // handleMessage, so both steps use the same reader.
        if (posCardReader.isEnable) {
            posCardReader.openReader(nfcCallBack);
        } else {
            mNFCReaderHelper.EnableSystemNFCMessage(nfcCallBack);
        }
        isNFC = true;
    }


    public static boolean hasNfc(Context context) {
        boolean bRet = false;
        // A null context or a missing or disabled adapter returns false. Only an existing, enabled
        // adapter gives true.
        if (context == null)
            return bRet;
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);

        NfcAdapter adapter = manager.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {

            bRet = true;
        }
        return bRet;
    }


    class MyHandler extends Handler {
        private NfcUploadInfoActivity activity;

        @SuppressLint("HandlerLeak")
        MyHandler(NfcUploadInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    handleReturnSuccessMsg(msg);
                    break;

                case NFC_START:
                    Log.e("MainActivity", "NFC 返回调用");
                    // NFC处理
                    showLoadingDialog();
                    if (posCardReader.isEnable) {
                        posCardReader.readCardWithIntent();
                    } else if (mNFCReaderHelper.isNFC((Tag) msg.obj)) {
                        mNFCReaderHelper.readIDCard();
                    } else {
                        // The NFC_START message is reused as the error, so handleReturnErrorMsg
                        // shows its tag-failure toast instead of the read-failure one.
                        handleReturnErrorMsg(msg);
                        return;
                    }

                    break;

                case 20000002:
                    // This code is only logged, and it assumes obj is not null.
                    Log.e("MainActivity", msg.obj.toString());
                    break;
                // Every negative code from -12 to -1 takes the same error path, and the code
                // itself is shown in the status text.
                case -12:
                    handleReturnErrorMsg(msg);
                    break;

                case -11:
                    handleReturnErrorMsg(msg);

                    break;
                case -10:
                    handleReturnErrorMsg(msg);

                    break;
                case -9:
                    handleReturnErrorMsg(msg);

                    break;
                case -8:
                    handleReturnErrorMsg(msg);

                    break;
                case -7:
                    handleReturnErrorMsg(msg);

                    break;
                case -6:
                    handleReturnErrorMsg(msg);

                    break;
                case -5:
                    handleReturnErrorMsg(msg);
                    break;
                case -4:
                    handleReturnErrorMsg(msg);

                    break;
                case -3:
                    handleReturnErrorMsg(msg);
                    break;
                case -2:
                    handleReturnErrorMsg(msg);
                    break;
                case -1:
                    handleReturnErrorMsg(msg);
                    break;
            }
        }
    }

    private void handleReturnErrorMsg(Message msg) {
        // The code fills the nfc_loaded_failed format, so a message with what -3 inserts "-3".
        mLoadTextTV.setText(getResources().getString(R.string.nfc_loaded_failed, "" + msg.what));
        // NFC_START here means the discovered tag was rejected. Any other code means reading the
        // identity data after discovery failed.
        if (msg.what == NFC_START) {
            ToastUtils.showToast(this, "NFC读取失败");
        } else {
            ToastUtils.showToast(this, "读取到NFC信息后，获取身份信息失败");
        }

        dismissLoadingDialog();
    }

    private void handleReturnSuccessMsg(Message message) {
        mLoadTextTV.setText(R.string.nfc_loaded_text);
        // This assumes every what 0 message carries an IdentityCardZ. Any other object type would
        // throw ClassCastException here.
        readCardSuccess((IdentityCardZ) message.obj);
        Log.i(TAG, "READ_CARD_SUCCESS:" + ((IdentityCardZ) message.obj).name);
        dismissLoadingDialog();
    }

    // 读取NFC身份信息认证
    private void readCardSuccess(IdentityCardZ message) {
        identityCard = message;
        ToastUtils.showToast(this, "读取成功");

    }

    @Override
    protected void onDestroy() {
        // Pairs with EnableSystemNFCMessage in readIDCardNFC, and runs before super.onDestroy.
        mNFCReaderHelper.DisableSystemNFCMessage();
        super.onDestroy();
    }
}
