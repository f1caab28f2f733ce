/*
 * Turns one template row's data into the matching item view. makeView rejects null data or an
 * empty rowType by logging and returning null. Otherwise it compares rowType case-insensitively
 * against the TempletConstants type names, and any other value still gets an input row.
 */
package com.evvorix.mikamanager.widget.templet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evvorix.mikamanager.widget.templet.data.BaseItemData;
import com.evvorix.mikamanager.widget.templet.view.AddImageItemView;
import com.evvorix.mikamanager.widget.templet.view.BaseItemView;
import com.evvorix.mikamanager.widget.templet.view.DateChooseItemView;
import com.evvorix.mikamanager.widget.templet.view.InputItemView;
import com.evvorix.mikamanager.widget.templet.view.SelectItemView;

import static com.evvorix.mikamanager.widget.templet.data.TempletConstants.TPYE_DATE;
import static com.evvorix.mikamanager.widget.templet.data.TempletConstants.TPYE_FILE;
import static com.evvorix.mikamanager.widget.templet.data.TempletConstants.TPYE_INPUT;
import static com.evvorix.mikamanager.widget.templet.data.TempletConstants.TPYE_SELECT;

/**
 * 自定义的View工厂类
 */
public class ViewFactory {

    public static BaseItemView makeView(Context context, BaseItemData itemData) {
        // Callers must handle a null result. TextUtils.isEmpty treats both null and "" as empty.
        if (itemData == null || TextUtils.isEmpty(itemData.getRowType())) {
            Log.e(ViewFactory.class.getSimpleName(), "makeView itemData is invaild");
            return null;
        }
        // equalsIgnoreCase lets "Select" or "SELECT" match TPYE_SELECT as well.
        if (TPYE_INPUT.equalsIgnoreCase(itemData.getRowType())) {
            return new InputItemView(context, itemData);
        } else if (TPYE_SELECT.equalsIgnoreCase(itemData.getRowType())) {
            return new SelectItemView(context, itemData);
        } else if (TPYE_FILE.equalsIgnoreCase(itemData.getRowType())) {
            return new AddImageItemView(context, itemData);
        } else if (TPYE_DATE.equalsIgnoreCase(itemData.getRowType())) {
            return new DateChooseItemView(context, itemData);
        } else {
            // Unknown types such as "text" fall back to InputItemView, the same view that "input"
            // gets.
            return new InputItemView(context, itemData);
        }
    }
}
