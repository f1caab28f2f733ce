/*
 * Shows a QR code for a link fetched from the server and lets the user copy, share or save it. In
 * onCreate, initView reads codeType and other intent extras to set the titles and tips, then
 * requestLinks picks the service call for that codeType. On success the returned string is stored
 * in requestUrl and drawn as a QR bitmap by updateCode. requestUrl is the shared state that the
 * copy, WeChat, timeline and Alipay actions all read, and a long press saves the shown image to
 * the system gallery after a storage permission request.
 */
package com.evvorix.mikamanager.profile;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.CodeResult;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.AlipayShareUtils;
import com.evvorix.mikamanager.utils.QRCode;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.share.IShareResultHandler;
import com.mn.tiger.share.TGSharePluginManager;
import com.mn.tiger.thirdparty.wechat.WeChatSharePlugin;
import com.mn.tiger.thirdparty.wechat.WeChatShareResult;
import com.mn.tiger.thirdparty.wechat.WeChatTimeLineSharePlugin;
import com.mn.tiger.utility.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 主要用于  拉新 生成二维码界面
 */
public class MyCodeActivity extends BaseActivity {

    /**
     * Selects both the link that is requested and the texts that are shown. It is read from the
     * "codeType" extra with a default of 1, and values 1 through 6 have branches.
     */
    private int codeType;
    /**
     * Kept in a field so the anonymous scanner client can call scanFile and disconnect on the same
     * connection that delivers its callbacks.
     */
    private MediaScannerConnection msc;

    @BindView(R.id.iv_my_code)
    ImageView mQrCodeIV;
    @BindView(R.id.tv_tips)
    TextView mTips;
    @BindView(R.id.tv_tips1)
    TextView mTips1;
    @BindView(R.id.tv_tips2)
    TextView mTips2;
    @BindView(R.id.tv_company_name)
    TextView mCompanyNameTV;
    @BindView(R.id.tv_share_invite_code)
    TextView mShareTips;

