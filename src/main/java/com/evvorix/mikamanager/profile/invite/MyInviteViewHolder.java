/*
 * Fills one row of the invite list with the commission, user name, package name, card number and
 * commission date of an InviteInfo. On each fill it reads the package list from its adapter, when
 * that adapter is the invite adapter. It then finds the item's package name by scanning that list
 * for a matching id.
 */
package com.evvorix.mikamanager.profile.invite;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.data.CardInfo;
import com.evvorix.mikamanager.profile.invite.data.InviteInfo;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.math.RoundingMode;
import java.util.List;

/**
 * 我的邀请ViewHolder
 */
public class MyInviteViewHolder extends TGRecyclerViewHolder<InviteInfo> implements View.OnClickListener {

    @BindView(R.id.tv_invite_card_num_value)
    TextView mCardNumTV;
    @BindView(R.id.tv_register_time_value)
    TextView mRegisterTime;
    @BindView(R.id.tv_open_card_commission_value)
    TextView mCommissionTV;

    @BindView(R.id.tv_open_card_user_value)
    TextView mUserNameTV;
    @BindView(R.id.tv_open_card_package_value)
    TextView mPackageNameTV;

    /**
     * Taken from the adapter on each fillData. It stays null if the adapter is of another type,
     * and then no package name is found.
     */
    private List<CardInfo> cardInfoList;

    @Override
    protected int getLayoutId() {
        return R.layout.my_invite_item_layout;
    }

    @Override
    public void fillData(InviteInfo itemData, int position, int viewType) {
        if(getAdapter() instanceof MyInviteRecyclerViewAdapter) {
            MyInviteRecyclerViewAdapter adapter = (MyInviteRecyclerViewAdapter) getAdapter();
            cardInfoList = adapter.getCardInfoList();
        }
        // getCommAmount must be non-null here, and the amount is rounded half up to one decimal
        // place.
        mCommissionTV.setText(itemData.getCommAmount().setScale(1, RoundingMode.HALF_UP).toString());
        mUserNameTV.setText(itemData.getBuserName());
        // If no package matches, the text is cleared so a recycled row shows no stale value.
        if(!TextUtils.isEmpty(getPageNameById(itemData.getPackageId()))) {
            mPackageNameTV.setText(getPageNameById(itemData.getPackageId()));
        } else {
            mPackageNameTV.setText("");
        }
        mCardNumTV.setText(itemData.getCardNumber());
        // Shows the item's commission date in the library's date-time pattern.
        mRegisterTime.setText(DateUtils.date2String(itemData.getCommDate(), DateUtils.DATE_TIME_FORMAT));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 通过Id匹配包名字
     */
    private String getPageNameById(String id) {
        if(cardInfoList == null) {
            return null;
        }
        for (CardInfo cardInfo : cardInfoList) {
            if(id.equals(cardInfo.getId())) {
                return cardInfo.getCardName();
            }
        }
        return null;
    }
}
