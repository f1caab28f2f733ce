/*
 * Footer view whose single int state chooses one of three looks: a spinner with loading text, an
 * end message with text only, or a fully collapsed row. getState reports the last value set.
 */
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvorix.mikamanager.R;

/**
 * Footer row of a PullToRefreshRecyclerView: a spinner while the next page loads, a "no more"
 * line once the last page is shown, and nothing otherwise.
 */
public class LoadingMoreFooter extends LinearLayout {

    /**
     * Only 0 and 2 have their own look; 1 and any unknown value fall through to the hidden case.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar progressBar;
    private final TextView textView;
    private int state;

    public LoadingMoreFooter(Context context) {
        this(context, null);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 10dp converted to pixels, for example 20px at density 2.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        // The padding on the left separates the text from the spinner before it.
        textView.setPadding(padding, padding, 0, padding);
        addView(textView);
        // The footer starts hidden and takes no room until it is set to loading or no-more.
        setState(STATE_COMPLETE);
    }

    public void setState(int state) {
        // The raw value is stored even when unknown, so getState returns it while the view shows
        // the hidden look.
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.tiger_listview_loading);
                setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.tiger_nomore_loading);
                setVisibility(View.VISIBLE);
                break;
            default:
                // A recycler view still lays out gone rows, so the children go too and the row
                // takes no height.
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                setVisibility(View.GONE);
                break;
        }
    }

    public int getState() {
        return state;
    }
}
