/*
 * Lets a logged-in user pick a front and a back picture, upload each one and submit the resulting
 * server paths. Tapping a picture records which picture and container are current and starts
 * ChoosePictureActivity. onActivityResult passes the chosen path to uploadFile, which compresses
 * and uploads the image, shows the local copy and stores the returned server path as the picture
 * view's tag. commit reads both tags with the user's mobile number and posts them as JSON.
 * Confirming the success dialog then finishes the activity.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.evvorix.mikamanager.home.data.ImageUploadResult;
import com.evvorix.mikamanager.home.manager.AptitudeService;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.dialog.TipsDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.BitmapUtils;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ManagerCommitAptitudeActivity extends BaseActivity {

    @BindView(R.id.sdv_bank_pic_front)
    SimpleDraweeView mFrontPic;

    @BindView(R.id.sdv_bank_pic_back)
    SimpleDraweeView mBackPic;

    @BindView(R.id.ll_front_container)
    LinearLayout mFrontContainer;

    @BindView(R.id.ll_back_container)
    LinearLayout mBackContainer;

    /**
     * Filled from the extra bankInfo when a result arrives with code 1305.
     */
    private CategoryInfo bankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_manager_commit_aptitude_actitiy);
        setNavigationBarVisible(true);
        getNavigationBar().setMiddleText(this.getString(R.string.commit_aptitude));
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // userInfo may be null; commit then returns at once, so pictures can still be picked and
        // uploaded but nothing is submitted.
        userInfo = MikaAuthorization.getUserInfo(this);
    }

    private UserInfo userInfo;

    @OnClick({ R.id.sdv_bank_pic_front, R.id.sdv_bank_pic_back, R.id.btn_commit })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sdv_bank_pic_front:
                choosePic(view);
                break;
            case R.id.sdv_bank_pic_back:
                choosePic(view);
                break;
            case R.id.btn_commit:
                commit();
                break;

        }
    }

    /**
     * Checks run in order: missing user info returns silently, then a missing or empty tag on the
     * front picture shows one toast and on the back picture another. The request is sent only when
     * both tags hold server paths. In this class a tag is set only after a successful upload with
     * a non-null result, so a picture that is shown but has no tag still blocks commit.
     */
    private void commit() {
        if (userInfo == null) {
            return;
        }

        if (mFrontPic.getTag() == null || TextUtils.isEmpty(mFrontPic.getTag().toString())) {
            ToastUtils.showToast(this, R.string.select_img_font_tips);
            return;
        }
        if (mBackPic.getTag() == null || TextUtils.isEmpty(mBackPic.getTag().toString())) {
            ToastUtils.showToast(this, R.string.select_img_bank_tips);
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("mobile", userInfo.getMobile());
        param.put("idcardPathFront", mFrontPic.getTag().toString());
        param.put("idcardPathBack", mBackPic.getTag().toString());
        // Keys are mobile, idcardPathFront and idcardPathBack, serialized into the JSON request
        // body below.
        JSONObject jsonObject = new JSONObject(param);

        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(AptitudeService.class).commitManageInfo(requestBody);

        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(final Response<Result> response, final Result result) {
                // A null body counts as no success: no dialog appears and the screen stays open.
                if (result == null) {
                    return;
                }
                showCommitSuccessDialog();
            }

            @Override
            public void onRequestError(final int code, final String message, final Response<Result> response) {
                super.onRequestError(code, message, response);
            }
        });
    }

    /**
     * Confirm is the only path that finishes the activity after a commit; the dialog is dismissed
     * before finish so its window closes while the activity is still alive.
     */
    public void showCommitSuccessDialog() {
        final TipsDialog dialog = new TipsDialog(this);
        dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ManagerCommitAptitudeActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Set by choosePic before the picker starts and read by the upload callbacks, so the callbacks
     * act on the most recently tapped picture.
     */
    LinearLayout currentContainer;

    private SimpleDraweeView currentPic;

    // 选择图片
    private void choosePic(View view) {
        // Views other than SimpleDraweeView are ignored, and any id other than the front picture's
        // selects the back container.
        if (view instanceof SimpleDraweeView) {
            if (view.getId() == R.id.sdv_bank_pic_front) {
                currentContainer = mFrontContainer;
            } else {
                currentContainer = mBackContainer;
            }
            currentPic = (SimpleDraweeView) view;
            Intent intent = new Intent(this, ChoosePictureActivity.class);
            // Request code 0 is also used for the bank page; onActivityResult tells the two apart
            // by result code only.
            startActivityForResult(intent, 0);
        }
    }

    // 选择银行
    @SuppressWarnings("unused")
    private void openChooseBankPage() {
        Intent intent = new Intent(this, SelectBankListActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode; codes other than these two are ignored.
        switch (resultCode) {
            case 1305:
                // 选择银行
                bankInfo = (CategoryInfo) data.getSerializableExtra("bankInfo");
                break;
            case SellerCommitAptitudeActivity.RESULT_CODE_CHOOSE_PIC_SUCCESS:
                // 选择图片后
                String picPath = data.getStringExtra("picPath");
                // If the file no longer exists on disk, a toast is shown and nothing is uploaded.
                File file = new File(picPath);
                if (file.exists()) {
                    uploadFile(file);
                } else {
                    ToastUtils.showToast(this, "图片不存在");
                }
                break;
        }
    }

    // 上传图片
    public void uploadFile(final File oldFile) {
        HashMap<String, RequestBody> paramMap = new HashMap<>();
        // The compressed copy goes beside the original with the prefix com_, e.g. /sdcard/a/x.png
        // becomes /sdcard/a/com_x.png.
        String newFilePath = oldFile.getParentFile().getAbsolutePath() + "/com_" + oldFile.getName();
        //压缩图片大小
        BitmapUtils.compressBitmap(oldFile.getAbsolutePath(), newFilePath, 60);
        final File newFile = new File(newFilePath);
        // The compressed copy is sent as image/png, while the form part below carries the original
        // file name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), newFile);
        //包含文件名
        MultipartBody requestBody = new MultipartBody.Builder().addFormDataPart
                ("file", oldFile.getName(), fileBody).build();
        paramMap.put("file", requestBody);

        // The type field is a separate plain-text part in the same map as the file.
        String type = "businessApp";
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), type);
        paramMap.put("type", body);

        showLoadingDialog();
        Call<ImageUploadResult> call = XTRetrofit.getTargetService(AptitudeService.class).uploadFile(paramMap);
        enqueue(call, new SimpleCallback<ImageUploadResult>(this) {
            @Override
            public void onRequestSuccess(final Response<ImageUploadResult> response, final ImageUploadResult data) {
                ToastUtils.showToast(getContext(), "上传文件成功");
                String fileUrlPath = "file://" + newFile.getAbsolutePath();
                currentPic.setImageURI(Uri.parse(fileUrlPath));
                currentContainer.setVisibility(View.GONE);
                if (data == null) {
                    return;
                }
                currentPic.setTag(data.getFilePath());
            }


            @Override
            public void onRequestError(final int code, final String message, final Response<ImageUploadResult> response) {
                super.onRequestError(code, message, response);
                ToastUtils.showToast(getContext(), "上传文件失败");
                // On failure the placeholder container is shown again; any tag from an earlier
                // successful upload of this picture is left as it was.
                currentContainer.setVisibility(View.VISIBLE);
            }
        });
    }
}
