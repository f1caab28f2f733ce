/*
 * Shows two paged, pull-to-refresh lists of proxy records, one for each radio tab, and filters
 * both by a time range and a phone number. The visible tab decides which list a refresh, a search
 * or a new time range reloads. The request methods build a JSON body with page, limit, mobile and,
 * when both are set, startTime and endTime, and send it through ProfileService. A single
 * currentPage is shared by both tabs: a refresh resets it to 1, and each successful response
 * increments it. The update methods then replace or append adapter data, turn off pull-up once
 * past the last page, and swap in an empty-state view when there are no rows. The user's role
 * decides whether the tab row is shown and which list loads first.
 */
package com.evvorix.mikamanager.profile.proxy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.app.MikaApplication;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.profile.MyCodeActivity;
import com.evvorix.mikamanager.profile.invite.MyInviteListActivity;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.profile.proxy.data.MyProxyInfoList;
import com.evvorix.mikamanager.profile.proxy.data.MyProxyInfoListWapper;
import com.evvorix.mikamanager.profile.proxy.data.SecondProxyInfo;
import com.evvorix.mikamanager.profile.proxy.data.SecondProxyInfoList;
import com.evvorix.mikamanager.profile.proxy.data.SecondProxyInfoListWapper;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.MikaDateUtils;
import com.evvorix.mikamanager.widget.SearchPhonePopwindow;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的米代理页面
 */
