/*
 * Lets a template row pick an image, preview it and upload it. A tap records the row on the host
 * activity and opens ChoosePictureActivity with the row data. Given data whose rowValue is a local
 * file path, updateView shows the file and uploads a compressed copy. A successful upload replaces
 * rowValue with the server path; a failed one clears rowValue and resets the row to its empty
 * prompt. The context must be a BaseActivity.
 */
package com.evvorix.mikamanager.widget.templet.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.ChoosePictureActivity;
import com.evvorix.mikamanager.home.data.ImageUploadResult;
import com.evvorix.mikamanager.home.manager.AptitudeService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mn.tiger.utility.BitmapUtils;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class AddImageItemView extends BaseItemView {

    @BindView(R.id.tv_desc_txt) TextView mDescTxt;
    @BindView(R.id.sdv_add_img) SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_state) TextView mHnitView;

    protected RelativeLayout mContainer;

    public AddImageItemView(Context context, BaseItemData itemData) {
        super(context, itemData);
    }

    @Override
    protected void initLeftView() {
        // Inflating with this as root adds the layout's children to this view and returns this, so
        // the bind fills this view's own fields. The base label is never created here.
        View view = View.inflate(getContext(), R.layout.template_add_image_layout, this);
        ButterKnife.bind(view);
        // The whole row is the click target.
        setOnClickListener(this);
    }

    @Override
    public void initRightView() {
        mDescTxt.setText(itemData.getRowDesc());
        // Required rows get the marker at the right of the label. setBounds is needed because
        // setCompoundDrawables draws the drawable at its own bounds.
        if(itemData.isNotNull()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.not_null_start);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            mDescTxt.setCompoundDrawables(null, null, drawable, null);//画在右边
        }
    }

    /**
     * 更新ui
     * @param itemData
     */
    @Override
    public void updateView(BaseItemData itemData){
        if (!TextUtils.isEmpty(itemData.getRowValue())){
            String fileUrlPath = "file://" + itemData.getRowValue();
            File newFile = new File(itemData.getRowValue());
            // A missing file returns early, before itemData is stored, so the row keeps its
            // previous data.
            if (!newFile.exists()){
                ToastUtils.showToast(getContext(), "文件不存在");
                return;
            }
            simpleDraweeView.setImageURI(Uri.parse(fileUrlPath));
            mHnitView.setText(R.string.re_upload_image);
            mHnitView.setTextColor(getContext().getResources().getColor(R.color.white));
            // The re-upload label uses a 40 px size, while the empty prompt uses 48 px.
            mHnitView.setTextSize(DisplayUtils.px2sp(getContext(), 40));
            mHnitView.setBackgroundResource(R.color.color_val_888888);
            uploadFile(newFile);    // 上传文件
        }else {
            mHnitView.setText(R.string.identity_add_txt);
            mHnitView.setTextSize(DisplayUtils.px2sp(getContext(), 48));
            mHnitView.setBackgroundResource(R.color.color_val_transparent);
            mHnitView.setTextColor(getContext().getResources().getColor(R.color.edit_text_activated_color));
            simpleDraweeView.setImageURI((Uri) null);
        }
        // This is stored after uploadFile starts. The upload callbacks read this field when they
        // run, not when the call was made.
        this.itemData = itemData;
    }

    /**
     * 上传成功
     */
    public void onUploadSuccess(){
        mHnitView.setBackgroundResource(R.color.color_val_888888);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(getContext(), ChoosePictureActivity.class);
        // BaseItemData is Serializable, which lets it travel as an Intent extra.
        intent.putExtra("currentItemData", itemData);
        // activity is set only by BaseItemView.onClick, and only when the context is a
        // SellerCommitAptitudeActivity; otherwise no picker opens. The request code is 0.
        if (activity != null) {
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * 上传文件
     */
    public void uploadFile(File oldFile) {
        HashMap<String, RequestBody> paramMap = new HashMap<>();
        // 先压缩文件
        String newFileParentPath = oldFile.getParentFile().getAbsolutePath()+ "/" +"com_"+ oldFile.getName();
        BitmapUtils.compressBitmap(oldFile.getAbsolutePath(), newFileParentPath, 60);
        File newFile = new File(newFileParentPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), newFile);
        MultipartBody body = null;
        try {
             // The part is named file, and its filename is URL-encoded as UTF-8, e.g. com_a b.png
             // is sent as com_a+b.png.
             body = new MultipartBody.Builder()
                    .addFormDataPart("file", URLEncoder.encode(newFile.getName(), "utf-8") , requestFile)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramMap.put("file", body);
        String bussinessName = "businessApp";
        RequestBody descriptionBuy = RequestBody.create(MediaType.parse("text/plain"), bussinessName);
        // A text/plain part named type carries the fixed value businessApp.
        paramMap.put("type", descriptionBuy);
        ((BaseActivity) getContext()).showLoadingDialog();
        // The preceding cast needs the context to be a BaseActivity. It shows the loading dialog
        // before the call is enqueued.
        Call<ImageUploadResult> call = XTRetrofit.getTargetService(AptitudeService.class).uploadFile(paramMap);
        ((BaseActivity) getContext()).enqueue(call, new SimpleCallback<ImageUploadResult>(getContext()) {
            @Override
            public void onRequestSuccess(Response<ImageUploadResult> response, ImageUploadResult data) {
                ToastUtils.showToast(getContext(), "上传文件成功");
                if (data != null){
                    // Backslashes in the server path become slashes, e.g. img\a.png turns into
                    // img/a.png. With null data, rowValue keeps the local path.
                    itemData.setRowValue(data.getFilePath().replace("\\", "/"));
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<ImageUploadResult> response) {
                super.onRequestError(errorCode, errorMessage, response);
                ToastUtils.showToast(getContext(), "上传文件失败");
                // Clearing rowValue makes updateView take its empty branch, which restores the
                // add-image prompt and removes the preview.
                itemData.setRowValue(null);
                updateView(itemData);
            }
        });
    }
}
