/*
 * Base for one template row: a RelativeLayout that shows a field's label, lets subclasses build
 * the input side, and ends with a thin divider. The constructor fixes the build order. Callers
 * push new row data into a subclass through updateView.
 */
package com.evvorix.mikamanager.widget.templet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;
import com.mn.tiger.utility.DisplayUtils;

/**
 * 更换字段的基础类
 */

public abstract class BaseItemView extends RelativeLayout implements View.OnClickListener{

    /**
     * Only the base initLeftView creates it, so it stays null in subclasses that override that
     * method.
     */
    protected TextView mRowShowText;   // 字段显示字段
    protected View mRowLine; // 横线
    protected BaseItemData itemData;    // 字段数据

    /**
     * Set only by onClick when the context is a SellerCommitAptitudeActivity, so it is null before
     * the first click.
     */
    protected SellerCommitAptitudeActivity activity;

    protected RelativeLayout.LayoutParams rowShowLayoutPa;

    /**
     * Id given to the label view.
     */
    public static final int leftViewId = 1;

    public static final int rightViewId = 2;

    public BaseItemView(Context context, BaseItemData itemData) {
        super(context);
        this.itemData = itemData;
        setBackgroundResource(R.drawable.aptitude_item_bg_selector);
        // initLeftView must run before initRightView, because subclasses inflate and bind their
        // layout in initLeftView and then fill those bound views in initRightView. All three calls
        // run before any subclass constructor body.
        initLeftView();
        initRightView();
        initLineView();
    }

    /**
     * 初始化左边显示字段的布局
     */
    protected void initLeftView(){
        // 字段名
        mRowShowText = new TextView(getContext());
        // The label is right-aligned and vertically centred inside a fixed width taken from
        // margin_val_180px, with a margin_val_20px left margin.
        mRowShowText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mRowShowText.setText(itemData.getRowShow());
        // Required fields get the marker on the right. setBounds is needed because
        // setCompoundDrawables draws at the drawable's bounds.
        if (itemData.isNotNull()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.not_null_start);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            mRowShowText.setCompoundDrawables(null, null, drawable, null);//画在右边
        }
        mRowShowText.setTextColor(getResources().getColor(R.color.color_val_333333));
        mRowShowText.setTextSize(DisplayUtils.px2sp(getContext(), 48));
        mRowShowText.setId(leftViewId);
        rowShowLayoutPa = new RelativeLayout.LayoutParams((int)getContext().getResources().getDimension(R.dimen.margin_val_180px),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowShowLayoutPa.addRule(RelativeLayout.CENTER_VERTICAL);
        rowShowLayoutPa.leftMargin = (int)getContext().getResources().getDimension(R.dimen.margin_val_20px);
        mRowShowText.setLayoutParams(rowShowLayoutPa);
        addView(mRowShowText);
    }

    public abstract void initRightView();

    protected void initLineView(){
        mRowLine = new TextView(getContext());
        mRowLine.setBackgroundColor(getResources().getColor(R.color.edit_text_normal_color));
        // The divider is one pixel tall and spans the row's width.
        LayoutParams rowShowLayoutPa = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,1);
        rowShowLayoutPa.addRule(RelativeLayout.ALIGN_BOTTOM);
        mRowLine.setLayoutParams(rowShowLayoutPa);
        addView(mRowLine);
    }

    public String getItemRowName(){
        return itemData.getRowName();
    }

    protected Object getItemRowValue(){
        return itemData.getRowValue();
    }

    public BaseItemData getItemData() {
        return itemData;
    }

    public void setItemData(BaseItemData itemData) {
        this.itemData = itemData;
    }

    @Override
    public void onClick(View v) {
        // The cast is guarded, so other hosts skip the hand-off and leave activity unchanged.
        if (getContext() instanceof SellerCommitAptitudeActivity) {
            activity = (SellerCommitAptitudeActivity) getContext();
            activity.setCurrentBaseView(this);
        }
    }

    /**
     * 更新ui
     * @param itemData
     */
    public abstract void updateView(BaseItemData itemData);
}
