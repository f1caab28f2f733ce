/*
 * Shows a paged, pull-to-refresh list of companies and lets the user open a company's invite list,
 * dial the service number or go to the invite screen. onCreate binds the views, sets up the list
 * and requests page 1. Pull-down repeats that refresh, and pull-up asks for the page after
 * currentPage. Each reply goes through updateView, which fills or extends the adapter, picks the
 * pull mode from the page count and switches between the list and the empty containers. The
 * refresh reply's CompanyListWapper is kept and later pages are added to its list, so item clicks
 * can look up rows by position.
 */
package com.evvorix.mikamanager.profile.invite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.profile.adapter.OpenCardChannelRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.evvorix.mikamanager.profile.company.data.CompanyInfoList;
import com.evvorix.mikamanager.profile.company.data.CompanyListWapper;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class OpenCardChannelActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener{

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.iprv_company_list)
    PullToRefreshRecyclerView pullListView;
    @BindView(R.id.tv_no_company_tips2)
    TextView mNoCompanyTips;
    @BindView(R.id.rl_no_company_container)
    RelativeLayout mNoCompanyContainer;

    OpenCardChannelRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Holds the wrapper from the last successful refresh. Its company list grows with each loaded
     * page, and it backs both onItemClick and the last-page check.
     */
    private CompanyListWapper companyListWapper;
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * Last page shown. It is reset to 1 when a refresh is sent and is raised only when a load-more
     * reply succeeds.
     */
    private int currentPage = 1;
    public static final int PAGE_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_card_channel_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_my_channel));
        ButterKnife.bind(this);
        initDetailsListVew();

        requestCompanyList(UPDATE_TYPE_REFRESH, currentPage,PAGE_SIZE);
    }

    private void initDetailsListVew(){
        recyclerViewAdapter = new OpenCardChannelRecyclerViewAdapter(this, null);
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
        mNoCompanyTips.setText(Html.fromHtml(getResources().getString(R.string.service_number)));
    }

    private void updateView(CompanyInfoList companyInfoList, int upateType){
        // A null list or a null company list hides the list and returns without touching the
        // empty-state containers.
        if(companyInfoList == null || companyInfoList.getCompanyInfos() == null){
            pullListView.setVisibility(View.GONE);
            return;
        }

        if(upateType == UPDATE_TYPE_REFRESH){
            recyclerViewAdapter.updateData(companyInfoList.getCompanyInfos());
        }else {
            // Load-more adds the new rows to the stored wrapper as well as to the adapter, so the
            // positions used by onItemClick match the rows shown.
            companyListWapper.getCompanyInfoList().getCompanyInfos().addAll(companyInfoList.getCompanyInfos());
            recyclerViewAdapter.appendData(companyInfoList.getCompanyInfos());
        }

        // Example: with 3 pages, currentPage is 1 after the refresh, so both pull directions stay
        // on. After two successful load-mores currentPage is 3, which meets the page count, so
        // only pull-down remains and no request goes past the last page.
        if(currentPage >= companyListWapper.getCompanyInfoList().getPages()){
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }else {
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        }

        // An empty adapter shows both empty-state containers in place of the list.
        if(recyclerViewAdapter == null || recyclerViewAdapter.getCount() == 0){
            mNoDataContainer.setVisibility(View.VISIBLE);
            mNoCompanyContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        }else {
            mNoDataContainer.setVisibility(View.GONE);
            mNoCompanyContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
        }
    }

    private void requestCompanyList(int requestType, int pageNum, int pageSize){
        // A refresh resets currentPage before the request is sent, so even a failed refresh makes
        // paging start over from page 1.
        if(requestType == UPDATE_TYPE_REFRESH){
            currentPage = 1;
        }

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("page", pageNum);
        param.put("limit", pageSize);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        showLoadingDialog();
        Call<CompanyListWapper> call = XTRetrofit.getTargetService(ProfileService.class).getCompanyOpenCard(requestBody);

        enqueue(call, new SimpleCallback<CompanyListWapper>(this) {
            @Override
            public void onRequestSuccess(Response<CompanyListWapper> response, CompanyListWapper dataList) {
                // An empty reply returns; onRequestOver still dismisses the dialog and the pull
                // indicator.
                if(dataList == null || dataList.getCompanyInfoList() == null){
                    return;
                }

                // Only a refresh replaces the stored wrapper; a load-more reply is merged into it
                // by updateView. currentPage moves on before updateView runs, so its last-page
                // check sees the page just loaded.
                if(requestType == UPDATE_TYPE_REFRESH){
                    companyListWapper = dataList;
                }else {
                    currentPage++;
                }
                updateView(dataList.getCompanyInfoList(), requestType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<CompanyListWapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                // A failed refresh is treated as an empty refresh, which hides the list; a failed
                // load-more keeps the loaded list.
                if(requestType == UPDATE_TYPE_REFRESH){
                    updateView(null, UPDATE_TYPE_REFRESH);
                }
            }
        });
    }
    @OnClick({R.id.tv_no_company_tips2, R.id.btn_invite})
    void onClick(View v){
        switch (v.getId()){
            case R.id.tv_no_company_tips2:
                callPhone(getString(R.string.service_number_text));
                break;
            case R.id.btn_invite:
                Intent intent = new Intent(this, InviteChannelListActivity.class);
                startActivity(intent);
                break;
        }
    }
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh() {
        requestCompanyList(UPDATE_TYPE_REFRESH, 1,PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        // Asks for the page after the last one shown. currentPage itself is raised only when that
        // reply succeeds, so after a failed load-more the next pull-up asks for the same page
        // again.
        requestCompanyList(UPDATE_TYPE_LOAD_MORE, currentPage + 1,PAGE_SIZE);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Clicks are ignored until a refresh has stored a wrapper with a company list.
        if(companyListWapper == null || companyListWapper.getCompanyInfoList() == null || companyListWapper.getCompanyInfoList().getCompanyInfos() == null){
            return;
        }
        CompanyInfo companyInfo = companyListWapper.getCompanyInfoList().getCompanyInfos().get(position);
        Intent intent = new Intent(this, MyInviteListActivity.class);
        intent.putExtra("companyInfo", companyInfo);
        intent.putExtra("codeType", 3);
        startActivity(intent);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Every path that dismisses the loading dialog also ends the pull-to-refresh indicator, so
        // the list does not stay in its refreshing state.
        pullListView.onRefreshComplete();
    }
}
