/*
 * Fills a row for a SecondProxyInfo, using the same layout and view ids as MyProxyViewHolder. It
 * differs from that holder in two ways: the commission total keeps one decimal, and the arrow is
 * shown. SecondProxyViewHolder$$ViewBinder sets the view fields before fillData runs.
 */
package com.evvorix.mikamanager.profile.proxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.proxy.data.SecondProxyInfo;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.math.RoundingMode;

public class SecondProxyViewHolder extends TGRecyclerViewHolder<SecondProxyInfo> {

    @BindView(R.id.tv_proxy_user_name_value)
    TextView mProxyUserName;
    @BindView(R.id.tv_register_time_value)
    TextView mRegisterTime;
    @BindView(R.id.tv_rebate_tatal_value)
    TextView mRebateTotalTV;
    @BindView(R.id.tv_rebate_count_value)
    TextView mRebateCountTV;
    @BindView(R.id.iv_arrow)
    ImageView mArrowIV;

    @Override
    protected int getLayoutId() {
        return R.layout.my_proxy_item_layout;
    }

    @Override
    public void fillData(SecondProxyInfo item, int position, int viewType) {
        mProxyUserName.setText(item.getUserName());
        // The register time is formatted with the shared DATE_TIME_FORMAT pattern from DateUtils.
        mRegisterTime.setText(DateUtils.date2String(item.getRegisterTime(), DateUtils.DATE_TIME_FORMAT));
        if(item.getCommAmount() != null) {
            // rounded half-up to one decimal, e.g. 3.25 shows "3.3";
            // 3.2 shows "3.2" and 3 shows "3.0".
            mRebateTotalTV.setText(item.getCommAmount().setScale(1, RoundingMode.HALF_UP).toString());
        } else {
            // a recycled holder must not keep the previous item's amount
            mRebateTotalTV.setText("0");
        }
        // The given count is shown as is, with no rounding or null fallback.
        mRebateCountTV.setText(item.getGivenAmount() + "");
        // Set on every fill so that each row of this list shows the arrow.
        mArrowIV.setVisibility(View.VISIBLE);
    }
}
