/*
 * Shows one mi-coin record passed in by the launching intent, making visible only the section for
 * its type and filling that section's text views. onCreate inflates the layout and binds the
 * views. Then init reads the record and sets container visibility, and updateView writes the
 * values. Tapping the order-id row forwards the same record to InviteDetailActivity, and
 * requestData can fetch a record through MiCoinService and pass it to the same updateView.
 */
package com.evvorix.mikamanager.profile.micoin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.profile.invite.InviteDetailActivity;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinDetailsInfo;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinDetailsInfoWrapper;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

public class MiCoinDetailActivity extends BaseActivity {

    @BindView(R.id.ll_mi_coin_detail_convert_container)
    LinearLayout mConvertContainer;
    @BindView(R.id.tv_mika_mi_currency_convert_value)
    TextView mConvertValueTV;
    @BindView(R.id.tv_mika_mi_currency_date_value)
    TextView mDateValueTV;
    @BindView(R.id.tv_mika_mi_currency_id_value)
    TextView mConvertIDValueTV;

    @BindView(R.id.ll_mi_coin_detail_rebate_container)
    LinearLayout mRebateContainer;
    @BindView(R.id.tv_mika_mi_coin_rebate_value)
    TextView mRebateValueTV;
    @BindView(R.id.tv_mika_mi_coin_rebate_date_value)
    TextView mRebateDateValueTV;
    @BindView(R.id.tv_mika_mi_coin_rebate_valid_date_value)
    TextView mRebateDateValidTV;
    @BindView(R.id.tv_mika_mi_coin_rebate_id_value)
    TextView mRebateIDValueTV;

    @BindView(R.id.ll_mi_coin_detail_gain_container)
    LinearLayout mGainContainer;
    @BindView(R.id.tv_mika_mi_coin_gain_value)
    TextView mGainValueTV;
    @BindView(R.id.tv_mika_mi_coin_gain_date_value)
    TextView mGainDateValueTV;
    @BindView(R.id.tv_mika_mi_coin_gain_valid_date_value)
    TextView mGainDateValidTV;
    @BindView(R.id.tv_mika_mi_coin_gain_trade_num_value)
    TextView mGainTradeNumTV;
    @BindView(R.id.tv_mika_mi_coin_pay_id_value)
    TextView mPayIDValueTV;

