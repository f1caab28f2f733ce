/*
 * Collects a feedback form and posts it as a multipart request: a chosen advice type, free text, a
 * contact name and phone, and up to three pictures. initView builds one selectable cell per advice
 * string, fills the contact fields from the stored user info, and sets up a picture grid whose
 * last cell opens the picture picker. Picked paths arrive in onActivityResult and go into the grid
 * list and, when the file exists, into fileList. doSubmit checks the form and gathers the fields
 * into a map, then feedback wraps them in one form part plus one file part per picture.
 */
package com.evvorix.mikamanager.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.data.ResultInfo;
import com.evvorix.mikamanager.home.ChoosePictureActivity;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;
import com.evvorix.mikamanager.profile.adapter.FeedbackPicAdapter;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.FeedbackItemCell;
import com.evvorix.mikamanager.widget.FeedbackItemLayout;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fblayout_cell_container)
    FeedbackItemLayout feedbackItemLayout;
    @BindView(R.id.et_feedback_content)
    EditText contentET;
    @BindView(R.id.et_feedback_contact_name)
    EditText nameET;
    @BindView(R.id.et_feedback_contact_phone)
    EditText phoneET;
    @BindView(R.id.gv_pic_list)
    GridView gridView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    FeedbackPicAdapter adapter;
    /**
     * Picture paths shown in the grid, newest first, always ending with the "default" placeholder
     * entry that acts as the add button.
     */
    private List<String> feedPicList;
    /**
     * Keyed by local path; doSubmit sends each value as imgPath1, imgPath2 and so on, and deleting
     * a picture removes its key.
     */
    private Map<String,String> uploadPicMap;
    /**
     * Local files sent as multipart parts; only files that existed when picked are added, and
     * deleting a picture removes its file.
     */
    private List<File> fileList;
    /**
     * Parallel arrays: the cell at index i shows adviceArray[i] and carries adviceCodeArray[i] as
     * its value.
     */
    public String[] adviceArray;
    public String[] adviceCodeArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        setNavigationBarVisible(true);
        getMiddleTextView().setText(getString(R.string.setting_feedback_txt));
        getNavigationBar().getRightNaviButton().setVisibility(View.VISIBLE);
        // The navigation bar's right button and btnSubmit both use this activity as their
        // listener, so either one runs doSubmit.
        getNavigationBar().getRightNaviButton().setOnClickListener(this);
        getNavigationBar().getRightNaviButton().setText(getString(R.string.comment_submit));
        getNavigationBar().getRightNaviButton().setTextColor(getResources().getColor(R.color.white));
        btnSubmit.setOnClickListener(this);
        uploadPicMap = new HashMap<>();

        adviceArray = getResources().getStringArray(R.array.advices);
        adviceCodeArray = getResources().getStringArray(R.array.advicesCode);
        FeedbackItemCell itemCell = null;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // adviceCodeArray must be at least as long as adviceArray, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for(int i = 0; i < adviceArray.length; i++){
            itemCell = new FeedbackItemCell(this,adviceArray[i],adviceCodeArray[i]);
            itemCell.setTag(i);
            feedbackItemLayout.addView(itemCell,layoutParams);
        }

        feedPicList = new ArrayList<>();
        // The placeholder is kept last so that the click handler below can treat the final
        // position as the add cell.
        feedPicList.add("default");
        adapter = new FeedbackPicAdapter(this,feedPicList);
        adapter.setOnItemDeleteListener(new FeedbackPicAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete(int position) {
                if(feedPicList != null && uploadPicMap != null){
                    String filePath = feedPicList.get(position);
                    uploadPicMap.remove(filePath);
                    // File equality goes by path, so this removes the entry that onActivityResult
                    // added for the same path.
                    fileList.remove(new File(filePath));
                }
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell opens the picker; tapping a picture does nothing here.
                if(position == feedPicList.size() - 1){
                    openChoosePicPage();
                }
            }
        });
        UserInfo userInfo = MikaAuthorization.getUserInfo(this);
        if(userInfo != null){
            nameET.setText(userInfo.getUserName());
            phoneET.setText(userInfo.getMobile());
        }
        // fileList is first used by callbacks that run after initView returns, so creating it last
        // is enough.
        fileList = new ArrayList<>();
    }

    public void openChoosePicPage(){
        // The placeholder counts toward the size, so 4 means three pictures are already chosen;
        // for example, ["a","b","c","default"] shows the limit toast.
        if(feedPicList != null && feedPicList.size() >= 4){
            ToastUtils.showToast(this,getResources().getString(R.string.feedback_max_pic));
            return;
        }
        Intent intent = new Intent(this,ChoosePictureActivity.class);
        startActivityForResult(intent,0);
    }

    @Override
    public void onClick(View v) {
        doSubmit();
    }

    private void doSubmit(){
        // A null or empty value from the layout means no advice cell is checked.
        String type = feedbackItemLayout.getCheckedCellValue();
        if(TextUtils.isEmpty(type)){
            ToastUtils.showToast(this, getResources().getString(R.string.choose_advice_type));
            return;
        }
        String content = contentET.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showToast(this,getResources().getString(R.string.intput_advice_content));
            return;
        }
        if(TextUtils.isEmpty(nameET.getText().toString())){
            ToastUtils.showToast(this,getResources().getString(R.string.input_contact_name));
            return;
        }
        if(TextUtils.isEmpty(phoneET.getText().toString())){
            ToastUtils.showToast(this,getResources().getString(R.string.input_contact_phone));
            return;
        }
        showLoadingDialog();
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",type);
        params.put("content",content);
        // The Editable itself is stored here; feedback turns every value into text with
        // String.valueOf.
        params.put("contactName",nameET.getText());
        params.put("contactMobile",phoneET.getText());
        // Numbering follows the HashMap's key order, which is unspecified, so the imgPath numbers
        // need not match the order the pictures were picked in.
        int i = 1;
        if(uploadPicMap != null && uploadPicMap.size() > 0){
            for(String key : uploadPicMap.keySet()){
                String paramKey = "imgPath"+i;
                params.put(paramKey,uploadPicMap.get(key));
                i++;
            }
        }
        feedback(params,fileList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == SellerCommitAptitudeActivity.RESULT_CODE_CHOOSE_PIC_SUCCESS) {
            if (data != null) {
                String picPath = data.getStringExtra("picPath");
                // A repeated path is rejected before either list is touched, so neither the grid
                // nor fileList gets duplicates.
                if(feedPicList.contains(picPath)){
                    ToastUtils.showToast(this,getResources().getString(R.string.feedback_same_pic_added));
                    return;
                }
                // Inserting at index 0 keeps the placeholder last.
                if(feedPicList != null) feedPicList.add(0,picPath);
                File file = new File(picPath);
                // A path with no file behind it still shows in the grid but is not uploaded.
                if(file.exists()){
                    fileList.add(file);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Every file is labelled image/png whatever its real type and is sent under the form name tag
     * with its own file name; an empty list gives no parts.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files,String tag) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(tag,file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    public void feedback(Map<String, Object> map,List<File> files) {
        //        图片上传
        this.showLoadingDialog();
        HashMap<String,RequestBody> paramMap = new HashMap<>();
        // With a null or empty map, paramMap stays empty and only the files are sent.
        if (map != null && map.size() > 0) {
            // Every entry goes into one form body, sent under the key "param".
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String,Object> entry: map.entrySet()){
                // String.valueOf turns the Editable contact fields into their text, and null
                // values into "null".
                builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            RequestBody requestBody = builder.build();
            paramMap.put("param",requestBody);
        }
        Call<ResultInfo> uploadCall = XTRetrofit.getTargetService(ProfileService.class).feedback(paramMap,filesToMultipartBodyParts(files,"file"));
        enqueue(uploadCall, new SimpleCallback<ResultInfo>(this) {
            @Override
            public void onRequestSuccess(Response<ResultInfo> response, ResultInfo data) {
                ToastUtils.showToast(getContext(), "提交成功");
                dismissLoadingDialog();
                // The activity closes only on success; on error the form stays filled so it can be
                // sent again.
                finish();
            }

            @Override
            public void onRequestError(int code, String message, Response<ResultInfo> response) {
                super.onRequestError(code, message, response);
                ToastUtils.showToast(getContext(), "提交失败");
                // After a failure the grid is redrawn, but its list and fileList are kept as they
                // were.
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }
        });
    }
}
