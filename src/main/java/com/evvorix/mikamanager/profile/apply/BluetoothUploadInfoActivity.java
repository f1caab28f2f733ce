/*
 * Lets the user pick a paired or discovered Bluetooth card reader, reads an identity card through
 * it, and uploads the card data with its photo. onCreate binds views, reads the applicant id, name
 * and mobile from the intent, registers an adapter-state receiver and builds the reader helper
 * around a static Handler. updateView then shows either the device list, starting discovery, or
 * the tips. Tapping a device registers the reader on a worker thread; MyHandler then starts the
 * read and stores the card. A successful upload ends the activity with a result code once the user
 * confirms.
 */
package com.evvorix.mikamanager.profile.apply;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.apply.adapter.BluetoothListAdapter;
import com.evvorix.mikamanager.profile.apply.data.UploadResult;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.ShareReferenceSaver;
import com.evvorix.mikamanager.widget.dialog.TipsDialog;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.BitmapUtils;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.reader.IDecodeIDServerListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import sunrise.bluetooth.SRBluetoothCardReader;

/**
 * 蓝牙上传身份证信息
 */

public class BluetoothUploadInfoActivity extends BaseActivity {
    /**
     * Loading animation taken from mLoadingIV's background; started while a scan runs and stopped
     * when a finished list is shown.
     */
    private AnimationDrawable animaDrawable;
    private static final String TAG = BluetoothUploadInfoActivity.class.getSimpleName();
    @BindView(R.id.tv_open_card_person_info)
    TextView mPersonInfoTV;
    @BindView(R.id.btn_upload)
    Button mUploadBtn;
    @BindView(R.id.tv_bluetooth_state)
    TextView mStateTV;
    @BindView(R.id.tv_bluetooth_scanning)
    TextView mScankeyTV;
    @BindView(R.id.tv_rescan)
    TextView mRescan;
    private BluetoothAdapter blueadapter;// 蓝牙适配器
    private BluetoothListenerReceiver statusReceiver;// 蓝牙开启和关闭广播
    @BindView(R.id.lv_bluetooth_list)
    ListView mBluetoothListLV;
    /**
     * Devices shown in the list: seeded with bonded devices, cleared by each new scan, and
     * extended by scanReceiver with named devices not already present.
     */
    private List<BluetoothDevice> mBlueList = new ArrayList<BluetoothDevice>();
    @BindView(R.id.sw_bluetooth)
    Switch mSwitch;
    @BindView(R.id.ll_bluetooth_tips_container)
    LinearLayout mTipsContainer;
    @BindView(R.id.ll_bluetooth_list_container)
    LinearLayout mListContainer;
    @BindView(R.id.iv_loading)
    ImageView mLoadingIV;
    @BindView(R.id.ll_identity_container)
    LinearLayout mIdentityContainer;
    @BindView(R.id.tv_name_value)
    TextView mNameTV;
    private SRBluetoothCardReader mBlueReaderHelper;
    /**
     * Last card read; stays null until a success message arrives and is reset on each device tap,
     * and uploadInfo refuses to send while it is null.
     */
    private IdentityCardZ identityCard;

    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * Own message code, posted after reader registration finishes and handled in MyHandler next to
     * the reader's result codes.
     */
    private static final int REGISTER_BLUETOOTH = 0x32;

    private static final int SERVER_TV = 0x15B3;
    /**
     * Set on the worker thread in readIDCardBlueTooth before REGISTER_BLUETOOTH is sent, then read
     * on the main thread when that message is handled.
     */
    private boolean isRegisterBT;

    private String applyCardId;
    private String applyCardName;
    private String applyCardMobile;

    /**
     * Passed to the reader helper and used by the server listener; each onCreate replaces it with
     * a handler bound to the new instance.
     */
    public static Handler uiHandler; // 请在你的activity里或fragment里，保存一个handler句柄作为静态变量uihandler

