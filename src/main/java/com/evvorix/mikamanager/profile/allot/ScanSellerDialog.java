/*
 * Shows a centered dialog that cannot be cancelled by the back key or an outside tap; in it a
 * phone number is typed and looked up on the server, and the matching seller's phone, name and
 * pool are shown as highlighted text. Typing enables the scan button. Tapping it clears the
 * previous seller and sends the scanSeller request through the hosting ChooseSellerActivity; on
 * success, updateResult fills the description and stores the seller for getSellerInfo. A confirm
 * tap only notifies the registered OnDialogClickListener, so the caller reads getSellerInfo there,
 * and close just dismisses.
 */
package com.evvorix.mikamanager.profile.allot;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.data.BaseResult;
import com.evvorix.mikamanager.profile.allot.data.AllotSellerInfo;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.utility.DisplayUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ScanSellerDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.et_phone_input)
    EditText mPhoneET;
    @BindView(R.id.btn_scan_result)
    Button mScanResultBtn;
    @BindView(R.id.tv_dialog_desc)
    TextView mDescTV;
    @BindView(R.id.tv_mi_confirm)
    TextView mBtnTextTV;
    @BindView(R.id.iv_close)
    ImageView mCloseIV;

    /**
     * Used for inflation and resources, and cast to ChooseSellerActivity for the loading dialog
     * and the request queue, so the dialog must be created with that activity.
     */
    private Context context;
    private OnDialogClickListener listener;
    /**
     * Null until a lookup returns data, and reset to null at the start of each scan so that a
     * failed or empty lookup leaves no stale seller behind.
     */
    private AllotSellerInfo sellerInfo;

    public ScanSellerDialog(Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    public ScanSellerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.scan_seller_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The back key and outside taps cannot dismiss the dialog; only the close icon does.
        setCancelable(false);

        Window window = getWindow();
        // 设置显示位置
        window.setGravity(Gravity.CENTER);
        // 10dp of side padding on the decor view leaves a margin around the full-width window set
        // below.
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10),0,DisplayUtils.dip2px(context, 10),0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The scan button stays disabled while the field is empty, for example after the
                // last digit is erased.
                if (TextUtils.isEmpty(s)) {
                    mScanResultBtn.setEnabled(false);
                } else {
                    mScanResultBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_mi_confirm, R.id.iv_close, R.id.btn_scan_result})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_mi_confirm:
                // Requires a listener set through onDialogClickListener beforehand.
                listener.onConfirmClick();
                break;
            case R.id.btn_scan_result:
                sellerInfo = null;
                requestSellerInfo();
                break;
        }
    }

    private void requestSellerInfo() {
        // Checked again here, since the button state follows only text changes.
        if(TextUtils.isEmpty(mPhoneET.getText())){
            return;
        }

        Call<BaseResult<AllotSellerInfo>> call = XTRetrofit.getTargetService(AllotService.class).scanSeller(mPhoneET.getText().toString());
        ((ChooseSellerActivity)context).showLoadingDialog();
        ((ChooseSellerActivity) context).enqueue(call, new SimpleCallback<BaseResult<AllotSellerInfo>>(getContext()) {
            @Override
            public void onRequestSuccess(Response<BaseResult<AllotSellerInfo>> response, BaseResult<AllotSellerInfo> data) {
                // data.getData() may be null, and updateResult then shows the not-found text.
                updateResult(data.getData());
                ((ChooseSellerActivity)context).dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int status, String errorMsg, Response<BaseResult<AllotSellerInfo>> response) {
                super.onRequestError(status, errorMsg, response);
                ((ChooseSellerActivity)context).dismissLoadingDialog();
            }
        });
    }

    private void updateResult(AllotSellerInfo data) {
        if(data == null){
            mDescTV.setText(R.string.scan_seller_result_null);
            return;
        }

        String mobile = updateLetters(data.getPhoneNum());
        String buserName = updateLetters(data.getName());
        // The pool label prefers the nickname, then the pool name, then "--".
        String poolName = updateLetters(data.getPoolNickName() == null ? (data.getPoolName() == null ? "--" :data.getPoolName()) : data.getPoolNickName());
        String resultStr =  context.getResources().getString(R.string.scan_seller_result, mobile, buserName, poolName);
        // Html.fromHtml treats newlines as plain whitespace, so they become <br/> to keep the
        // template's line breaks, while the font tags from updateLetters color each value.
        mDescTV.setText(Html.fromHtml(resultStr.replaceAll("\n", "<br/>")));
        sellerInfo = data;
    }

    /**
     * Wraps a value in an orange font tag, so "abc" becomes <font color ='#ed982a'>abc</font>;
     * empty or null input yields null instead of an empty tag.
     */
    public String updateLetters(String str){
        if(TextUtils.isEmpty(str)){
            return null;
        }
        return "<font color =" + "'#ed982a'" + ">" + str + "</font>";
    }

    public void setDesc(Spanned spanned) {
        mDescTV.setText(spanned);
    }

    public void onDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setDesc(String tips) {
        mDescTV.setText(tips);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setButtonText(String buttonText) {
        // A null text keeps the label already shown.
        if (buttonText != null) {
            mBtnTextTV.setText(buttonText);
        }
    }

    public void setTitleVisible(int visibility) {
        mTitle.setVisibility(visibility);
    }

    public interface OnDialogClickListener {
        void onConfirmClick();
    }

    public AllotSellerInfo getSellerInfo() {
        return sellerInfo;
    }

    public void setSellerInfo(AllotSellerInfo sellerInfo){
        this.sellerInfo = sellerInfo;
    }
}
