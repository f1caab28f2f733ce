/*
 * A ViewGroup that places children left to right and wraps them onto new rows. onMeasure measures
 * the children, counts rows with the same strict fit test that onLayout uses, and sizes itself
 * from that count, using the first child's height for every row. onLayout then places the children
 * with gaps of widthOffset and heightOffset. getCheckedCellValue walks the children and joins the
 * codes of the checked FeedbackItemCell instances.
 */
package com.evvorix.mikamanager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述：反馈类型容器
 */
@SuppressLint("AppCompatCustomView")
public class FeedbackItemLayout extends ViewGroup {

    /**
     * 每行view之间的间距
     */
    private int widthOffset = 20;
    /**
     * 每行之间的高度
     */
    private int heightOffset = 20;

    public FeedbackItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackItemLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1.测量每个子view的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 2.如果当前viewGroup宽高为wrapContent,计算实际的宽高
        //模式
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        //实际宽高
        int actualW = 0;
        int actualH = 0;
        int count = getChildCount();
        // calculateRowCount reads the widths that measureChildren has just set.
        int row = calculateRowCount(widthMeasureSpec, heightMeasureSpec);
        Log.e("FeedbackItemLayout", "rowCount==" + row);
        // Returning early keeps getOneRowHeight and getRowsHeight from reading child 0 when there
        // are no children.
        if (count == 0) {
            setMeasuredDimension(0, 0);
            return;
        } else {
            // Under AT_MOST, several rows take the full offered width while a single row shrinks
            // to its content; any other mode uses the spec size as given.
            if (modeW == MeasureSpec.AT_MOST) {
                if (row > 1) {
                    actualW = MeasureSpec.getSize(widthMeasureSpec);
                } else if (row == 1) {
                    // One extra pixel so the last cell passes the strict fit test in onLayout.
                    actualW = getOneRowWidth() + 1;
                }
            } else {
                actualW = MeasureSpec.getSize(widthMeasureSpec);
            }
            // With zero padding and 40 px tall children, two rows give (40 + 20) * 2 + 20 = 140.
            // This matches onLayout, which puts row 2 at top 80 and bottom 120 and leaves a 20 px
            // gap below it.
            if (row > 1) {
                actualH = getRowsHeight(row);
            } else if (row == 1) {
                actualH = getOneRowHeight();
            }
            setMeasuredDimension(actualW, actualH);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rowIndex = 1;
        int allW = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int currW = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int cWidth = view.getMeasuredWidth();
            int cHeight = view.getMeasuredHeight();
            int cLeft, cTop, cRight, cBottom;
            // A child fits only if the space left is strictly greater than its width plus
            // widthOffset. For example, with allW 300 and three 100 px children, the first sets
            // currW to 120 and the second to 240. The third sees 60, which is not more than 120,
            // so it starts row 2 with currW 120.
            if (allW - currW > widthOffset + cWidth) {
                if (i == 0) {
                    //第一个
                    cLeft = getPaddingLeft();
                    cTop = getPaddingTop() + heightOffset;
                } else {
                    cLeft = currW + getPaddingLeft();
                    // Each row's top is stepped by this child's own height, so rows line up only
                    // when all children share one height.
                    cTop = getPaddingTop() + heightOffset + (rowIndex - 1) * (heightOffset + cHeight);
                }
                currW = currW + cWidth + widthOffset;
            } else {
                // A first child too wide to fit also lands here and starts row 2, leaving row 1
                // empty. calculateRowCount counts the same way, so the measured height includes
                // that empty row.
                rowIndex += 1;
                currW = widthOffset + cWidth;
                cLeft = getPaddingLeft();
                cTop = getPaddingTop() + heightOffset + (rowIndex - 1) * (heightOffset + cHeight);
            }
            cRight = cLeft + view.getMeasuredWidth();
            cBottom = cTop + view.getMeasuredHeight();
            view.layout(cLeft, cTop, cRight, cBottom);
        }
    }

    /**
     * 计算行数
     */
    private int calculateRowCount(int widthMeasureSpec, int heightMeasureSpec) {
        //父类给我的建议宽高(wrap_content对应AT_MOST,实际宽高需要自己计算,MATCH_PARENT对应EXACTLY,实际宽高就是测量宽高)
        int allow = MeasureSpec.getSize(widthMeasureSpec);
        int row = 1;
        int allW = allow - getPaddingLeft() - getPaddingRight();
        int currW = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int cWidth = view.getMeasuredWidth();
            if (allW - currW > widthOffset + cWidth) {
                currW = currW + cWidth + widthOffset;
            } else {
                row += 1;
                currW = widthOffset + cWidth;
            }
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
        }
        return row;
    }

    /**
     * 计算单行宽度
     */
    private int getOneRowWidth() {
        // Adds one widthOffset after every child, matching the gap that the fit test in onLayout
        // adds after each child.
        int actW = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int cWidth = view.getMeasuredWidth();
            actW = actW + cWidth + widthOffset;
        }
        return actW;
    }

    /**
     * 计算单行高度
     */
    private int getOneRowHeight() {
        int actH = getPaddingTop() + getPaddingBottom();
        View view = getChildAt(0);
        int cHeight = view.getMeasuredHeight();
        actH = actH + cHeight + 2 * heightOffset;
        return actH;
    }

    /**
     * 计算多行高度
     */
    private int getRowsHeight(int row) {
        int actH = getPaddingTop() + getPaddingBottom();
        View view = getChildAt(0);
        int cHeight = view.getMeasuredHeight();
        actH = actH + ((cHeight + heightOffset) * row + heightOffset);
        return actH;
    }

    /**
     * Codes of checked cells are appended in child order with no separator, so codes "1" and "3"
     * give "13". With no children, or none checked, the result is empty.
     */
    public String getCheckedCellValue() {
        String result = "";
        if (getChildCount() == 0) {
            return result;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof FeedbackItemCell) {
                FeedbackItemCell feedbackItemCell = (FeedbackItemCell) view;
                if (feedbackItemCell.isChecked()) {
                    stringBuffer.append(feedbackItemCell.getCode());
                }
            }
        }
        return stringBuffer.toString();
    }
}
