/*
 * Shows the details of one card application. onCreate inflates the layout and binds the views,
 * then requests the detail for the id passed in the launching intent. A successful reply fills the
 * text views through updateView, mostly by using numeric codes as indexes into string-array
 * resources. Success and error both dismiss the loading dialog that requestData opens.
 */
package com.evvorix.mikamanager.profile.apply;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.profile.apply.data.ApplyCardInfo;
import com.evvorix.mikamanager.profile.apply.data.ApplyCardInfoWrapper;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.facebook.drawee.view.SimpleDraweeView;

import retrofit2.Call;
import retrofit2.Response;

public class ApplyDetailActivity extends BaseActivity {
    @BindView(R.id.dv_customer_img)
    SimpleDraweeView draweeView;
    @BindView(R.id.tv_customer_name)
    TextView mCustomerNameTV;
    @BindView(R.id.tv_customer_mobile)
    TextView mCustomerMobileTV;
    @BindView(R.id.tv_approve_status_value)
    TextView mApproveStatusTV;
    @BindView(R.id.tv_upload_type_value)
    TextView mUploadTypeTV;
    @BindView(R.id.tv_apply_card_create_time_value)
    TextView mCreateTimeTV;
    @BindView(R.id.tv_apply_card_valid_time_value)
    TextView mValidTimeTV;
    @BindView(R.id.tv_apply_card_state_value)
    TextView mStateTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_card_detail_activity);
        // Must follow setContentView, because binding looks up the views in the inflated layout,
        // and no required view would be found before it.
        ButterKnife.bind(this);
        getNavigationBar().setMiddleText(getString(R.string.apply_card_detail_title));
        requestData();
    }

    private void requestData() {
        showLoadingDialog();
        // The application id comes from the intent extra "id", so the caller must put it there
        // when starting this screen.
        String id = getIntent().getStringExtra("id");
        Call<ApplyCardInfoWrapper> call = XTRetrofit.getTargetService(ApplyCardService.class).getApplyCardDetail(id);
        // The call runs asynchronously, and only these callbacks close the loading dialog that was
        // opened just above.
        enqueue(call, new SimpleCallback<ApplyCardInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ApplyCardInfoWrapper> response, ApplyCardInfoWrapper data) {
                // The view is filled before the dialog closes, so the user never sees empty
                // fields.
                updateView(data.getApplyCardInfo());
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int responseCode, String message, Response<ApplyCardInfoWrapper> response) {
                // The superclass handles error reporting, and the dialog is then closed so the
                // screen does not stay blocked.
                super.onRequestError(responseCode, message, response);
                dismissLoadingDialog();
            }
        });
    }

    private void updateView(ApplyCardInfo detail) {
        mCustomerNameTV.setText(detail.getName());
        mCustomerMobileTV.setText(detail.getMobile());
        mCreateTimeTV.setText(detail.getCreateDate());
        // The way code is used directly as an index, so a value outside the apply_get_way array
        // throws ArrayIndexOutOfBoundsException.
        mUploadTypeTV.setText(getResources().getStringArray(R.array.apply_get_way)[detail.getWay()]);
        mApproveStatusTV.setText(getResources().getStringArray(R.array.apply_state)[detail.getDataStatus()]);
        // Status 2 selects apply_data_state entry 0 and status 3 selects entry 1; any other
        // status, for example 1, selects entry 3.
        if(detail.getDataStatus() == 2){
            mStateTV.setText(getResources().getStringArray(R.array.apply_data_state)[0]);
        }else if(detail.getDataStatus() == 3){
            mStateTV.setText(getResources().getStringArray(R.array.apply_data_state)[1]);
        }else{
            mStateTV.setText(getResources().getStringArray(R.array.apply_data_state)[3]);
        }
        // The valid-status code likewise indexes valid_time directly, so it must lie within that
        // array's length.
        mValidTimeTV.setText(getResources().getStringArray(R.array.valid_time)[detail.getVolidStatus()]);
    }
}
