/*
 * A bottom popup offers three choices (NFC, Bluetooth or cancel), forwards the tapped choice to a
 * listener and then closes itself. The constructor inflates and wires the layout.
 * setBackgroundAlpha lets the caller dim or restore the host activity's window while the popup is
 * shown.
 */
package com.evvorix.mikamanager.profile.apply;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvorix.mikamanager.R;

/**
 * 选择识别数据的方式
 */
public class ChooseReadDataPopwin extends PopupWindow implements View.OnClickListener {

    /**
     * Used only by setBackgroundAlpha, which casts it to Activity, so it must be an Activity when
     * that method is called.
     */
    private Context context;
    private OnItemClickLisenter onItemClickLisenter;


    public ChooseReadDataPopwin(Context context) {
        super();
        this.context=context;
        View view = View.inflate(context, R.layout.read_data_popwin_layout, null);

        TextView mNfcTV = (TextView) view.findViewById(R.id.tv_nfc_text);
        TextView mBlueTooth = (TextView) view.findViewById(R.id.tv_bluetooth_text);
        TextView mCancelTV = (TextView) view.findViewById(R.id.tv_cancel_text);

        mNfcTV.setOnClickListener(this);
        mBlueTooth.setOnClickListener(this);
        mCancelTV.setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With focusable and outside touch enabled, touching outside the popup dismisses it.
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setBackgroundDrawable(dw);
    }

    public OnItemClickLisenter getOnItemClickLisenter() {
        return onItemClickLisenter;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored and the popup does not dismiss itself.
        if(onItemClickLisenter==null){
            return ;
        }
        switch (v.getId()){
            case R.id.tv_nfc_text:
                onItemClickLisenter.onNFCItemClick();
                break;
            case R.id.tv_bluetooth_text:
                onItemClickLisenter.onBlueToothItemClick();
                break;
            case R.id.tv_cancel_text:
                onItemClickLisenter.onCancelClick();
                break;
        }
        // Dismiss runs after the callback for each of the three ids, so any dismiss listener fires
        // after the choice has been handled.
        dismiss();
    }

    public interface OnItemClickLisenter{
        public void onNFCItemClick();
        public void onBlueToothItemClick();
        public void onCancelClick();
    }
    public void setBackgroundAlpha(float bgAlpha)
    {
        // The window attributes are changed and then written back with setAttributes; 1 gives the
        // normal window and smaller values make it translucent.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity)context).getWindow().setAttributes(lp);
    }
}
