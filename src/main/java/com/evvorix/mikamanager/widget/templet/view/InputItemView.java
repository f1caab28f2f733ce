/*
 * Builds the editable right-hand field of a form row from its BaseItemData and writes the field's
 * text back into that data. initRightView configures an EditText from the row's hint, input type,
 * length and stored value, and places it to the right of the sibling whose id is 1. A text watcher
 * keeps the data's row value equal to the field text on every edit. updateView is empty, so later
 * changes to the data are not pushed into the field.
 */
package com.evvorix.mikamanager.widget.templet.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;
import com.mn.tiger.utility.DisplayUtils;

public class InputItemView extends BaseItemView {

    /**
     * Protected so that subclasses such as SelectItemView can reuse and restyle the same field.
     */
    protected EditText mInputItemView;

    public InputItemView(Context context, BaseItemData cardItemData) {
        super(context, cardItemData);
    }

    @Override
    public void initRightView() {
        mInputItemView = new EditText(getContext());
        mInputItemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mInputItemView.setHint(itemData.getRowHint());
        mInputItemView.setHintTextColor(getContext().getResources().getColor(R.color.color_val_b0b0b0));
        mInputItemView.setTextColor(getResources().getColor(R.color.color_val_333333));
        mInputItemView.setTextSize(DisplayUtils.px2sp(getContext(), 48f));
        mInputItemView.setBackgroundResource(0);
        // Id 2 lets sibling layout rules anchor to this field; SelectItemView aligns its arrow
        // with it.
        mInputItemView.setId(2);

        // Comparing from the literal side avoids a null dereference, and "NUMBER" matches too; any
        // other value keeps the default text input.
        if ("number".equalsIgnoreCase(itemData.getRowInputType())) {
            mInputItemView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // A length of 0 means no limit; setMaxEms limits width in ems, not the number of
        // characters.
        if (itemData.getRowLength() != 0) {
            mInputItemView.setMaxEms(itemData.getRowLength());
        }
        mInputItemView.setPadding(0, DisplayUtils.dip2px(getContext(), 20), DisplayUtils.dip2px(getContext(), 30), DisplayUtils.dip2px(getContext(), 20));

        RelativeLayout.LayoutParams rightLayoutPa = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightLayoutPa.addRule(RelativeLayout.CENTER_VERTICAL);
        // Keeps the field to the right of the sibling with id 1, with a 20dp gap from the margin.
        rightLayoutPa.addRule(RelativeLayout.RIGHT_OF, 1);
        rightLayoutPa.leftMargin = DisplayUtils.dip2px(getContext(), 20);
        mInputItemView.setLayoutParams(rightLayoutPa);

        mInputItemView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is read rather than the changed span, so after every
                // keystroke the row value holds the full string.
                itemData.setRowValue(mInputItemView.getText().toString());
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

        // The watcher is attached first, so restoring the stored value also writes that same value
        // back into itemData.
        if (itemData.getRowValue() != null) {
            mInputItemView.setText(itemData.getRowValue());
        }

        addView(mInputItemView);
    }

    /**
     * Intentionally empty; subclasses override it to push new data into the field.
     */
    @Override
    public void updateView(BaseItemData baseItemData) {
    }

}
