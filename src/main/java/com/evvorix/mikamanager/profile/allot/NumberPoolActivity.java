/*
 * Shows a number pool split into filter tabs, collects the numbers the user ticks, and submits
 * them as one allocation between a manager and a seller. initView reads the mode and parties from
 * the intent, sets the title and builds one NumberChooseFragment per filter label.
 * NumberCheckedEvent posts arriving through EventBus update the shared selectedNumbers list, the
 * allot button and the counter text. Tapping allot opens a confirmation dialog whose confirm runs
 * requestAllot, and a successful response shows a result dialog whose dismissal returns a success
 * code and finishes. The search row opens a search screen, and the keyword it returns reloads the
 * current tab.
 */
package com.evvorix.mikamanager.profile.allot;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.data.BaseResult;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.allot.data.AllotRecordInfo;
import com.evvorix.mikamanager.profile.allot.data.AllotResultInfo;
import com.evvorix.mikamanager.profile.allot.data.AllotSellerInfo;
import com.evvorix.mikamanager.profile.allot.data.PoolNumberInfo;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.viewpager.TGFragmentPagerAdapter;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选号列表的界面
 */
public class NumberPoolActivity extends BaseActivity {
    @BindView(R.id.tgp_choose_num_container)
    TGPagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.vp_choose_num_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_search)
    TextView searchTV;
    @BindView(R.id.tv_selected_text)
    TextView selectedTextTV;
    @BindView(R.id.btn_allot)
    Button allotBtn;
    private ArrayList<Fragment> fragments;
    /**
     * Starts null and is created on the first checked-number event. Each number string appears in
     * it at most once, and it feeds the counter, the dialogs and the request's numList.
     */
    List<PoolNumberInfo> selectedNumbers;
    //  分配模式：1-管理员分配给销售员，其他-销售员分配给管理员
    private int assignMode;
    /**
     * Counterparty data from the caller. The title, the search pool id, both dialog texts and the
     * request's merchantId read from it.
     */
    private AllotSellerInfo sellerInfo;
    private AllotRecordInfo recordInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_pool_activity);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without this, onNumberSelectChanged never receives
        // events.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // When the extra is absent the mode defaults to 1, manager to seller.
        assignMode = getIntent().getIntExtra("assign_mode", 1);
        sellerInfo =(AllotSellerInfo) getIntent().getSerializableExtra("allot_seller_info");
        recordInfo =(AllotRecordInfo) getIntent().getSerializableExtra("allot_record_info");
        if(assignMode ==1){
            getNavigationBar().setMiddleText(getResources().getString(R.string.manager)
                    +getResources().getString(R.string.seller_pool,MikaAuthorization.getUserInfo(this).getUserName()));
        }else{
            // In any other mode the title names the seller from sellerInfo, falling back to the
            // record's allot target; if both are empty the title is not set here.
            if(sellerInfo!=null&&!TextUtils.isEmpty(sellerInfo.getName())){
                getNavigationBar().setMiddleText(getResources().getString(R.string.seller)+getResources().getString(R.string.seller_pool,sellerInfo.getName()));
            }else{
                if(recordInfo!=null&&!TextUtils.isEmpty(recordInfo.getAllotTarget())){
                    getNavigationBar().setMiddleText(getResources().getString(R.string.seller)+getResources().getString(R.string.seller_pool,recordInfo.getAllotTarget()));
                }
            }
        }

        fragments = new ArrayList<>();
        pagerSlidingTabStrip.setAverageTabAuto(false);
        pagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_28pt));
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.color_val_3dc6b6));
        pagerSlidingTabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.margin_val_6px));
        // Zero is a fully transparent color, which hides the underline and the tab dividers.
        pagerSlidingTabStrip.setUnderlineColor(0);
        pagerSlidingTabStrip.setDividerColor(0);
        pagerSlidingTabStrip.setTabPaddingLeftRight(getResources().getDimensionPixelSize(R.dimen.margin_val_20px));
        pagerSlidingTabStrip.setTextColor(getResources().getColor(R.color.color_val_888888));
        pagerSlidingTabStrip.setHighLightTextColor(getResources().getColor(R.color.color_val_3dc6b6));
        fragments.clear();
        // The tab labels also drive the number filters. The first tab gets an empty prefix, the
        // second a fixed "133" instead of its label, and each later tab uses its own label as
        // prefix. For example, with four labels, tabs 2 and 3 filter by labels[2] and labels[3].
        String[] filters = getResources().getStringArray(R.array.number_filter);
        for(int i=0;i<filters.length;i++){
            NumberChooseFragment chooseNumFragment = new NumberChooseFragment();
            if(i==0){
                chooseNumFragment.setNumStart("");
            }else if(i==1){
                chooseNumFragment.setNumStart("133");
            }else{
                chooseNumFragment.setNumStart(filters[i]);
            }
            fragments.add(chooseNumFragment);
        }
        viewPager.setAdapter(new PagerAdapter(getFragmentManager(),fragments));
        viewPager.setCurrentItem(0);
        // Setting the limit to the tab count keeps every tab's fragment in memory while the user
        // pages between tabs.
        viewPager.setOffscreenPageLimit(filters.length);
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    //选中号码变化的处理
    @Subscribe
    public void onNumberSelectChanged(NumberCheckedEvent checkedEvent) {
        if (getSelectedNumbers() == null) {
            selectedNumbers = new ArrayList<>();
        }
        // A checked number is added only when no entry has the same number string, so a repeated
        // event for one number is not counted twice.
        if (checkedEvent.getNumberInfo().isChecked()) {
            if (!isContainNum(selectedNumbers,checkedEvent.getNumberInfo().getNumber())) {
                selectedNumbers.add(checkedEvent.getNumberInfo());
            }
        } else {
            // Removal uses List.remove, which matches by the object's equals, while the add path
            // above matches by number string.
            selectedNumbers.remove(checkedEvent.getNumberInfo());
        }

        // Example: ticking two numbers gives size 2, which enables the button and shows 2 in the
        // counter. Unticking both brings the size back to 0 and disables the button.
        if (selectedNumbers.size() > 0) {
            allotBtn.setEnabled(true);
        } else {
            allotBtn.setEnabled(false);
        }
        selectedTextTV.setText(Html.fromHtml(getResources().getString(R.string.selected_num,selectedNumbers.size())));
    }

    /**
     * Matches on number strings. A null or empty list yields false, and number must not be null
     * because equals is called on it.
     */
    boolean isContainNum(List<PoolNumberInfo> selectedNumbers,String number) {
        if(selectedNumbers==null||selectedNumbers.size()==0)
            return false;
        for (PoolNumberInfo numberInfo:selectedNumbers) {
            if(number.equals(numberInfo.getNumber())){
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the selected entries to their number strings in list order. Returns null, not an empty
     * list, when no number has ever been selected.
     */
    public List<String> getSelectedNumber(){
        List<String> selectedList = new ArrayList<>();
        if(selectedNumbers==null)
            return null;
        for(int i=0;i<selectedNumbers.size();i++){
            selectedList.add(selectedNumbers.get(i).getNumber());
        }
        return selectedList;
    }

    //点击处理
    @OnClick({R.id.btn_allot, R.id.rl_search_container})
    void onClick(View view) {
        // Clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.btn_allot://分配
                showConfirmDialog();
                break;
            case R.id.rl_search_container://搜索
                openSearchPage();
                break;
        }
    }

    private void openSearchPage() {
        // With no stored user info, the search screen does not open.
        if (MikaAuthorization.getUserInfo(this) == null) {
            return;
        }
        Intent intent = new Intent(this, SearchPoolNumberActivity.class);
        intent.putExtra("key_word",searchTV.getText().toString());
        // In manager mode the search uses the current user's virtual pool; otherwise the seller's
        // id is passed as the pool id.
        if(assignMode==1){
            intent.putExtra("virtual_pool_id",MikaAuthorization.getUserInfo(this).getVirtualPoolId());
        }else {
            intent.putExtra("virtual_pool_id",sellerInfo.getId());
        }
        // The keyword comes back through onActivityResult under the same key_word extra.
        startActivityForResult(intent,ActivityRequestCode.REQUEST_CODE_SEARCH_POOL_NUMBER);
    }

    //显示确认对话框
    private void showConfirmDialog() {
        // Only a list that was never created is caught here. After numbers have been ticked, an
        // emptied list is kept out by the disabled allot button instead.
        if (selectedNumbers==null) {
            ToastUtils.showToast(this, R.string.unselect_item);
            return;
        }

        final AllotConfirmDialog dialog = new AllotConfirmDialog(this);
        int selectCount = selectedNumbers.size();
        //判断对话框显示数据
        String poolName;
        // The pool's nickname is preferred over its name, and "--" is shown when both are empty.
        if(TextUtils.isEmpty(sellerInfo.getPoolNickName())){
            poolName=sellerInfo.getPoolName();
        }else{
            poolName = sellerInfo.getPoolNickName();
        }
        if(TextUtils.isEmpty(poolName)){
            poolName = "--";
        }
        String allotMode;
        String role;
        String allotSoure;
        String allotReceived;
        // Mode 1 shows the current user as manager-source and the seller as receiver. Any other
        // mode reverses the two, with the seller as source and the current user as receiver.
        if (getAssignMode()==1){
            allotMode = getResources().getString(R.string.allot_model_from_manager);
            role = getResources().getString(R.string.seller);
            allotSoure = getResources().getString(R.string.manager)+"-"+MikaAuthorization.getUserInfo(this).getUserName();
            allotReceived = sellerInfo.getName();
        }else{
            allotMode = getResources().getString(R.string.allot_model_from_seller);
            role = getResources().getString(R.string.manager);
            allotSoure = getResources().getString(R.string.seller)+"-"+sellerInfo.getName();
            allotReceived =  MikaAuthorization.getUserInfo(this).getUserName();
        }
        String operator =MikaAuthorization.getUserInfo(this).getUserName();

        // Newlines in the resource text become <br/>, because Html.fromHtml treats raw newlines as
        // plain whitespace. Each inserted value is wrapped by updateLetters so it is highlighted.
        dialog.setTips(Html.fromHtml(getResources().getString(R.string.allot_confirm_tips,updateLetters(""+selectCount)).replaceAll("\n","<br/>")));
        dialog.setDesc(Html.fromHtml(getResources().getString(R.string.allot_result_real_text,updateLetters(allotMode),updateLetters(allotSoure),role,updateLetters(allotReceived),updateLetters(poolName),updateLetters(operator)).replaceAll("\n", "<br/>")));
        dialog.onDialogClickListener(new AllotConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // The allot request is sent only from this confirm button; closing the dialog any
                // other way sends nothing.
                dialog.dismiss();
                requestAllot();//确定分配
            }
        });
        dialog.show();
    }

    //显示分配成功对话框
    private void showAllotSuccessDialog(AllotResultInfo resultInfo) {
        if(resultInfo==null){
            ToastUtils.showToast(this, R.string.data_error);
            return;
        }
        final AllotSuccessDialog dialog  = new AllotSuccessDialog(this);
        selectedNumbers.size();
        String allotMode;
        // The server's mode indexes the allot_mode labels, and an index past the end falls back to
        // label 0. For example, with three labels, mode 2 picks label 2 and mode 5 picks label 0.
        if(resultInfo.getAssignMode()<getResources().getStringArray(R.array.allot_mode).length){
            allotMode = getResources().getStringArray(R.array.allot_mode)[resultInfo.getAssignMode()];
        }else{
            allotMode = getResources().getStringArray(R.array.allot_mode)[0];
        }
        String allotSoure;
        String allotReceived;

        // Here the sender and receiver names come from the server result rather than local data,
        // prefixed with their role by the local mode.
        if (getAssignMode()==1){
            allotSoure = getResources().getString(R.string.manager)+"-"+resultInfo.getSenderName();
            allotReceived = getResources().getString(R.string.seller)+"-"+resultInfo.getReceiverName();
        }else{
            allotSoure = getResources().getString(R.string.seller)+"-"+resultInfo.getSenderName();
            allotReceived =  getResources().getString(R.string.manager)+"-"+resultInfo.getReceiverName();
        }
        String poolName = resultInfo.getMerchantPoolName();
        String operator =resultInfo.getCreateByName();

        int totalCount = resultInfo.getTotal();
        int successCount = resultInfo.getSuccess();
        int failedCount = resultInfo.getFail();
        dialog.setDesc(Html.fromHtml(getResources().getString(R.string.allot_success_real_text,
                updateLetters(totalCount+""),
                updateLetters(successCount+""),
                updateLetters(failedCount+""),
                updateLetters(allotMode),
                updateLetters(allotSoure),
                updateLetters(allotReceived),
                updateLetters(poolName),
                updateLetters(operator)).replaceAll("\n", "<br/>")));
        dialog.onDialogClickListener(new AllotSuccessDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }
        });
        // Every dismissal, including the one from the confirm button, sets
        // RESULT_CODE_ALLOT_SUCCESS and closes this screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(ActivityResultCode.RESULT_CODE_ALLOT_SUCCESS);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success result that carries data updates the search text and reloads the list.
        if(requestCode==ActivityRequestCode.REQUEST_CODE_SEARCH_POOL_NUMBER){
            if(resultCode==ActivityResultCode.RESULT_CODE_SEARCH_POOL_NUMBER_SUCCESS){
                if(data!=null){
                    String keyword = data.getStringExtra("key_word");
                    searchTV.setText(keyword);
                    refreshCurrentPage(keyword);
                }
            }
        }
    }

    private void refreshCurrentPage(String keyword) {
        // Only the visible tab's fragment reloads, from page 1 with the keyword as filter.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        ((NumberChooseFragment)fragment).requestPoolNumberList(1,keyword);
    }

    private class PagerAdapter extends TGFragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm, List<Fragment> pagers) {
            super(fm, pagers);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same array used to build the filters, so the title at position
            // i matches the fragment built from index i.
            return getResources().getStringArray(R.array.number_filter)[position];
        }
    }

    private void requestAllot(){
        Map<String, Object> param = new HashMap<>();// 设置参数
        // JSONObject writes numList as an array of number strings next to assignMode and
        // merchantId, and the result is sent as an application/json body.
        param.put("assignMode",assignMode);
        param.put("merchantId",sellerInfo.getBuserId());
        param.put("numList",getSelectedNumber());
        // 显示加载对话框
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<BaseResult<AllotResultInfo>> call = XTRetrofit.getTargetService(AllotService.class).allot(requestBody);

        enqueue(call, new SimpleCallback<BaseResult<AllotResultInfo>>(this) {

            @Override
            public void onRequestSuccess(Response<BaseResult<AllotResultInfo>> response, BaseResult<AllotResultInfo> result) {
                // The result dialog opens before the loading dialog closes. On error, the
                // superclass callback handles the message first, and then the loading dialog is
                // dismissed.
                showAllotSuccessDialog(result.getData());
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseResult<AllotResultInfo>> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 字体高颜色的更新
     */
    public String updateLetters(String str) {
        // A null or empty input returns null instead of markup. Any other string is wrapped in a
        // font tag with a fixed highlight color.
        if (TextUtils.isEmpty(str))
            return null;
        return "<font color ='#ed982a'>" + str + "</font>";
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    public List<PoolNumberInfo> getSelectedNumbers() {
        return selectedNumbers;
    }

    public Button getAllotBtn() {
        return allotBtn;
    }

    public TextView getSearchTV() {
        return searchTV;
    }

    public TextView getSelectedTextTV() {
        return selectedTextTV;
    }

    public void setSelectedNumbers(List<PoolNumberInfo> selectedNumbers) {
        this.selectedNumbers = selectedNumbers;
    }

    public AllotSellerInfo getSellerInfo() {
        return sellerInfo;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public int getAssignMode() {
        return assignMode;
    }

    public void setAssignMode(int assignMode) {
        this.assignMode = assignMode;
    }
}
