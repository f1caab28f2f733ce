/*
 * Turns the input row into a picker. Every touch on the row is intercepted, so the EditText cannot
 * be typed into. A click instead opens SelectBankListActivity with request code 0, passing a
 * SelectItemData built from the row's data. updateView receives the chosen item, showing its
 * display text while storing its underlying value in itemData. An arrow icon sits at the field's
 * right edge.
 */
package com.evvorix.mikamanager.widget.templet.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.SelectBankListActivity;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;
import com.evvorix.mikamanager.widget.templet.data.SelectItemData;
import com.mn.tiger.utility.DisplayUtils;

public class SelectItemView extends InputItemView implements View.OnClickListener{

    protected ImageView mRightArrow;

    public SelectItemView(Context context, BaseItemData cardItemData) {
        super(context, cardItemData);
        // The row itself handles clicks, which pairs with the touch interception below.
        setOnClickListener(this);
    }

    @Override
    public void initRightView() {
        super.initRightView();
        mInputItemView.setFocusable(true);
        mInputItemView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // DO Nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // DO Nothing
            }

        });

        mRightArrow = new ImageView(getContext());
        mRightArrow.setBackgroundResource(R.drawable.icon_me_outgo);

        RelativeLayout.LayoutParams rightArrowLayoutPa = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightArrowLayoutPa.addRule(RelativeLayout.CENTER_VERTICAL);
        // Id 2 is the inherited EditText, so the arrow's right edge lines up with the field's; the
        // field's 30dp right padding keeps text clear of it.
        rightArrowLayoutPa.addRule(RelativeLayout.ALIGN_RIGHT, 2);
        rightArrowLayoutPa.rightMargin = DisplayUtils.dip2px(getContext(), 10);
        mRightArrow.setLayoutParams(rightArrowLayoutPa);

        addView(mRightArrow);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to this row instead of its children, so taps reach the
        // click listener rather than the EditText.
        return true;
    }

    @Override
    public void updateView(BaseItemData baseItemData) {
        super.updateView(baseItemData);
        // Any other data type is ignored.
        if (baseItemData instanceof SelectItemData) {
            SelectItemData selectItemData = (SelectItemData) baseItemData;
            // Order matters: setText fires the inherited watcher, which writes the display text
            // into the row value, and the next line then overwrites it with the real value.
            mInputItemView.setText(selectItemData.getRowValueShow());
            itemData.setRowValue(selectItemData.getRowValue());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(getContext(), SelectBankListActivity.class);
        intent.putExtra("currentItemData", SelectItemData.makeItemData(itemData));
        // Without a host activity the click has no effect beyond the base handling.
        if (activity != null) {
            activity.startActivityForResult(intent, 0);
        }
    }
}
