/*
 * Lets the user choose either one month or a start and end day, and returns the choice to the
 * launching activity through setResult. The isMonthFilter flag picks which container is visible
 * and which text fields the confirm button reads, and the switch label toggles it. Clicks on the
 * bound views reach onClick, which opens a day or month popup that writes the picked value into
 * the tapped field as hyphen-joined text. The confirm button checks day order, adds the mode and
 * the time texts to the launching intent, and finishes with one of three result codes.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.widget.ChangeDayPopwindow;
import com.evvorix.mikamanager.widget.ChangeMonthPopwindow;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;

import java.util.Calendar;

public class TimePickerActivity extends BaseActivity {

    @BindView(R.id.rl_time_picker_day_container)
    RelativeLayout mDayContainer;
    @BindView(R.id.rl_main_container)
    RelativeLayout mMainView;
    @BindView(R.id.tv_time_picker_switch)
    TextView mSwithTV;

    @BindView(R.id.et_start_time)
    EditText mStartTimeET;
    @BindView(R.id.et_end_time)
    EditText mEndTimeET;
    @BindView(R.id.iv_time_picker_delete)
    ImageView mTimeDeleteIV;
    @BindView(R.id.rl_time_picker_month_container)
    RelativeLayout mMonthContainer;
    @BindView(R.id.et_time_picker_month)
    EditText mMonthPickerET;

    /**
     * A new popup is built on every tap; these fields keep only the most recent instance.
     */
    ChangeMonthPopwindow mChangeMonthDialog;
    ChangeDayPopwindow mChangeDayDialog;
    /**
     * True means month mode, where confirm reads only the month field; false means day mode with
     * the start and end fields. The screen starts in month mode.
     */
    private boolean isMonthFilter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_time_picker_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_time_picker));
        getNavigationBar().setRightButtonEnabled(true);
        getRightBarButton().setText(R.string.confirm);
        getRightBarButton().setTextColor(getResources().getColor(R.color.white));
        // The fields are read at click time, after ButterKnife.bind at the end of onCreate has
        // filled them.
        getRightBarButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result intent, so any extras it arrived
                // with go back to the caller along with the new ones.
                Intent intent = getIntent();
                // In day mode a failed order check returns here with no result set, and the
                // activity stays open.
                if (!isTimeFilterRight()) {
                    return;
                }
                // The mode is put before the empty checks, so even an empty result tells the
                // caller which mode was active.
                intent.putExtra("isMonthFilter", isMonthFilter);
                if (isMonthFilter) {
                    if(TextUtils.isEmpty(mMonthPickerET.getText().toString())){
                        setResult(RESULT_CODE_EMPTY, intent);
                        finish();
                        return;
                    }
                    intent.putExtra("startTime", mMonthPickerET.getText().toString());
                    setResult(RESULT_CODE_MONTH, intent);
                } else {
                    // Only the start field decides emptiness; with a start but an empty end, an
                    // empty endTime is returned under RESULT_CODE_DAY.
                    if(TextUtils.isEmpty(mStartTimeET.getText().toString())){
                        setResult(RESULT_CODE_EMPTY, intent);
                        finish();
                        return;
                    }
                    intent.putExtra("startTime", mStartTimeET.getText().toString());
                    intent.putExtra("endTime", mEndTimeET.getText().toString());
                    setResult(RESULT_CODE_DAY, intent);
                }
                finish();
            }
        });
        // Binding comes last, so the @BindView fields stay null until this line; code earlier in
        // onCreate may only touch them inside listeners.
        ButterKnife.bind(this);
    }

    /**
     * Result codes seen by the caller: 200 in day mode with startTime and endTime, 100 in month
     * mode with startTime holding the month text, 300 when the active mode's start field was
     * empty.
     */
    public static final int RESULT_CODE_DAY = 200;
    public static final int RESULT_CODE_MONTH = 100;
    public static final int RESULT_CODE_EMPTY = 300;

    @OnClick({R.id.tv_time_picker_switch, R.id.et_start_time, R.id.et_end_time, R.id.iv_time_picker_delete, R.id.et_time_picker_month})
    public void onClick(View view) {
        // Only the ids listed in @OnClick are routed here; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_time_picker_switch:
                switchTimePicker();
                break;
            // Both day fields share one handler, and the popup writes back into whichever field
            // was tapped.
            case R.id.et_start_time:
            case R.id.et_end_time:
                openChooseDayDialog(view);
                break;
            case R.id.iv_time_picker_delete:
                clearTime();
                break;
            case R.id.et_time_picker_month:
                openChooseMonthDialog(view);
                break;
        }
    }

    /**
     * Flips the mode, shows only the container for the new mode and sets the switch label to a
     * fixed text for that mode.
     */
    private void switchTimePicker() {
        if (isMonthFilter) {
            isMonthFilter = false;
            mDayContainer.setVisibility(View.VISIBLE);
            mMonthContainer.setVisibility(View.GONE);
            mSwithTV.setText("按月份选择");
        } else {
            isMonthFilter = true;
            mSwithTV.setText("按日选择");
            mDayContainer.setVisibility(View.GONE);
            mMonthContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears only the two day fields; the month field keeps its text.
     */
    private void clearTime() {
        mStartTimeET.setText("");
        mEndTimeET.setText("");
    }

    /**
     * Builds a fresh ChangeDayPopwindow, passes it today's year, month and day as strings, shows
     * it at the bottom of the main view and attaches the pick listener after showing.
     */
    private void openChooseDayDialog(final View view) {
        mChangeDayDialog = new ChangeDayPopwindow(this);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added: in March it is 2 and the string "3" is
        // passed.
        mChangeDayDialog.setDate(calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "", calendar.get(Calendar.DAY_OF_MONTH) + "");
        mChangeDayDialog.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        mChangeDayDialog.setBirthdayListener(new ChangeDayPopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                StringBuilder sb = new StringBuilder();
                // The parts are joined with hyphens exactly as given, with no padding, so month
                // "3" and day "5" make the text end in "-3-5".
                sb.append(year + "-" + month + "-" + day);
                // Only an EditText receives the text; both callers pass one of the bound
                // EditTexts.
                if (view instanceof EditText) {
                    EditText editText = (EditText) view;
                    editText.setText(sb.toString());
                }
            }
        });
    }

    private void openChooseMonthDialog(final View view) {
        mChangeMonthDialog = new ChangeMonthPopwindow(this);
        Calendar calendar = Calendar.getInstance();
        // As in the day popup, the zero-based month is raised by 1 before it is turned into a
        // string.
        mChangeMonthDialog.setDate(calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + "");
        mChangeMonthDialog.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        mChangeMonthDialog.setBirthdayListener(new ChangeMonthPopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month) {
                StringBuilder sb = new StringBuilder();
                sb.append(year + "-" + month);
                if (view instanceof EditText) {
                    EditText editText = (EditText) view;
                    editText.setText(sb.toString());
                }
            }
        });
    }

    /**
     * Only day mode is checked: both texts are passed to DateUtils.compareDate with the pattern
     * yyyy-MM-dd, and a positive result shows a toast and returns false. A zero or negative result
     * passes, and month mode always passes.
     */
    public boolean isTimeFilterRight() {
        if (!isMonthFilter) {
            int result = DateUtils.compareDate(mStartTimeET.getText().toString(), "yyyy-MM-dd",
                    mEndTimeET.getText().toString(), "yyyy-MM-dd");

            if (result > 0) {
                ToastUtils.showToast(this, "结束时间必须在开始时间之后");
                return false;
            }
        }
        return true;

    }
}
