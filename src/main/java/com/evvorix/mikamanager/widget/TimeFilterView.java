/*
 * A three-segment today/week/month selector. The constructors inflate the segments into this
 * layout, bind them, and install an item listener that maps a touched segment to a filter
 * constant. onTouchEvent finds which segment an ACTION_UP landed in and hands it to that listener.
 * The listener calls setCurrentFilter, which restyles all three segments and notifies the
 * OnTimeChangedListener. currentType holds the last value passed to setCurrentFilter.
 */
package com.evvorix.mikamanager.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;

public class TimeFilterView extends LinearLayout {
    public static final int FILTER_TODAY = 1;
    public static final int FILTER_WEEK = 2;
    public static final int FILTER_MONTH = 3;
    /**
     * Starts at FILTER_TODAY, but no constructor calls setCurrentFilter, so no segment gets the
     * selected style until the first call.
     */
    private int currentType = FILTER_TODAY;
    @BindView(R.id.tv_today)
    TextView mTodayTV;
    @BindView(R.id.tv_week)
    TextView mWeekTV;
    @BindView(R.id.tv_month)
    TextView mMonthTV;

    /**
     * initView sets this to the segment-to-filter mapping. Replacing it through
     * setOnItemClickListener drops that mapping, and with it the restyling on touch.
     */
    private OnItemClickListener listener;
    public OnTimeChangedListener timeChangedListener;

    public TimeFilterView(Context context) {
        super(context);
        initView();
    }

    public TimeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimeFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimeFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout as a child. onTouchEvent expects child 0
        // to be a LinearLayout holding the segments.
        View view = View.inflate(getContext(), R.layout.time_filter_view_layout, this);
        ButterKnife.bind(this, view);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(View view, int position) {
                // Matching is by view id; a touched child with any other id leaves the filter
                // unchanged.
                switch (view.getId()) {
                    case R.id.tv_today:
                        // setCurrentFilter notifies timeChangedListener.
                        setCurrentFilter(FILTER_TODAY);
                        break;
                    case R.id.tv_week:
                        setCurrentFilter(FILTER_WEEK);
                        break;
                    case R.id.tv_month:
                        setCurrentFilter(FILTER_MONTH);
                        break;
                }
            }
        });
        // The empty listener still matters: registering a click listener makes this layout
        // clickable. super.onTouchEvent then claims the gesture at ACTION_DOWN, so the later
        // ACTION_UP reaches onTouchEvent.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Stores the value first. For a known constant, it gives that segment the selected drawable
     * and white text, and the other two the normal drawable and color_val_333333 text, then
     * reports the constant. Picking the current filter again still notifies. Example:
     * setCurrentFilter(FILTER_WEEK) selects the middle segment and calls onChange(2).
     */
    public void setCurrentFilter(int currentFilter) {
        currentType = currentFilter;
        switch (currentFilter) {
            case FILTER_TODAY:
                mTodayTV.setBackgroundResource(R.drawable.time_filter_left_text_bg_selected);
                mTodayTV.setTextColor(getContext().getResources().getColor(R.color.white));
                mWeekTV.setBackgroundResource(R.drawable.time_filter_middle_text_bg_normal);
                mWeekTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                mMonthTV.setBackgroundResource(R.drawable.time_filter_right_text_bg_normal);
                mMonthTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                if (timeChangedListener != null) {
                    timeChangedListener.onChange(FILTER_TODAY);
                }
                break;
            case FILTER_WEEK:
                mTodayTV.setBackgroundResource(R.drawable.time_filter_left_text_bg_normal);
                mTodayTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                mWeekTV.setBackgroundResource(R.drawable.time_filter_middle_text_bg_selected);
                mWeekTV.setTextColor(getContext().getResources().getColor(R.color.white));
                mMonthTV.setBackgroundResource(R.drawable.time_filter_right_text_bg_normal);
                mMonthTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                if (timeChangedListener != null) {
                    timeChangedListener.onChange(FILTER_WEEK);
                }
                break;
            case FILTER_MONTH:
                mTodayTV.setBackgroundResource(R.drawable.time_filter_left_text_bg_normal);
                mTodayTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                mWeekTV.setBackgroundResource(R.drawable.time_filter_middle_text_bg_normal);
                mWeekTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                mMonthTV.setBackgroundResource(R.drawable.time_filter_right_text_bg_selected);
                mMonthTV.setTextColor(getContext().getResources().getColor(R.color.white));
                if (timeChangedListener != null) {
                    timeChangedListener.onChange(FILTER_MONTH);
                }
                break;
            // Any other value is still stored in currentType, but no segment is restyled and the
            // listener is not called.
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (this.getChildCount() > 0) {
                    // The loop index over this container's children becomes the position passed to
                    // the item listener.
                    LinearLayout mContainerLL = (LinearLayout) this.getChildAt(0);
                    float x = event.getX();
                    float y = event.getY();
                    Rect rect = new Rect();
                    for (int i = 0; i < mContainerLL.getChildCount(); i++) {
                        // Each child's hit rect is tested against the event point, truncated to
                        // int.
                        mContainerLL.getChildAt(i).getHitRect(rect);
                        if (rect.contains((int) x, (int) y)) {
                            // With no listener set, a hit is not consumed and the event goes to
                            // super. With a listener, the item callback runs before the child's
                            // own performClick, and the first matching segment ends the search.
                            if (listener != null) {
                                listener.click(mContainerLL.getChildAt(i), i);
                                mContainerLL.getChildAt(i).performClick();
                                return true;
                            }
                        }
                    }
                } else {
                    // With no inflated child, the release is consumed and nothing else happens.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void click(View view, int position);
    }

    public interface OnTimeChangedListener {
        void onChange(int type);
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setTimeChangedListener(OnTimeChangedListener listener) {
        this.timeChangedListener = listener;
    }

    public int getCurrentType() {
        return currentType;
    }
}
