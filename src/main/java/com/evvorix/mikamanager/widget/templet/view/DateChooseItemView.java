/*
 * Shows a row with a start date field and an end date field that are picked, not typed. A click on
 * either field opens ChangeDayPopwindow, preset to today and anchored to the host activity's
 * button container. The chosen date goes into that field, and rowValue then holds both fields
 * joined by a comma. The host context must be a SellerCommitAptitudeActivity.
 */
package com.evvorix.mikamanager.widget.templet.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;
import com.evvorix.mikamanager.widget.ChangeDayPopwindow;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;

import java.util.Calendar;

public class DateChooseItemView extends BaseItemView implements View.OnClickListener {

    @BindView(R.id.tv_desc_txt) TextView mDescTxt;
    @BindView(R.id.et_date_start) EditText mDateStart;
    @BindView(R.id.et_date_end) EditText mDateEnd;

    protected RelativeLayout mContainer;

    public DateChooseItemView(Context context, BaseItemData itemData) {
        super(context, itemData);
    }

    @Override
    protected void initLeftView() {
        // Inflating into this takes the place of the base label layout. The bind attaches click
        // handling for both date fields.
        View view = View.inflate(getContext(), R.layout.template_date_choose_layout, this);
        ButterKnife.bind(view);
    }

    @Override
    public void initRightView() {
        mDescTxt.setText(itemData.getRowDesc());
        // Removing the key listeners stops typing, while clicks still reach onClick.
        mDateStart.setKeyListener(null);
        mDateEnd.setKeyListener(null);
    }

    /**
     * 更新ui
     * @param itemData
     */
    @Override
    public void updateView(BaseItemData itemData){
        mDateStart.setHint(R.string.setting_feedback_hint);
    }

    @OnClick({R.id.et_date_start, R.id.et_date_end})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_date_start:
                ChangeDayPopwindow workDateDialog = new ChangeDayPopwindow(getContext());
                Calendar c = Calendar.getInstance();
                // Calendar.MONTH counts from 0, so 1 is added. The ints are added before the
                // string conversion, e.g. 2 + 1 gives "3".
                workDateDialog.setDate(c.get(Calendar.YEAR)+"",c.get(Calendar.MONTH) + 1+"",c.get(Calendar.DAY_OF_MONTH)+"");
                workDateDialog.showAtLocation(getBottomView(), Gravity.BOTTOM, 0, 0);
                workDateDialog.setBirthdayListener(new ChangeDayPopwindow.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        String workDate = year + "-"
                                + month + "-" + day;
                        mDateStart.setText(workDate+"");
                        // Both fields are re-read, so the value set here is start,end. While the
                        // end field is still empty, the value ends in a bare comma.
                        itemData.setRowValue(mDateStart.getText() + "," + mDateEnd.getText());
                    }
                });
                break;
            case R.id.et_date_end:
                ChangeDayPopwindow leaveDateDialog = new ChangeDayPopwindow(getContext());
                Calendar l = Calendar.getInstance();
                leaveDateDialog.setDate(l.get(Calendar.YEAR)+"",l.get(Calendar.MONTH) + 1+"",l.get(Calendar.DAY_OF_MONTH)+"");
                leaveDateDialog.showAtLocation(getBottomView(), Gravity.BOTTOM, 0, 0);
                leaveDateDialog.setBirthdayListener(new ChangeDayPopwindow.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        String leaveDate = year + "-"
                                + month + "-" + day;
                        mDateEnd.setText(leaveDate+"");
                        // Same joining as for the start date, keeping the order start then end.
                        itemData.setRowValue(mDateStart.getText() + "," + mDateEnd.getText());
                    }
                });
                break;
        }
    }

    // 日期弹窗依附的底部按钮容器
    private View getBottomView(){
        // Throws ClassCastException if the row sits in any other activity.
        SellerCommitAptitudeActivity activity = (SellerCommitAptitudeActivity) getContext();
        return activity.getmBtnContainer();
    }
}
