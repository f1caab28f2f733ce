/*
 * Shows one store row in a RecyclerView list: its name, its address and a claim button whose state
 * follows the item's status. Clicking the button of an unclaimed row opens a confirmation dialog.
 * On confirm, the code posts the store id as JSON to StoreService.claimStore through the hosting
 * ClaimStoreActivity, which shows a loading dialog until the callback runs. On success the row's
 * StoreInfo is set to status "1" and the button is disabled. On error the button is re-enabled.
 * The button's tag carries the StoreInfo from fillData to onClick and on to the callback.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.ClaimStoreActivity;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.evvorix.mikamanager.home.manager.StoreService;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.dialog.ConfirmDialog;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class StoreListViewHolder extends TGRecyclerViewHolder<StoreInfo> implements View.OnClickListener{

    @BindView(R.id.tv_store_name)
    TextView mStoreNameTV;

    @BindView(R.id.tv_store_address)
    TextView mStoreAddressTV;

    @BindView(R.id.btn_store_claim)
    Button mStoreClaimBTN;


    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain tv_store_name, tv_store_address and btn_store_claim, because
        // the generated binder requires all three.
        return R.layout.mika_claim_store_list_item;
    }

    @Override
    public void fillData(StoreInfo itemData, int position, int viewType) {
        mStoreNameTV.setText(itemData.getStoreName() );
        mStoreAddressTV.setText(itemData.getAddress());
        // Status "1" disables the button and shows the other label. Any other status, including
        // null, enables it. Calling equals on the literal keeps a null status from throwing.
        if("1".equals(itemData.getStatus() ))
        {
            mStoreClaimBTN.setEnabled(false);
            mStoreClaimBTN.setText(getContext().getString(R.string.mika_unclaim_store_btn_txt));
        }
        else
        {
            mStoreClaimBTN.setEnabled(true);
            mStoreClaimBTN.setText(getContext().getString(R.string.mika_claim_store_btn_txt));
        }
        // The tag is reset on every fill because recycled holders receive new items, and onClick
        // reads the item from this tag rather than from a field.
        mStoreClaimBTN.setTag(itemData);
        mStoreClaimBTN.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        Object object = view.getTag();
        if(object instanceof StoreInfo) {
            final StoreInfo storeInfo = (StoreInfo) object;
            if ("1".equals(storeInfo.getStatus())){
                return;
            }
            //询问用户是否认领？
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setTitleText(getContext().getResources().getString(R.string.claim_store_title));
            dialog.setDescription(getContext().getResources().getString(R.string.claim_store_detail) );
            dialog.OnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    // The request is sent only after the user confirms, and cancel just closes the
                    // dialog.
                    requestStoreList(view, storeInfo.getId());
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    private void requestStoreList(final View view, String storeId)
    {
        ((ClaimStoreActivity)getContext() ).showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("id", storeId);
        // For storeId "42" the body sent is {"id":"42"}, with the map turned into a JSON object
        // first.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString() );
        Call<Result> call = XTRetrofit.getTargetService(StoreService.class).claimStore(requestBody);

        ((ClaimStoreActivity)getContext() ).enqueue(call, new SimpleCallback<Result>(getContext()) {

            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                //返回结果
                if(result != null)
                {
                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.mika_claim_store_success) );
                    Object object = view.getTag();
                    if(object instanceof StoreInfo)
                    {
                        StoreInfo storeInfo = (StoreInfo) object;
                        // Marking the shared StoreInfo makes the next fillData for this item keep
                        // the button disabled.
                        storeInfo.setStatus("1");
                        mStoreClaimBTN.setEnabled(false);
                        mStoreClaimBTN.setTextSize(14.0f);
                        mStoreClaimBTN.setText(getContext().getString(R.string.mika_unclaim_store_btn_txt));
                    }
                    else
                    {
                        mStoreClaimBTN.setTextSize(14.0f);
                        mStoreClaimBTN.setEnabled(true);
                        mStoreClaimBTN.setText(getContext().getString(R.string.mika_claim_store_btn_txt));
                    }
                }
                ((ClaimStoreActivity)getContext() ).dismissLoadingDialog();
            }
            @Override
            public void onRequestError(int errorCode, String errDesc, Response<Result> response) {
                // The default error handling runs first. Then the loading dialog is closed and the
                // button is restored so the user can try again.
                super.onRequestError(errorCode, errDesc, response);
                ((ClaimStoreActivity)getContext() ).dismissLoadingDialog();
                mStoreClaimBTN.setEnabled(true);
                mStoreClaimBTN.setText(getContext().getString(R.string.mika_claim_store_btn_txt));
                mStoreClaimBTN.setTextSize(14.0f);
            }
        });
    }
}
