/*
 * Fills a detail screen from intent extras and one server request. onCreate reads an optional
 * InviteInfo and an optional MiCoinDetailsInfo from the intent. requestData then posts a JSON body
 * built from whichever identifiers are present, and the response goes to updateView. The
 * commission text comes from the intent objects, while state, time, order id, number and package
 * come from the server detail.
 */
package com.evvorix.mikamanager.profile.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.misc.IntentKeys;
import com.evvorix.mikamanager.profile.invite.data.InviteDetail;
import com.evvorix.mikamanager.profile.invite.data.InviteDetailWrapper;
import com.evvorix.mikamanager.profile.invite.data.InviteInfo;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinDetailsInfo;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;

import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 开卡，兑换详情
 */
public class InviteDetailActivity extends BaseActivity {

    @BindView(R.id.tv_open_card_commission_value)
    TextView     mCommissionTV;
    @BindView(R.id.tv_open_card_package_value)
    TextView     mPacakgeTV;
    @BindView(R.id.tv_invite_card_num_value)
    TextView     mCardNumTV;
    @BindView(R.id.tv_open_card_state_value)
    TextView     mStateTV;
    @BindView(R.id.tv_register_time_value)
    TextView     mTimeTV;

    @BindView(R.id.tv_order_id_value)
    TextView     mOrderID;

    private MiCoinDetailsInfo detailsItemInfo;
    private InviteInfo inviteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_detail_activity);
        ButterKnife.bind(this);
        getNavigationBar().setMiddleText(getString(R.string.mika_mine_invite_detail));

        // Either extra may be absent; every use below checks for null first.
        detailsItemInfo = (MiCoinDetailsInfo) getIntent().getSerializableExtra("detailsItemInfo");
        inviteInfo = (InviteInfo) getIntent().getSerializableExtra("inviteInfo");
        requestData();
    }

    private void requestData() {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        // Only non-empty identifiers are sent; when none is present the body is an empty JSON
        // object.
        if(inviteInfo != null && !TextUtils.isEmpty(inviteInfo.getCardNumber())) {
            param.put("applyPhoneNum", inviteInfo.getCardNumber());
        }
        if(detailsItemInfo != null && !TextUtils.isEmpty(detailsItemInfo.getTradeNo())) {
            param.put("applyId", detailsItemInfo.getTradeNo());
        }
        // The APPLY_ID extra is put last, so it replaces the trade number under the same applyId
        // key.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(IntentKeys.APPLY_ID))) {
            param.put("applyId", getIntent().getStringExtra(IntentKeys.APPLY_ID));
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<InviteDetailWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getInviteDetail(requestBody);
        enqueue(call, new SimpleCallback<InviteDetailWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<InviteDetailWrapper> response, InviteDetailWrapper data) {
                updateView(data.getInviteDetail());
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<InviteDetailWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    private void updateView(InviteDetail inviteDetail) {
        // The InviteInfo amount takes priority over the exchange number when both exist; with
        // neither, the commission text keeps its layout value.
        if(inviteInfo != null && inviteInfo.getCommAmount() != null) {
            // setScale(0, HALF_UP) rounds a nonzero fraction to a whole number, for example
            // 12.50 becomes 13. A value such as 12.00 becomes 12.
            mCommissionTV.setText(inviteInfo.getCommAmount().setScale(0, RoundingMode.HALF_UP).toString());
        }else if(detailsItemInfo != null && detailsItemInfo.getExchangeNum() != null) {
            mCommissionTV.setText(detailsItemInfo.getExchangeNum().setScale(0, RoundingMode.HALF_UP).toString());
        }
        // The commission is set before this check, so it still shows when the server returned no
        // detail.
        if(inviteDetail == null)
            return;
        // activeStatus is used directly as an index into the card_state string array, so it must
        // lie within that array's range.
        mStateTV.setText(getResources().getStringArray(R.array.card_state)[inviteDetail.getActiveStatus()]);
        // The pattern gives 24-hour time with seconds.
        mTimeTV.setText(DateUtils.date2String(inviteDetail.getCreateDate().longValue(), "yyyy-MM-dd HH:mm:ss"));
        mOrderID.setText(inviteDetail.getApplyId());
        mCardNumTV.setText(inviteDetail.getApplyPhoneNum());
        mPacakgeTV.setText(inviteDetail.getApplyPackageName());
    }
}
