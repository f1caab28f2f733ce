/*
 * Shows a popup list for picking one ActiviteItemInfo and keeps the selection in the items' own
 * checked flags. The constructor inflates the list layout and makes the popup full width, as tall
 * as its content, focusable, dismissable by an outside touch and backed by a translucent color,
 * then binds the list to ActivityListAdapter. A row click clears every flag, sets the clicked item
 * and passes it to the listener, and getView draws the check mark from those flags. Since the
 * flags live in the caller's objects, the choice stays on the passed list after the popup is gone.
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
import com.evvorix.mikamanager.profile.invite.data.ActiviteItemInfo;

import java.util.List;

public class ChooseActivityPopwindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private OnItemClickListener onItemClickListener;
    private ListView mCardListLV;
    private Context context;
    private ActivityListAdapter adapter;
    private List<ActiviteItemInfo> activiteItemInfos;
    /**
     * The same list reference feeds both the adapter and click handling; a null list shows no rows
     * because the adapter counts it as empty.
     */
    public ChooseActivityPopwindow(Context context, List<ActiviteItemInfo> activiteItemInfoList) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.choose_card_popmenu, null);
        mCardListLV = (ListView) view.findViewById(R.id.lv_card_list);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //设置PopupWindow的半透明背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // A non-null background is what lets the outside-touch setting dismiss the popup.
        this.setBackgroundDrawable(dw);

        activiteItemInfos = activiteItemInfoList;

        initData(activiteItemInfoList);
    }

    /**
     * Must be set before the first row click, since onItemClick calls the listener without a null
     * check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //初始化数据
    private void initData(List<ActiviteItemInfo> activiteItemInfoList) {
        adapter = new ActivityListAdapter(activiteItemInfoList);
        mCardListLV.setAdapter(adapter);
        mCardListLV.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //设置所有未被选中
        for (ActiviteItemInfo info : activiteItemInfos) {
            // Clearing all flags first keeps at most one item checked: with A checked, a click on
            // B leaves A false and B true.
            info.setChecked(false);
        }
        //设置指定的被选中
        activiteItemInfos.get(position).setChecked(true);
        //回调选中项
        onItemClickListener.onItemClick(activiteItemInfos.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(ActiviteItemInfo activiteItemInfo);
    }

    /**
     * An inner class, so rows inflate with the popup's context.
     */
    public class ActivityListAdapter extends BaseAdapter {
        private List<ActiviteItemInfo> cardInfos;

        public ActivityListAdapter(List<ActiviteItemInfo> cardInfos) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call, so no recycled view carries another position's
            // check mark.
            View view = View.inflate(context, R.layout.card_item_layout, null);
            TextView cardNameTV = (TextView) view.findViewById(R.id.card_name);
            ImageView checkStateIV = (ImageView) view.findViewById(R.id.card_check);
            ActiviteItemInfo cardInfo = (ActiviteItemInfo) getItem(position);
            if (cardInfo.isChecked()) {
                checkStateIV.setBackgroundResource(R.drawable.collection_store_selected);
            } else {
                checkStateIV.setBackgroundDrawable(null);
            }
            cardNameTV.setText(cardInfo.getActivityName());
            return view;
        }
    }
}