public class MyProxyListActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be read before that
     * call.
     */
    @BindView(R.id.rl_distribution_type_container)
    RelativeLayout mDistributeContainer;
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.iprv_proxy_list)
    PullToRefreshRecyclerView pullListView;
    @BindView(R.id.iv_time_filter)
    ImageView mTimeFilter;
    @BindView(R.id.tv_time_filter)
    TextView mTimeTV;
    @BindView(R.id.tv_search)
    TextView mSearchTV;
    @BindView(R.id.rg_tab_group)
    RadioGroup mTabGroup;

    @BindView(R.id.rb_second_distribution)
    RadioButton mSecondDistributeRB;
    @BindView(R.id.rb_third_distribution)
    RadioButton mThirdDistributeRB;

    @BindView(R.id.rl_second_proxy_container)
    RelativeLayout mSecondContainer;
    @BindView(R.id.rl_second_no_data_container)
    RelativeLayout mSecNoDataContainer;
    @BindView(R.id.iprv_second_proxy_list)
    PullToRefreshRecyclerView secondPullListView;

    @BindView(R.id.rl_third_proxy_container)
    RelativeLayout mThirdContainer;

    /**
     * Callbacks compare request types by value: 1 replaces a list, and any other value appends to
     * it.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * The page the next request will send. It is shared by both tabs: a refresh sets it to 1, and
     * a successful response raises it, so after page 1 loads it holds 2.
     */
    private int currentPage = 1;
    /**
     * Sent as "limit" with every request.
     */
    public static final int PAGE_SIZE = 10;
    MyProxyRecyclerViewAdapter recyclerViewAdapter;
    SecondProxyRecyclerViewAdapter secondProxyRecyclerViewAdapter;
    /**
     * The response from the last refresh of the third list. Load-more appends new rows into its
     * list and reads its page count from it.
     */
    private MyProxyInfoListWapper myProxyInfoListWapper;
    private SecondProxyInfoListWapper secondProxyInfoListWapper;
    /**
     * When either time is null or empty, the requests send no time range at all.
     */
    private String startTime;
    private String endTime;
    /**
     * The phone filter from the search popup. It stays set for later refreshes and pages until a
     * search with an empty phone replaces it.
     */
    private String mobile;
    private SearchPhonePopwindow phonePopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, because bind looks up the views inside it.
        setContentView(R.layout.my_proxy_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_my_mi_proxy));
        // Binding must come before initDetailsListVew, which uses the bound fields.
        ButterKnife.bind(this);
        initDetailsListVew();
    }

    private void initDetailsListVew() {
        UserInfo userInfo = MikaApplication.getUserInfo(this);
        // Switching tabs swaps the visible container and reloads the newly shown list from its
        // first page.
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both request methods also reset the page on a refresh, so the new tab never
                // continues the other tab's page count.
                currentPage = 1;
                switch (checkedId) {
                    case R.id.rb_second_distribution:
                        mSecondContainer.setVisibility(View.VISIBLE);
                        mThirdContainer.setVisibility(View.GONE);

                        requestSecondProxyList(UPDATE_TYPE_REFRESH, PAGE_SIZE, startTime, endTime, mobile);
                        break;
                    case R.id.rb_third_distribution:
                        mSecondContainer.setVisibility(View.GONE);
                        mThirdContainer.setVisibility(View.VISIBLE);

                        requestMyProxyList(UPDATE_TYPE_REFRESH, PAGE_SIZE, startTime, endTime, mobile);
                        break;
                }
            }
        });

        // The adapter starts with no data, and updateView fills it after the first response.
        recyclerViewAdapter = new MyProxyRecyclerViewAdapter(this,null);
        // BOTH enables pull-down refresh and pull-up load-more. updateView narrows this to
        // pull-down only once the last page is reached.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        // Both lists share this listener. The pull handlers choose which request to send from the
        // checked tab, not from the list that was pulled.
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);

        secondProxyRecyclerViewAdapter = new SecondProxyRecyclerViewAdapter(this,null);
        secondPullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration secondListDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        secondPullListView.addItemDecoration(secondListDecoration);
        secondPullListView.setOnRefreshListener(this);
        secondPullListView.setAdapter(secondProxyRecyclerViewAdapter);
        // Only the second list reacts to item taps, which is why onItemClick reads from the second
        // adapter.
        secondPullListView.setOnItemClickListener(this);

        // Without user info, no list request starts here, and the tab row keeps its layout
        // visibility.
        if(userInfo == null)
            return;
        // The tab row is hidden for role 0, and for role 1 when the manager role id is "1". Any
        // other combination shows it.
        if(userInfo.getUserRole() == 0){
            dismissSecondMerchant();
        }else if(userInfo.getUserRole() == 1 &&  !TextUtils.isEmpty(userInfo.getManagerRoleId()) && "1".equals(userInfo.getManagerRoleId())){
            dismissSecondMerchant();
        }else{
            showSecondMerchant();
        }
    }

    /**
     * 显示普通代理界面
     */
    private void showSecondMerchant(){
        // Unlike the other path, this one requests the second list directly instead of relying on
        // the group listener.
        mThirdDistributeRB.setChecked(false);
        mThirdDistributeRB.setText(R.string.third_distribution2);
        getNavigationBar().setMiddleText(getString(R.string.mika_my_mi_proxy));

        mDistributeContainer.setVisibility(View.VISIBLE);
        requestSecondProxyList(UPDATE_TYPE_REFRESH, PAGE_SIZE, startTime, endTime, mobile);
    }

    private void dismissSecondMerchant(){
        // When this changes the button's state, the group listener set earlier fires, showing the
        // third container and loading its list. That is why the listener is attached before this
        // call.
        mThirdDistributeRB.setChecked(true);
        mDistributeContainer.setVisibility(View.GONE);
        getNavigationBar().setMiddleText(getString(R.string.mika_my_mi_proxy2));
    }

    @OnClick({R.id.iv_time_filter,R.id.btn_invite, R.id.tv_search})
    void onClick(View view) {
        // The ids handled here match the three views that the binder wires to onClick.
        switch (view.getId()){
            case R.id.iv_time_filter:
                Intent intent = new Intent(this, TimePickerActivity.class);
                // Only resultCode is checked in onActivityResult, so this request code carries no
                // meaning there.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_invite:
                sellerPage();
                break;
            case R.id.tv_search:
                showInputNum();
                break;
        }
    }

    private void showInputNum(){
        phonePopwindow = new SearchPhonePopwindow(MyProxyListActivity.this, new SearchPhonePopwindow.OnSearchListener() {
            @Override
            public void onSearch(String phone) {
                // An empty phone clears the filter and restores the plain label. Otherwise the
                // number is shown in a coloured span after the label text.
                mobile = phone;
                if(TextUtils.isEmpty(phone)) {
                    mSearchTV.setText(getString(R.string.search_by_phone));
                }else{
                    mSearchTV.setText(Html.fromHtml(getString(R.string.search_by_phone_detail)+"<font color='#f76222'>"+phone+"</font>"));
                }
                // A search reloads the list of whichever tab is showing.
                requestProxyList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE, startTime, endTime, mobile);
            }
        });
        // The popup opens below the navigation bar.
        phonePopwindow.showAsDropDown(getNavigationBar(),0,0);
    }

    private void sellerPage(){
        Intent intent = new Intent(this, MyCodeActivity.class);
        // On the second tab, three checks run in order: user info must exist, the role must be
        // exactly 1, and the approve status must be exactly 40. The first failure shows its own
        // toast and returns without opening the code page.
        if(mSecondDistributeRB.isChecked()) {

            UserInfo userInfo = MikaApplication.getUserInfo(this);
            if(userInfo ==null){
                ToastUtils.showToast(this, R.string.data_error);
                return;
            }
            if(userInfo.getUserRole() !=1){
                ToastUtils.showToast(this, R.string.mananger_only);
                return;
            }
            if(userInfo.getApproveStatus() != 40){
                ToastUtils.showToast(this, R.string.unpass);
                return;
            }
            intent.putExtra("codeType", 4);
        }else{
            // The third tab opens the code page with codeType 2 and no checks.
            intent.putExtra("codeType", 2);
        }
        startActivity(intent);
    }

    //米代理列表
    private void updateView(MyProxyInfoList proxyInfoList, int upateType){
        // A null list leaves everything unchanged, including the pull mode and the empty-state
        // view.
        if(proxyInfoList == null || proxyInfoList.getProxyInfoList() == null)
            return;

        // A refresh replaces the adapter data. Load-more adds the new rows to both the stored
        // wrapper's list and the adapter.
        if(upateType == UPDATE_TYPE_REFRESH){
            recyclerViewAdapter.updateData(proxyInfoList.getProxyInfoList());
        }else{
            myProxyInfoListWapper.getMyProxyInfoList().getProxyInfoList().addAll(proxyInfoList.getProxyInfoList());
            recyclerViewAdapter.appendData(proxyInfoList.getProxyInfoList());
        }

        //禁止上拉事件
        if (currentPage>myProxyInfoListWapper.getMyProxyInfoList().getPages()){
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }else{
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        }
        // The empty-state view replaces the list whenever the adapter holds no rows, including
        // after a refresh that returns an empty list.
        if(recyclerViewAdapter == null || recyclerViewAdapter.getCount() == 0){
            mNoDataContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        }else{
            mNoDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
        }
    }

    //普通代理列表
    private void updateSecondView(SecondProxyInfoList proxyInfoList, int upateType){
        // Mirrors updateView for the second list, using the second wrapper and the second no-data
        // view.
        if(proxyInfoList == null || proxyInfoList.getProxyInfoList() == null)
            return;

        if(upateType == UPDATE_TYPE_REFRESH){
            secondProxyRecyclerViewAdapter.updateData(proxyInfoList.getProxyInfoList());
        }else{
            secondProxyInfoListWapper.getSecondProxyInfoList().getProxyInfoList().addAll(proxyInfoList.getProxyInfoList());
            secondProxyRecyclerViewAdapter.appendData(proxyInfoList.getProxyInfoList());
        }

        //禁止上拉事件
        if (currentPage>secondProxyInfoListWapper.getSecondProxyInfoList().getPages()){
            secondPullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }else{
            secondPullListView.setMode(IPullToRefreshView.Mode.BOTH);
        }
        if(secondProxyRecyclerViewAdapter == null || secondProxyRecyclerViewAdapter.getCount() == 0){
            mSecNoDataContainer.setVisibility(View.VISIBLE);
            secondPullListView.setVisibility(View.GONE);
        }else{
            mSecNoDataContainer.setVisibility(View.GONE);
            secondPullListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Month mode parses the picked "yyyy-MM" value and widens it to the first and last day of
        // that month. The results are formatted as "yyyy-MM-dd" with no time part.
        if(resultCode == TimePickerActivity.RESULT_CODE_MONTH){
            Date date = DateUtils.string2Date(data.getStringExtra("startTime"),"yyyy-MM");
            Date startDate = MikaDateUtils.getSupportBeginDayofMonth(date);
            Date endDate = MikaDateUtils.getSupportEndDayofMonth(date);

            startTime = DateUtils.date2String(startDate, new SimpleDateFormat("yyyy-MM-dd"));
            endTime = DateUtils.date2String(endDate, new SimpleDateFormat("yyyy-MM-dd"));

            mTimeTV.setText(startTime+" ~ "+endTime);
            // currentPage is passed here, but a refresh resets the page to 1 anyway.
            requestProxyList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE, startTime, endTime, mobile);
        }else if(resultCode == TimePickerActivity.RESULT_CODE_DAY){
            // Day mode adds start-of-day and end-of-day times, so that both picked days fall
            // wholly inside the range.
            startTime = data.getStringExtra("startTime")+" 00:00:00";
            endTime = data.getStringExtra("endTime")+" 23:59:59";
            requestProxyList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE, startTime, endTime, mobile);
            mTimeTV.setText(startTime+" ~ "+endTime);
        }else if(resultCode == TimePickerActivity.RESULT_CODE_EMPTY){
            // Empty times make the request methods leave out both time keys. The time label is not
            // changed here.
            startTime = "";
            endTime = "";
            requestProxyList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE, startTime, endTime, mobile);
        }
    }

    /**
     * 米代理接口
     * 普通代理接口
     */
    private void requestProxyList(final int requestType, int pageNum, final int pageSize, String startTime, String endTime, String mobile){
        // The second tab is chosen when its button is checked, and the third list otherwise. The
        // page sent is read from currentPage inside the called method, not from pageNum.
        if(mSecondDistributeRB.isChecked()){
            requestSecondProxyList(requestType, pageSize, startTime, endTime, mobile);
        }else{
            requestMyProxyList(requestType, pageSize, startTime, endTime, mobile);
        }
    }

    /**
     * 米代理接口
     */
    private void requestMyProxyList(final int requestType, int pageSize, String startTime, String endTime, String mobile){
        // A refresh starts again from page 1, while load-more sends the page left by the last
        // successful response.
        if(requestType == UPDATE_TYPE_REFRESH){
            currentPage = 1;
        }
        showLoadingDialog();
        Map<String,Object> param =new HashMap<>();
        param.put("page",currentPage);
        param.put("limit",pageSize);
        param.put("mobile",mobile);
        // The range is sent only when both ends are non-empty, so a half-set range counts as no
        // filter.
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            param.put("startTime", startTime);
            param.put("endTime", endTime);
        }
        JSONObject jsonObject = new JSONObject(param);
        // The map is serialised to JSON and sent as an application/json body.
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<MyProxyInfoListWapper> call = XTRetrofit.getTargetService(ProfileService.class).getMyProxyList(requestBody);
        enqueue(call, new SimpleCallback<MyProxyInfoListWapper>(this) {
            @Override
            public void onRequestSuccess(Response<MyProxyInfoListWapper> response, MyProxyInfoListWapper result) {
                // A null result or list ends the callback here, before the page counter or any
                // view changes.
                if(result == null || result.getMyProxyInfoList() == null) {
                    return;
                }

                if(requestType == UPDATE_TYPE_REFRESH) {
                    // The wrapper is replaced only on a refresh, so load-more depends on an
                    // earlier successful refresh of the same list.
                    myProxyInfoListWapper = result;
                }
                // The increment happens before updateView so that the last-page test compares the
                // next page number with the page count.
                currentPage++;
                updateView(result.getMyProxyInfoList(), requestType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<MyProxyInfoListWapper> response) {
                super.onRequestError(code, message, response);
                // Dismissing the loading dialog also ends both pull indicators, through the
                // override below.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 普通代理接口
     */
    private void requestSecondProxyList(final int requestType, int pageSize, String startTime, String endTime, String mobile){
        // This follows the same page reset, request parameters and success handling as
        // requestMyProxyList, but for the second list and its wrapper.
        if(requestType == UPDATE_TYPE_REFRESH){
            currentPage = 1;
        }
        showLoadingDialog();
        Map<String,Object> param =new HashMap<>();
        param.put("page", currentPage);
        param.put("limit", pageSize);
        param.put("mobile", mobile);
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            param.put("startTime", startTime);
            param.put("endTime", endTime);
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<SecondProxyInfoListWapper> call = XTRetrofit.getTargetService(ProfileService.class).getSecondProxyList(requestBody);
        enqueue(call, new SimpleCallback<SecondProxyInfoListWapper>(this) {
            @Override
            public void onRequestSuccess(Response<SecondProxyInfoListWapper> response, SecondProxyInfoListWapper result) {
                if(result == null || result.getSecondProxyInfoList() == null) {
                    return;
                }

                if(requestType == UPDATE_TYPE_REFRESH) {
                    secondProxyInfoListWapper = result;
                }
                currentPage++;
                updateSecondView(result.getSecondProxyInfoList(), requestType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<SecondProxyInfoListWapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        // A pull-down on either list refreshes the list of the tab that is currently checked.
        requestProxyList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE, startTime, endTime, mobile);
    }

    @Override
    public void onPullUpToRefresh() {
        // Load-more sends the current value of currentPage for the checked tab.
        requestProxyList(UPDATE_TYPE_LOAD_MORE, currentPage, PAGE_SIZE, startTime, endTime, mobile);
    }

    @Override
    public void dismissLoadingDialog() {
        // Both pull indicators are reset, whichever list made the request, so neither stays in its
        // refreshing state.
        super.dismissLoadingDialog();
        pullListView.onRefreshComplete();
        secondPullListView.onRefreshComplete();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The position indexes the second adapter, the only list with this listener attached.
        SecondProxyInfo secondProxyInfo = secondProxyRecyclerViewAdapter.getItem(position);
        Intent intent = new Intent(this, MyInviteListActivity.class);
        // The record's user name is passed as the "mobile" extra, together with its merchant id.
        intent.putExtra("mobile", secondProxyInfo.getUserName());
        intent.putExtra("merchantId", secondProxyInfo.getMerchantId());
        startActivity(intent);
    }
}
