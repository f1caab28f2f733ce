/*
 * Shows invite records through rows that TGRecyclerViewAdapter builds from MyInviteViewHolder. It
 * also carries a second list of CardInfo that rows can read through getCardInfoList. That list
 * arrives separately and may still be null when rows are first bound; setting it redraws every
 * row.
 */
package com.evvorix.mikamanager.profile.invite;

import android.app.Activity;

import com.evvorix.mikamanager.data.CardInfo;
import com.evvorix.mikamanager.profile.invite.data.InviteInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

/**
 * 我的开卡记录列表，行为MyInviteViewHolder；同时持有开卡套餐列表，供行内显示套餐名
 */
public class MyInviteRecyclerViewAdapter extends TGRecyclerViewAdapter<InviteInfo> {

    /**
     * Null until setCardInfoList is called; the list passed in is held as is.
     */
    private List<CardInfo> cardInfoList;

    public MyInviteRecyclerViewAdapter(Activity activity, List<InviteInfo> items) {
        super(activity, items, MyInviteViewHolder.class);
    }

    public List<CardInfo> getCardInfoList() {
        return cardInfoList;
    }

    public void setCardInfoList(List<CardInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
        // Redraws all rows so ones bound before the card list arrived can show it.
        notifyDataSetChanged();
    }
}
