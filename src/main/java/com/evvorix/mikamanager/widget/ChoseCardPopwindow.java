/*
 * Popup for picking one CardInfo, with the choice stored in each card's checked flag. Unlike the
 * content-high choosers, this one is MATCH_PARENT in both directions, so the translucent
 * background spans the whole height available to the window. The constructor binds the list to
 * CardListAdapter. A row click unchecks all cards, checks the tapped one and reports it to the
 * listener, and each row shows the card name with a mark when checked.
 */
package com.evvorix.mikamanager.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.data.CardInfo;

import java.util.List;

public class ChoseCardPopwindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private OnItemClickListener onItemClickListener;
    private ListView mCardListLV;
    private Context context;
    private CardListAdapter adapter;
    private List<CardInfo> cardInfoList;
    public ChoseCardPopwindow(Context context, List<CardInfo> cardInfoList) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.choose_card_popmenu, null);
        mCardListLV = (ListView) view.findViewById(R.id.lv_card_list);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //设置PopupWindow的半透明背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);

        // Stored by reference: the setChecked calls on click change the caller's CardInfo objects
        // directly.
        this.cardInfoList = cardInfoList;

        initData(cardInfoList);
    }

    /**
     * Required before the first tap; onItemClick calls it without checking for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //初始化数据
    private void initData(List<CardInfo> cardInfoList) {
        adapter = new CardListAdapter(cardInfoList);
        mCardListLV.setAdapter(adapter);
        mCardListLV.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //设置所有未被选中
        for (CardInfo info : cardInfoList) {
            // Unchecking every card first keeps a single selection; with card C1 checked and a tap
            // on C2, C1 becomes false and C2 true.
            info.setChecked(false);
        }
        //设置指定的被选中
        cardInfoList.get(position).setChecked(true);
        //回调选中项
        onItemClickListener.onItemClick(cardInfoList.get(position));
    }

    /**
     * Receives the tapped CardInfo with its checked flag already true.
     */
    public interface OnItemClickListener {
        void onItemClick(CardInfo cardInfo);
    }

    public class CardListAdapter extends BaseAdapter {
        private List<CardInfo> cardInfos;

        public CardListAdapter(List<CardInfo> cardInfos) {
            this.cardInfos = cardInfos;
        }

        @Override
        public int getCount() {
            return cardInfos == null ? 0 : cardInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return cardInfos == null ? null : cardInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids change if the list order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated anew on each call rather than reusing convertView, so each row's
            // mark comes fresh from its CardInfo.
            View view = View.inflate(context, R.layout.card_item_layout, null);
            TextView cardNameTV = (TextView) view.findViewById(R.id.card_name);
            ImageView checkStateIV = (ImageView) view.findViewById(R.id.card_check);
            CardInfo cardInfo = (CardInfo) getItem(position);
            if (cardInfo.isChecked()) {
                checkStateIV.setBackgroundResource(R.drawable.collection_store_selected);
            } else {
                checkStateIV.setBackgroundDrawable(null);
            }
            cardNameTV.setText(cardInfo.getCardName());
            return view;
        }
    }
}