    /**
     * Read from the intent extra "detailsItemInfo"; when the extra is absent it stays null, the
     * screen is left unfilled and an order-id tap shows a data-error toast.
     */
    private MiCoinDetailsInfo detailsItemInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_mine_currency_detail_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mine_mi_currency_detail));

        // Binding must follow setContentView, because views are looked up in the inflated content,
        // and must precede init, which dereferences the bound containers.
        ButterKnife.bind(this);

        init();

        if(detailsItemInfo != null) {
            updateView(detailsItemInfo);
        }
    }

    public void init(){
        detailsItemInfo = (MiCoinDetailsInfo) getIntent().getSerializableExtra
                ("detailsItemInfo");
        if (detailsItemInfo == null) {
            return;
        }

        // Only types 1, 2 and 3 are handled; any other value leaves all three containers at the
        // layout's default visibility, and updateView then writes nothing.
        switch (detailsItemInfo.getMicoinType()){
            case 1: //返利
                mConvertContainer.setVisibility(View.GONE);
                mRebateContainer.setVisibility(View.VISIBLE);
                mGainContainer.setVisibility(View.GONE);
                break;
            case 2: //获得
                mConvertContainer.setVisibility(View.GONE);
                mRebateContainer.setVisibility(View.GONE);
                mGainContainer.setVisibility(View.VISIBLE);
                break;
            case 3: //兑换
                mConvertContainer.setVisibility(View.VISIBLE);
                mRebateContainer.setVisibility(View.GONE);
                mGainContainer.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.rl_order_id_container)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_id_container:
                openInviteDetailPage();
                break;

        }
    }

    public void openInviteDetailPage(){
        // A record without a trade number is not forwarded; the user gets a data-error toast
        // instead.
        if (detailsItemInfo == null || TextUtils.isEmpty(detailsItemInfo.getTradeNo())){
            ToastUtils.showToast(MiCoinDetailActivity.this, R.string.data_error);
            return;
        }

        Intent intent = new Intent(MiCoinDetailActivity.this,
                InviteDetailActivity.class);
        // Uses the same key this activity reads, so the next page receives the record as a
        // Serializable extra.
        intent.putExtra("detailsItemInfo", detailsItemInfo);
        startActivity(intent);
    }

    /**
     * Its type switch matches init's, so values land in the container init made visible; passing a
     * record of another type than the intent's fills a hidden section.
     */
    public void updateView(MiCoinDetailsInfo detailsItemInfo){
        if (detailsItemInfo == null){
            return;
        }

        switch (detailsItemInfo.getMicoinType()){

            case 1: //返利
                // Scale 0 with ROUND_HALF_DOWN shows whole coins and rounds a tie toward zero:
                // 12.5 shows "12", 12.51 shows "13", -12.5 shows "-12". getExchangeNum must not be
                // null here.
                mRebateValueTV.setText(detailsItemInfo.getExchangeNum().setScale(
                        0, BigDecimal.ROUND_HALF_DOWN).toString());

                // Date strings must parse with Long.parseLong before DateUtils formats them; an
                // empty or null string skips the field and keeps the layout's text, while a
                // non-numeric one throws NumberFormatException.
                if(!TextUtils.isEmpty(detailsItemInfo.getCreateDate())){
                    mRebateDateValueTV.setText(DateUtils.date2String(Long.parseLong
                            (detailsItemInfo.getCreateDate()), "yyyy-MM-dd HH:mm:ss"));
                }

                if(!TextUtils.isEmpty(detailsItemInfo.getExpirationDate())){
                    mRebateDateValidTV.setText(DateUtils.date2String(Long.parseLong
                            (detailsItemInfo.getExpirationDate()), "yyyy-MM-dd HH:mm:ss"));
                }
                mRebateIDValueTV.setText(detailsItemInfo.getTradeNo());

                break;
            case 2: //获得
                mGainValueTV.setText(detailsItemInfo.getExchangeNum().setScale(
                        0, BigDecimal.ROUND_HALF_DOWN).toString());

                if(!TextUtils.isEmpty(detailsItemInfo.getCreateDate())){
                    mGainDateValueTV.setText(DateUtils.date2String(Long.parseLong
                            (detailsItemInfo.getCreateDate()), "yyyy-MM-dd HH:mm:ss"));
                }
                // Unlike the rebate section, a missing expiry here is shown as "--" instead of
                // leaving the layout's text.
                if(TextUtils.isEmpty(detailsItemInfo.getExpirationDate())){
                    mGainDateValidTV.setText("--");
                } else {
                    mGainDateValidTV.setText(DateUtils.date2String(Long.parseLong
                            (detailsItemInfo.getExpirationDate()), "yyyy-MM-dd HH:mm:ss"));
                }
                mGainTradeNumTV.setText(detailsItemInfo.getTradeNo());
                // Concatenation converts the id to its string form for setText.
                mPayIDValueTV.setText(detailsItemInfo.getId() + "");

                break;
            case 3: //兑换
                mConvertValueTV.setText(detailsItemInfo.getExchangeNum().setScale(
                        0, BigDecimal.ROUND_HALF_DOWN).toString());

                if(!TextUtils.isEmpty(detailsItemInfo.getCreateDate())){
                    mDateValueTV.setText(DateUtils.date2String(Long.parseLong
                            (detailsItemInfo.getCreateDate()), "yyyy-MM-dd HH:mm:ss"));
                }
                mConvertIDValueTV.setText(detailsItemInfo.getTradeNo());

                break;
        }
    }

    /**
     * On success with a non-null wrapper and record, the record goes to updateView only; init is
     * not rerun, so container visibility still follows the intent's record.
     */
    public void requestData(String buserID){
        Call<MiCoinDetailsInfoWrapper> call = XTRetrofit.getTargetService(MiCoinService.class).getMicoinDetail(buserID);
        enqueue(call, new SimpleCallback<MiCoinDetailsInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<MiCoinDetailsInfoWrapper> response,
                                         MiCoinDetailsInfoWrapper result) {
                if(result != null && result.getMiCoinDetailsInfo() != null){
                    updateView(result.getMiCoinDetailsInfo());
                }
            }

            @Override
            public void onRequestError(int errCode, String errMsg, Response<MiCoinDetailsInfoWrapper> response){
                // Error handling is left to SimpleCallback's default behaviour.
                super.onRequestError(errCode, errMsg, response);
            }
        });
    }
}