    private String server_address = "";
    private int server_port = 6000;
    private boolean isNFC = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_upload_data_activity);
        getNavigationBar().setVisibility(View.VISIBLE);
        getNavigationBar().setMiddleText(getResources().getString(R.string.apply_card_upload_info_title));
        ButterKnife.bind(this);
        // Extras may be absent; a null applyCardId makes uploadInfo stop with a toast instead of
        // sending.
        applyCardId = getIntent().getStringExtra("apply_card_id");
        applyCardName = getIntent().getStringExtra("apply_card_name");
        applyCardMobile = getIntent().getStringExtra("apply_card_mobile");
        mPersonInfoTV.setText(Html.fromHtml(getResources().getString(R.string.open_card_person_info2, applyCardMobile, applyCardName)));
        statusReceiver = new BluetoothListenerReceiver();
        // Registered before the adapter check, so it exists and is unregistered in onDestroy even
        // on a device without Bluetooth.
        registerReceiver(statusReceiver, makeFilter());
        uiHandler = new MyHandler(this);
        // 获取蓝牙适配器
        blueadapter = BluetoothAdapter.getDefaultAdapter();
        animaDrawable = (AnimationDrawable) mLoadingIV.getBackground();
        // 检查是否支持蓝牙
        if (blueadapter == null) {
            ToastUtils.showToast(this, "此设备不支持蓝牙功能");
            return;
        }
        // 获取已经配对的蓝牙设备
        Set<BluetoothDevice> pairedDevices = blueadapter.getBondedDevices();
        // Bonded devices fill the list first; startDiscovery shows them without scanning only if
        // one name starts with "sr" or "SR".
        mBlueList.addAll(pairedDevices);
        if (blueadapter.isEnabled()) {
            mSwitch.setChecked(true);
            mStateTV.setText(R.string.bluetooth_state_open);
        } else {
            mSwitch.setChecked(false);
            mStateTV.setText(R.string.bluetooth_state_close);
        }
        // The helper is given uiHandler, so its messages arrive in MyHandler.handleMessage on the
        // main thread.
        mBlueReaderHelper = new SRBluetoothCardReader(uiHandler, this, SECRET_KEY);
		/* 保持屏幕常亮 */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBlueReaderHelper.setDecodeServerListener(new IDecodeIDServerListener() {
            @Override
            public void getThisServer(String ip, int port) {

            }

            @Override
            public void getThisServer(String ip, int port, int recouunt) {
                uiHandler.obtainMessage(SERVER_TV, ip + "-" + port + "-" + recouunt).sendToTarget();
            }
        });
        // These three preference values are reset to fixed values every time the screen is
        // created.
        ShareReferenceSaver.saveBool(getApplicationContext(), "otg_set", false);
        ShareReferenceSaver.saveBool(getApplicationContext(), "repeat_set", false);
        ShareReferenceSaver.saveData(getApplicationContext(), "repeat_num", "1");
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch has already toggled when the click arrives, so isChecked is the state
                // the user asked for.
                if (mSwitch.isChecked()) {
                    blueadapter.enable(); //强制打开蓝牙
                } else {
                    blueadapter.disable(); //强制关闭蓝牙
                }
                // enable and disable return before the adapter changes state, so this check may
                // reset the switch; the STATE_ON or STATE_OFF broadcast later calls updateView,
                // which sets the final state.
                if (blueadapter.isEnabled()) {
                    mSwitch.setChecked(true);
                } else {
                    mSwitch.setChecked(false);
                }
            }
        });
        updateView();
        mBluetoothListLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The previous card is cleared and upload disabled before reading, so after a
                // failed read uploadInfo finds no card and stale data cannot be sent.
                showLoadingDialog();
                identityCard = null;
                mIdentityContainer.setVisibility(View.GONE);
                mUploadBtn.setEnabled(false);
                mNameTV.setText("");
                BluetoothDevice device = (BluetoothDevice) adapterView.getItemAtPosition(position);
                readIDCardBlueTooth(device.getAddress());
            }
        });
    }


    /**
     * Sets the list height to the sum of its first five rows plus dip2px of 5 and zeroes its
     * margins; with more rows, only five count. Example: three rows of 48 px with dip2px returning
     * 10 give 3 × 48 + 10 = 154 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int allCount = listAdapter.getCount();
        int desCount = allCount > 5 ? 5 : allCount;
        for (int i = 0; i < desCount; i++) { // 最多计算前5项
            // Each row is built fresh and measured with unspecified specs (measure(0, 0)) to get
            // its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        totalHeight += DisplayUtils.dip2px(listView.getContext(), 5);
        // Throws ClassCastException if the list's layout params are not margin-aware params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        params.height = totalHeight;
        params.setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Syncs the switch, state text and visible container with the adapter; in the on state it
     * calls startDiscovery, so each STATE_ON broadcast shows the list again or starts a new scan.
     */
    private void updateView() {
        if (blueadapter.isEnabled()) {
            mSwitch.setChecked(true);
            mStateTV.setText(R.string.bluetooth_state_open);
            mListContainer.setVisibility(View.VISIBLE);
            mTipsContainer.setVisibility(View.GONE);
            startDiscovery();
        } else {
            mSwitch.setChecked(false);
            mStateTV.setText(R.string.bluetooth_state_close);
            mListContainer.setVisibility(View.GONE);
            mTipsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when either the GPS or the network location provider is enabled.
     */
    public static final boolean isGpsEnable(Context context) {
        LocationManager locationManager = ((LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE));
        boolean gps = locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    @OnClick({
            R.id.tv_rescan, R.id.btn_upload
    })
    void onClick(View view) {
        // Both ids share this handler: rescan restarts discovery, and upload sends the current
        // card with way 0.
        switch (view.getId()) {
            case R.id.tv_rescan:
                startScanBluth();
                break;
            case R.id.btn_upload:
                uploadInfo(this, identityCard, applyCardId, 0);
                break;
            default:
                break;
        }
    }

    private static final String FILE_PATH = "/mika_business/openCard";

    /**
     * Requires a card read and an application id; the photo is written to a temporary file named
     * after the id and removed once the request finishes. NfcUploadInfoActivity sends its card
     * through here too; way is the index in apply_get_way (0 Bluetooth, 1 NFC).
     */
    static void uploadInfo(final BaseActivity activity, IdentityCardZ identityCard, String applyCardId, int way) {
        if (identityCard == null) {
            ToastUtils.showToast(activity, "请先获取到身份信息再上传");
            return;
        }
        if (applyCardId == null) {
            ToastUtils.showToast(activity, "或获取到申请开卡ID");
            return;
        }
        HashMap<String, RequestBody> paramMap = new HashMap<>();
        // 身份证信息头像
        Bitmap avatar = BitmapFactory.decodeByteArray(identityCard.avatar, 0, identityCard.avatar.length);
        File sdCard = Environment.getExternalStorageDirectory();
        // Path is the external storage root plus FILE_PATH plus "<applyCardId>.jpg"; an id of 42
        // gives …/mika_business/openCard/42.jpg.
        final File file = new File(sdCard.getAbsolutePath() + FILE_PATH, applyCardId + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // An earlier file for the same id is removed so the new photo replaces it.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapUtils.saveBitmapToFile(avatar, file.getAbsolutePath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // The photo goes in its own multipart body stored under "file", next to plain-text parts
        // for the id, each card field and way.
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), requestFile).build();
        paramMap.put("file", body);
        paramMap.put("id", TGRequestBodyBuilder.buildTextPlain(applyCardId));
        paramMap.put("identityCardName", TGRequestBodyBuilder.buildTextPlain(identityCard.name));
        paramMap.put("sex", TGRequestBodyBuilder.buildTextPlain(identityCard.sex));
        paramMap.put("nation", TGRequestBodyBuilder.buildTextPlain(identityCard.ethnicity));
        paramMap.put("identityCardNum", TGRequestBodyBuilder.buildTextPlain(identityCard.cardNo));
        paramMap.put("organization", TGRequestBodyBuilder.buildTextPlain(identityCard.authority));
        paramMap.put("identityCardEndDate", TGRequestBodyBuilder.buildTextPlain(identityCard.periodEnd));
        paramMap.put("identityCardPublicDate", TGRequestBodyBuilder.buildTextPlain(identityCard.periodStart));
        paramMap.put("way", TGRequestBodyBuilder.buildTextPlain(way));
        paramMap.put("birth", TGRequestBodyBuilder.buildTextPlain(identityCard.birth));
        paramMap.put("address", TGRequestBodyBuilder.buildTextPlain(identityCard.address));
        Call<UploadResult> call = XTRetrofit.getTargetService(ApplyCardService.class).uploadData(paramMap);
        // The loading dialog stays up until one of the callbacks dismisses it; both callbacks also
        // delete the photo file.
        activity.showLoadingDialog();
        activity.enqueue(call, new SimpleCallback<UploadResult>(activity) {
            @Override
            public void onRequestSuccess(Response<UploadResult> response, UploadResult data) {
                activity.dismissLoadingDialog();
                file.delete();
                showSuccessDialog(activity);
            }

            @Override
            public void onRequestError(int code, String message, Response<UploadResult> response) {
                // The base handler runs first; the server message is shown only when it is not
                // empty.
                super.onRequestError(code, message, response);
                activity.dismissLoadingDialog();
                file.delete();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(activity, message);
                }
            }
        });
    }

    /**
     * Confirming sets RESULT_CODE_BLUE_PAGE_UPLOAD_SUCCESS and finishes the activity, so the
     * caller gets that result code with no data intent.
     */
    private static void showSuccessDialog(final BaseActivity activity) {
        final TipsDialog dialog = new TipsDialog(activity);
        dialog.setTitleVisible(View.GONE);
        dialog.setTips("上传资料成功");
        dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                activity.setResult(ActivityResultCode.RESULT_CODE_BLUE_PAGE_UPLOAD_SUCCESS);
                activity.finish();
            }
        });
        dialog.show();
    }

    /**
     * registerBlueCard runs on a new thread; its result is kept in isRegisterBT and the flow
     * continues on the main thread through REGISTER_BLUETOOTH.
     */
    protected void readIDCardBlueTooth(final String blueAddress) {
        if (TextUtils.isEmpty(blueAddress)) {
            ToastUtils.showToast(BluetoothUploadInfoActivity.this, R.string.bluetooth_address_error);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                isRegisterBT = mBlueReaderHelper.registerBlueCard(blueAddress);
                uiHandler.sendEmptyMessage(REGISTER_BLUETOOTH);
            }
        }).start();
    }

    /**
     * Dispatches messages on the main thread: code 0 carries an IdentityCardZ in obj, the listed
     * negative codes go to handleReturnErrorMsg, and REGISTER_BLUETOOTH continues the read; codes
     * not listed, SERVER_TV among them, fall through with no action.
     */
    class MyHandler extends Handler {
        private BluetoothUploadInfoActivity activity;

        @SuppressLint("HandlerLeak")
        MyHandler(BluetoothUploadInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20000002:
                    // Logs the text carried in obj.
                    Log.e("MainActivity", msg.obj.toString());
                    break;
                case -8:
                    handleReturnErrorMsg(msg);
                    break;
                case -1:
                    handleReturnErrorMsg(msg);
                    break;
                case -2:
                    handleReturnErrorMsg(msg);
                    break;
                case -3:
                    handleReturnErrorMsg(msg);
                    break;
                case -4:
                    handleReturnErrorMsg(msg);
                    break;
                case -5:
                    handleReturnErrorMsg(msg);
                    break;
                case -6:
                    handleReturnErrorMsg(msg);
                    break;
                case -7:
                    handleReturnErrorMsg(msg);
                    break;
                case -9:
                    handleReturnErrorMsg(msg);
                    break;
                case 0:
                    handleReturnSuccessMsg(msg);
                    break;
                case REGISTER_BLUETOOTH:
                    // On successful registration, readCard runs on its own thread; the loading
                    // dialog opened on the device tap is left for handleReturnSuccessMsg or
                    // handleReturnErrorMsg to dismiss.
                    if (isRegisterBT) {
                        new Thread() {
                            @Override
                            public void run() {
                                mBlueReaderHelper.readCard(30);// 调用读卡指令
                            }
                        }.start();
                    } else {
                        // Failed registration ends the attempt here, closing the dialog opened on
                        // the device tap.
                        ToastUtils.showToast(BluetoothUploadInfoActivity.this, "设备未连接到手机，或未找到身份证");
                        dismissLoadingDialog();
                    }
                    break;
                case -10:
                    handleReturnErrorMsg(msg);
                    break;
                case -11:
                    handleReturnErrorMsg(msg);
                    break;
                case -12:
                    handleReturnErrorMsg(msg);
                    break;
            }
        }
    }

    /**
     * -8 gets a toast about card placement; every other code is shown as "错误code=" and the number,
     * e.g. -3 shows 错误code=-3, and the loading dialog is always closed.
     */
    private void handleReturnErrorMsg(Message msg) {
        if (msg.what == -8) {
            ToastUtils.showToast(BluetoothUploadInfoActivity.this, "未识别到身份证，请检查身份证是否放好");
        } else {
            ToastUtils.showToast(BluetoothUploadInfoActivity.this, "错误code=" + msg.what);
        }
        dismissLoadingDialog();
    }

    private void handleReturnSuccessMsg(Message msg) {
        // The card is stored and upload enabled before the name is logged and the dialog closed.
        IdentityCardZ idCard = (IdentityCardZ) msg.obj;
        readCardSuccess(idCard);
        Log.i(TAG, "READ_CARD_SUCCESS:" + ((IdentityCardZ) msg.obj).name);
        dismissLoadingDialog();
    }

    private void readCardSuccess(IdentityCardZ obj) {
        ToastUtils.showToast(BluetoothUploadInfoActivity.this, "身份信息读取成功...");
        identityCard = obj;
        mIdentityContainer.setVisibility(View.VISIBLE);
        // The name is shown only when present, but upload is enabled either way; uploadInfo itself
        // rejects a null card.
        if (obj != null && !TextUtils.isEmpty(obj.name)) {
            mNameTV.setText(obj.name);
        }
        mUploadBtn.setEnabled(true);
    }

    /**
     * Listens only for adapter state changes; discovery actions go to scanReceiver, which
     * startDiscovery registers separately.
     */
    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * Registers scanReceiver, then shows the current list at once if any device name starts with
     * "sr" or "SR", otherwise starts a scan. Example: bonded "SR123" and "Headset" are listed at
     * once, while only "Headset" starts a scan that clears it.
     */
    private void startDiscovery() {
        // 注册Receiver来获取蓝牙设备相关的结果
        IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND); // 用BroadcastReceiver来取得搜索结果
        registerReceiver(scanReceiver, foundFilter);
        IntentFilter discoveryFinishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(scanReceiver, discoveryFinishedFilter);
        boolean find = false;
        Log.e(TAG, "startDiscovery: 注册广播");
        if (mBlueList.size() > 0) {
            for (BluetoothDevice bbd : mBlueList) {
                if (!TextUtils.isEmpty(bbd.getName()) && (bbd.getName().startsWith("sr") || bbd.getName().startsWith("SR"))) {
                    find = true;
                    break;
                }
            }
            if (find) {
                BluetoothListAdapter adapter = new BluetoothListAdapter(this, mBlueList);
                mBluetoothListLV.setAdapter(adapter);
                setListViewHeightBasedOnChildren(mBluetoothListLV);
                mRescan.setVisibility(View.VISIBLE);
                mScankeyTV.setText(R.string.bluetooth_scanned);
                mLoadingIV.setVisibility(View.GONE);
                if (animaDrawable != null) {
                    animaDrawable.stop();
                }
            } else {
                startScanBluth();
            }
        } else {
            startScanBluth();
        }
    }

    /**
     * Registered without a handler, so it runs on the main thread and can touch views and
     * mBlueList directly.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {// 收索到一个蓝牙设备
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only new devices with a non-empty name are added; the adapter is rebuilt and the
                // height recomputed on every found broadcast.
                if (!mBlueList.contains(device) && !TextUtils.isEmpty(device.getName())) {
                    mBlueList.add(device);
                }
                BluetoothListAdapter adapter = new BluetoothListAdapter(BluetoothUploadInfoActivity.this, mBlueList);
                mBluetoothListLV.setAdapter(adapter);
                setListViewHeightBasedOnChildren(mBluetoothListLV);
                Log.e(TAG, "onReceive: " + mBlueList.size());
                Log.e(TAG, "onReceive: " + device.getName() + ":" + device.getAddress() + " ：m" + "\n");
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {// 搜索结束
                mRescan.setVisibility(View.VISIBLE);
                mScankeyTV.setText(R.string.bluetooth_scanned);
                mLoadingIV.setVisibility(View.GONE);
                if (animaDrawable != null) {
                    animaDrawable.stop();
                }
                Log.e(TAG, "onReceive: 搜索完成");
            }
        }
    };

    /**
     * Empties the list, switches the UI to the scanning state and restarts discovery, cancelling
     * any discovery already running; results arrive in scanReceiver.
     */
    private void startScanBluth() {
        mBlueList.clear();
        // notifyDataSetChanged makes the current adapter redraw after the list is cleared.
        if (mBluetoothListLV.getAdapter() instanceof BluetoothListAdapter) {
            BluetoothListAdapter adapter = (BluetoothListAdapter) mBluetoothListLV.getAdapter();
            adapter.notifyDataSetChanged();
        }
        mRescan.setVisibility(View.GONE);
        mScankeyTV.setText(R.string.bluetooth_scanning);
        mLoadingIV.setVisibility(View.VISIBLE);
        if (animaDrawable != null) {
            animaDrawable.start();
        }
        if (blueadapter.isDiscovering()) {
            blueadapter.cancelDiscovery();
        }
        blueadapter.startDiscovery();
        animaDrawable.start();
    }

    /**
     * Refreshes the screen through updateView when the adapter reaches on or off; intermediate
     * turning states are ignored.
     */
    public class BluetoothListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // An absent extra gives 0, which matches neither handled state.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            updateView();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            updateView();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // statusReceiver is registered as soon as it is created in onCreate, so non-null means it
        // is registered.
        if (statusReceiver != null)
            unregisterReceiver(statusReceiver);
        if (scanReceiver != null) {
            try {
                unregisterReceiver(scanReceiver);
            } catch (IllegalArgumentException e) {
                // 蓝牙未开启时扫描广播从未注册
            }
        }
        super.onDestroy();
    }
}