    /**
     * activityName and activityId come from intent extras and are used only for codeType 5.
     * requestUrl stays null until a request succeeds with a non-null result.
     */
    private String activityName, activityId,requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_code_activity);
        // Binding has to follow setContentView so the ids can be found, and precede initView,
        // which writes to the bound text views.
        ButterKnife.bind(this);
        setNavigationBarVisible(true);
        getNavigationBar().setBackgroundColor(Color.WHITE);
        getNavigationBar().getMiddleTextView().setTextColor(getResources().getColor(R.color.color_val_333333));
        initView();

        // Runs after initView because it branches on the codeType that initView reads.
        requestLinks();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Chooses the Retrofit call by codeType. Types 1, 2 and 4 take no body; type 5 sends
     * activityId as JSON; type 3 sends companyCode and type 6 sends companyId from the CompanyInfo
     * extra. For example, codeType 3 with company code A1 posts {"companyCode":"A1"}. When the
     * company extra is absent or its code is empty, a toast is shown and call is left null, as it
     * is for any codeType without a branch.
     */
    private void requestLinks() {
        // The dialog shown here is dismissed in both the success and the failure callback.
        showLoadingDialog();
        Call<CodeResult> call = null;
        Map<String, Object> param = new HashMap<>();
        if (codeType == 1) {      //打开开户码
            call = XTRetrofit.getTargetService(ProfileService.class).getOpenCardUrl();
        } else if (codeType == 2) {
            call = XTRetrofit.getTargetService(ProfileService.class).getInviteUrl();
        } else if (codeType == 4) {
            call = XTRetrofit.getTargetService(ProfileService.class).getSecondInviteUrl();
        } else if (codeType == 5) { //查询活动的二维码
            param.put("activityId", activityId);
            JSONObject jsonObject = new JSONObject(param);
            RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
            call = XTRetrofit.getTargetService(ProfileService.class).getActivityInviteUrl(requestBody);
        } else if (codeType == 3) {
            CompanyInfo companyCardInfo = (CompanyInfo) getIntent().getSerializableExtra("companyInfo");
            if (companyCardInfo != null && !TextUtils.isEmpty(companyCardInfo.getCompanyCode())) {
                param.put("companyCode", companyCardInfo.getCompanyCode());
                JSONObject jsonObject = new JSONObject(param);
                RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
                call = XTRetrofit.getTargetService(ProfileService.class).getCompanyInviteUrl(requestBody);
            } else {
                ToastUtils.showToast(this, getString(R.string.wrong_company_info));
            }
        } else if (codeType == 6) {
            CompanyInfo companyCardInfo = (CompanyInfo) getIntent().getSerializableExtra("companyInfo");
            if (companyCardInfo != null && !TextUtils.isEmpty(companyCardInfo.getCompanyCode())) {
                param.put("companyId", companyCardInfo.getId());
                JSONObject jsonObject = new JSONObject(param);
                RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
                call = XTRetrofit.getTargetService(ProfileService.class).getBroadbandInviteUrl(requestBody);
            } else {
                ToastUtils.showToast(this, getString(R.string.wrong_channel_info));
            }
        }

        enqueue(call, new SimpleCallback<CodeResult>(this) {
            @Override
            public void onRequestSuccess(Response<CodeResult> response, CodeResult result) {
                dismissLoadingDialog();
                // A null result leaves requestUrl and the QR image as they were, and the dialog is
                // already closed by then.
                if (result == null) {
                    return;
                }

                // Stored before drawing so that the long-press, copy and share handlers all see
                // the new link.
                requestUrl = result.getCodeResult();
                updateCode(requestUrl);
            }

            @Override
            public void onFailure(Call<CodeResult> call, Throwable t) {
                // The base callback's failure handling runs first, and the loading dialog is
                // closed after it.
                super.onFailure(call, t);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * An empty string returns early, so neither a QR image nor a long-press handler is set up.
     * Otherwise the link is encoded into a bitmap through QRCode with size argument 210 and shown.
     */
    private void updateCode(String codeResult) {
        if (TextUtils.isEmpty(codeResult)) {
            return;
        }
        Bitmap bitmap = QRCode.createQRCode(this, 210, codeResult);

        mQrCodeIV.setImageBitmap(bitmap);

        // A new long-press listener is set on every successful result. It checks requestUrl at
        // press time rather than the codeResult argument.
        mQrCodeIV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.isEmpty(requestUrl)){
                    Toast.makeText(MyCodeActivity.this, "二维码数据不存在", Toast.LENGTH_SHORT).show();
                }else{
                    // Requests read and write external storage together. On grant the image is
                    // saved. On denial the app's details settings screen opens in a new task and a
                    // long toast says the code cannot be saved.
                    AndPermission.with(MyCodeActivity.this)
                            .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    saveImageToSysAlbum();
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Toast.makeText(MyCodeActivity.this, "没有权限，无法保存二维码", Toast.LENGTH_LONG).show();
                                }
                            })
                            .start();
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Saves the bitmap currently drawn in the image view rather than re-encoding requestUrl. The
     * save only runs when external storage is mounted; otherwise a failure toast explains why.
     */
    private void saveImageToSysAlbum() {
        Bitmap bitmap = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            bitmap = convertViewToBitmap(mQrCodeIV);
            if (bitmap != null) {
                try {
                    ContentResolver cr = getContentResolver();
                    // insertImage returns the new entry's content URI as a string. The image title
                    // is the current time in milliseconds and the description is empty.
                    String url = MediaStore.Images.Media.insertImage(cr, bitmap, String.valueOf(System.currentTimeMillis()), "");
                    Uri uuUri = Uri.parse(url);
                    // The resolved path is shown in the success toast and handed to sanFile. Any
                    // exception from these steps is caught and only printed.
                    String path = getRealPathFromURI( uuUri); //根据Uri返回文件绝对路径
                    Toast.makeText(this, "二维码已成功保存到相册:"+path, Toast.LENGTH_SHORT).show();
                    sanFile(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "没有sdcard，保存失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Asks the system to index the saved file in two ways: a scan broadcast for its file URI, then
     * a MediaScannerConnection. The connection scans the path as image/jpeg once connected and
     * disconnects when the scan completes.
     */
    public void sanFile(final String path) {

        // 通过广播通知系统扫描该文件
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));

        // 再通过MediaScannerConnection扫描该文件
        msc = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                msc.scanFile(path, "image/jpeg");
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.v("MyCodeActivity", "scan completed");
                msc.disconnect();
            }
        });
        msc.connect();
    }

    /**
     * Looks up the DATA column for the URI and reads the first row. Any exception, such as a null
     * cursor, makes it return null, and the cursor is closed in finally whenever it was opened.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        String locationPath = null;

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            locationPath = cursor.getString(column_index);
        } catch (Exception e) {
            // 查询失败时返回null
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return locationPath;
    }

    /**
     * Assumes the view's drawable is a BitmapDrawable, which setImageBitmap produces, and returns
     * that drawable's own bitmap.
     */
    public static Bitmap convertViewToBitmap(ImageView view) {

        BitmapDrawable bitmapDrawable = (BitmapDrawable) view.getDrawable();
        Bitmap bitmap;
        bitmap = bitmapDrawable.getBitmap();
        return bitmap;
    }

    /**
     * Reads the extras, then sets the navigation title, the two tip lines and company-name
     * visibility for each codeType. Types 3 and 6 show the company name from the companyInfo extra
     * when it is present; the others hide it, and only type 2 changes the share tip text. A
     * codeType without a branch keeps the layout's texts.
     */
    private void initView() {

        codeType = getIntent().getIntExtra("codeType", 1);

        activityName = getIntent().getStringExtra("activityName");
        activityId = getIntent().getStringExtra("activityId");

        codeType = getIntent().getIntExtra("codeType", 1);
        if (codeType == 1) {
            getNavigationBar().setMiddleText(getResources().getString(R.string.open_card_tips));
            mTips1.setText(R.string.share_invite_code_tips1);
            mTips2.setText(R.string.share_invite_code_tips2);
            mCompanyNameTV.setVisibility(View.GONE);
        } else if (codeType == 2) {
            getNavigationBar().setMiddleText(getResources().getString(R.string.seller_tips));
            mTips1.setText(R.string.share_invite_code_tips9);
            mTips2.setText(R.string.share_invite_code_tips10);
            mShareTips.setText(R.string.share_invite_tips);
            mCompanyNameTV.setVisibility(View.GONE);
        } else if (codeType == 4) {
            getNavigationBar().setMiddleText(getResources().getString(R.string.second_tips));
            mTips1.setText(R.string.share_invite_code_tips3);
            mTips2.setText(R.string.share_invite_code_tips4);
            mCompanyNameTV.setVisibility(View.GONE);
        } else if (codeType == 3) {
            getNavigationBar().setMiddleText(getResources().getString(R.string.open_card_tips));
            mTips1.setText(R.string.share_invite_code_tips5);
            mTips2.setText(R.string.share_invite_code_tips6);
            CompanyInfo companyInfo = (CompanyInfo) getIntent().getSerializableExtra("companyInfo");
            mCompanyNameTV.setVisibility(View.VISIBLE);
            if (companyInfo != null && !TextUtils.isEmpty(companyInfo.getCompanyName())) {
                mCompanyNameTV.setText(companyInfo.getCompanyName());
            }
        } else if (codeType == 5) {
            getNavigationBar().setMiddleText(getResources().getString(R.string.share_active_code));
            if (!TextUtils.isEmpty(activityName)) {
                // With an activity name, the title becomes that name followed by the
                // active_qr_code string; otherwise the generic share_active_code title set just
                // above remains.
                getNavigationBar().setMiddleText(activityName + getResources().getString(R.string.active_qr_code));
            }
            mTips1.setText(R.string.share_invite_code_tips7);
            mTips2.setText(R.string.share_invite_code_tips8);
            mCompanyNameTV.setVisibility(View.GONE);
        } else if (codeType == 6) {    //宽带邀请码
            CompanyInfo companyInfo = (CompanyInfo) getIntent().getSerializableExtra("companyInfo");
            getNavigationBar().setMiddleText(getResources().getString(R.string.share_broad_code));
            mTips1.setText(R.string.share_invite_code_tips11);
            mTips2.setText(R.string.share_invite_code_tips12);
            if (companyInfo != null && !TextUtils.isEmpty(companyInfo.getCompanyName())) {
                mCompanyNameTV.setText(companyInfo.getCompanyName());
            }
            mCompanyNameTV.setVisibility(View.VISIBLE);
        }
        getNavigationBar().getLeftNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getLeftNaviButton().setImageResource(R.drawable.icon_profile_center_back_pressed);
    }

    /**
     * Shared by all six bound views. The Weibo and QQ zone ids have no case, so taps on them reach
     * the default toast.
     */
    @OnClick({R.id.tv_copy_links, R.id.iv_share_wx, R.id.iv_share_friends, R.id.iv_share_weibo, R.id.iv_share_qq_zone, R.id.iv_share_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_links:
                copyLinks();
                break;
            case R.id.iv_share_wx:
                shareCodeToWx();
                break;
            case R.id.iv_share_friends:
                shareCodeToWxTimeline();
                break;

            case R.id.iv_share_alipay:
                shareCodeToAlipay();

                break;
            default:
                ToastUtils.showToast(this, "此功能尚未开发");
        }
    }

    /**
     * 分享卡券到支付宝
     */
    private void shareCodeToAlipay() {
        // Without a link, the Alipay share silently does nothing. Types 3 and 4 use the same
        // invite texts, type 5 uses the activity title as both title and description, and any
        // other value falls back to the company texts.
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        AlipayShareUtils.init(this);
        String title, description;

        if (codeType == 1) {
            title = getResources().getString(R.string.share_open_card_title);
            description = getResources().getString(R.string.share_open_card_desc);
        } else if (codeType == 2) {
            title = getResources().getString(R.string.share_third_invite_title);
            description = getResources().getString(R.string.share_third_company_open_card_title);
        } else if (codeType == 3) {
            title = getResources().getString(R.string.share_invite_title);
            description = getResources().getString(R.string.share_invite_desc);
        } else if (codeType == 4) {
            title = getResources().getString(R.string.share_invite_title);
            description = getResources().getString(R.string.share_invite_desc);
        } else if (codeType == 5) {
            title = getResources().getString(R.string.share_activity_title);
            description = getResources().getString(R.string.share_activity_title);
        } else if (codeType == 6) {
            title = getResources().getString(R.string.share_broad_title);
            description = getResources().getString(R.string.share_broad_desc);
        } else {
            title = getResources().getString(R.string.share_company_open_card_title);
            description = getResources().getString(R.string.share_company_desc);
        }
        AlipayShareUtils.sendCardMessage(title, description, requestUrl);
    }

    /**
     * Builds the same web-page message as shareCodeToWx but uses the plugin registered under 1001.
     * This chain has no type 6 branch, so types 3 and 6 take the fallback company texts.
     */
    private void shareCodeToWxTimeline() {
        dismissLoadingDialog();
        WeChatTimeLineSharePlugin sharePlugin =
                (WeChatTimeLineSharePlugin) TGSharePluginManager.getInstance().getPlugin(1001);

        WeChatSharePlugin.TGWeChatWebPageMsgBuilder msgBuilder = new WeChatSharePlugin.TGWeChatWebPageMsgBuilder(0);
        msgBuilder.setWebpageUrl(requestUrl);
        if (codeType == 1) {
            msgBuilder.setTitle(getResources().getString(R.string.share_open_card_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_open_card_desc));
        } else if (codeType == 2) {
            msgBuilder.setTitle(getResources().getString(R.string.share_third_invite_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_third_company_open_card_title));
        } else if (codeType == 4) {
            msgBuilder.setTitle(getResources().getString(R.string.share_invite_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_invite_desc));
        } else if (codeType == 5) {
            msgBuilder.setTitle(getResources().getString(R.string.share_activity_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_activity_title));
        } else {
            msgBuilder.setTitle(getResources().getString(R.string.share_company_open_card_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_company_desc));
        }

        // The logo thumbnail is decoded on every share, and every result callback recycles it
        // unless it is already recycled. Only a successful share also finishes the activity.
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);

        msgBuilder.setThumbImage(bitmap);
        sharePlugin.share(this, msgBuilder, new IShareResultHandler<WeChatShareResult>() {
            @Override
            public void onShareSuccess(WeChatShareResult shareResult) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                MyCodeActivity.this.finish();
            }

            @Override
            public void onShareCancel(WeChatShareResult shareResult) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onShareFailed(WeChatShareResult shareResult) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    /**
     * Sends requestUrl as a web-page message through the plugin registered under 1000. Title and
     * description are chosen by codeType, including the broadband texts for type 6, and the logo
     * is attached as the thumbnail.
     */
    private void shareCodeToWx() {
        dismissLoadingDialog();
        WeChatSharePlugin sharePlugin =
                (WeChatSharePlugin) TGSharePluginManager.getInstance().getPlugin(1000);

        WeChatSharePlugin.TGWeChatWebPageMsgBuilder msgBuilder = new WeChatSharePlugin.TGWeChatWebPageMsgBuilder(0);
        msgBuilder.setWebpageUrl(requestUrl);
        if (codeType == 1) {
            msgBuilder.setTitle(getResources().getString(R.string.share_open_card_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_open_card_desc));
        } else if (codeType == 2) {
            msgBuilder.setTitle(getResources().getString(R.string.share_third_invite_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_third_company_open_card_title));
        } else if (codeType == 4) {
            msgBuilder.setTitle(getResources().getString(R.string.share_invite_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_invite_desc));
        } else if (codeType == 5) {
            msgBuilder.setTitle(getResources().getString(R.string.share_activity_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_activity_title));
        } else if (codeType == 6) {
            msgBuilder.setTitle(getResources().getString(R.string.share_broad_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_broad_desc));
        } else {
            msgBuilder.setTitle(getResources().getString(R.string.share_company_open_card_title));
            msgBuilder.setDescription(getResources().getString(R.string.share_company_desc));
        }

        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        msgBuilder.setThumbImage(bitmap);
        sharePlugin.share(this, msgBuilder, new IShareResultHandler<WeChatShareResult>() {
            @Override
            public void onShareSuccess(WeChatShareResult shareResult) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                MyCodeActivity.this.finish();
            }

            @Override
            public void onShareCancel(WeChatShareResult shareResult) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onShareFailed(WeChatShareResult shareResult) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    /**
     * Copies requestUrl to the clipboard as plain text when it is non-empty. Otherwise it shows
     * the copy-failed toast, so nothing can be copied before a request has succeeded.
     */
    private void copyLinks() {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理器：
        if (TextUtils.isEmpty(requestUrl)) {
            ToastUtils.showToast(this, getString(R.string.copy_failed));
        } else {
            ToastUtils.showToast(this, getString(R.string.copy_success));
            clip.setText(requestUrl);
        }
    }
}
