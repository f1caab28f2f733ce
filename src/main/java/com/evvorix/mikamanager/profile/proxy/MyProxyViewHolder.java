/*
 * Fills a proxy row from a ProxyInfo: the name, the register time, the commission total rounded to
 * a whole number and the given count, with the arrow hidden. MyProxyViewHolder$$ViewBinder sets
 * the view fields from ids in my_proxy_item_layout.
 */
package com.evvorix.mikamanager.profile.proxy;

import android.view.View;
import android.widget.ImageView;

import java.math.RoundingMode;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.proxy.data.ProxyInfo;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class MyProxyViewHolder extends TGRecyclerViewHolder<ProxyInfo> implements View.OnClickListener {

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
    public void fillData(ProxyInfo item, int position, int viewType) {
        mProxyUserName.setText(item.getUserName());
        // getRegisterTime goes straight to DateUtils.date2String with the shared DATE_TIME_FORMAT
        // pattern.
        mRegisterTime.setText(DateUtils.date2String(item.getRegisterTime(), DateUtils.DATE_TIME_FORMAT));
        if (item.getCommAmount() != null) {
            // Rounded half up to a whole number, e.g. 12.5 shows "13"; 12.00 shows "12".
            mRebateTotalTV.setText(item.getCommAmount().setScale(0, RoundingMode.HALF_UP).toString());
        } else {
            // A missing amount shows as 0 rather than blank or the previous item's value.
            mRebateTotalTV.setText("0");
        }
        // Unlike the total, the count gets no rounding or null fallback; it is shown in its plain
        // string form.
        mRebateCountTV.setText(item.getGivenAmount() + "");
        // The arrow is hidden in every row here, while SecondProxyViewHolder shows it on the same
        // layout.
        mArrowIV.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
    }

}
