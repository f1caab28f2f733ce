/*
 * A row holder for the message list. ButterKnife injects its four views from msg_item_layout, and
 * fillData maps one MessageInfo onto them: it picks an icon and a title from category, shows the
 * content text and formats createDate as the row's date.
 */
package com.evvorix.mikamanager.message.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.message.data.MessageInfo;
import com.mn.tiger.utility.ClickUtils;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class MessageViewHolder extends TGRecyclerViewHolder<MessageInfo> implements View.OnClickListener{
    @BindView(R.id.iv_msg_type_icon)
    ImageView mMsgTypeIV;

    @BindView(R.id.tv_title)
    TextView mTitleTV;

    @BindView(R.id.tv_msg_description)
    TextView mDesTV;

    @BindView(R.id.tv_msg_date)
    TextView mDateTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        View view = super.initView(parent, viewType);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_layout;
    }

    @Override
    public void fillData(MessageInfo itemData, int position, int viewType) {

        // Category 2 gets the activity icon. Category 1 and every other value, including 0, fall
        // back to the message icon.
        switch (itemData.category){
            case MessageInfo.TYPE_SYSTEM:
                mMsgTypeIV.setBackgroundResource(R.drawable.icon_msg);
                break;
            case MessageInfo.TYPE_ACTIVE:
                mMsgTypeIV.setBackgroundResource(R.drawable.icon_active);
                break;
            default:
                mMsgTypeIV.setBackgroundResource(R.drawable.icon_msg);
                break;
        }

        // The title is read from the msgType string array by category index, but only when
        // category is below the array length. For example, with a three-entry array, category 2
        // shows the third string.
        if(itemData.category < getContext().getResources().getStringArray(R.array.msgType).length){
            mTitleTV.setText(getContext().getResources().getStringArray(R.array.msgType)[itemData.category]);
        }
        mDesTV.setText(itemData.msgDescription);
        // msgDate is unboxed here, so a row whose createDate is absent cannot be filled.
        mDateTV.setText(DateUtils.date2String(itemData.msgDate.longValue(), "yyyy-MM-dd HH:mm:ss"));
    }

    private String convertTime(String transTime) {
        return transTime;
    }

    @Override
    public void onClick(View Listener) {
        if (ClickUtils.isReClick(Listener.getId())) {
            return;
        }
    }
}
