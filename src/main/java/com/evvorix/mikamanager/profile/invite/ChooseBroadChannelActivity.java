/*
 * Lists broadband channel companies so the user can pick one, then opens MyCodeActivity with code
 * type 6 and the chosen CompanyInfo. onCreate sets up a list with pull-down only and requests page
 * 1 with a limit of 50. On success, a refresh result is stored for item taps, and updateView then
 * either shows the list, shows the empty and contact-service state, or opens the only company
 * directly and closes this screen. Tapping the no-company tip opens the dialer with the service
 * number.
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
import com.evvorix.mikamanager.profile.MyCodeActivity;
import com.evvorix.mikamanager.profile.adapter.CompanyRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.addinfo.data.BaseListResult;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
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

/**
 * 公司列表界面
 */
public class ChooseBroadChannelActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

    /**
     * Sent as the request's "limit".
     */
    public static final int PAGE_SIZE = 50;

    @BindView(R.id.iprv_company_list)
    PullToRefreshRecyclerView pullListView;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;

    @BindView(R.id.tv_choose_tips)
    TextView mChooseTips;

    @BindView(R.id.tv_no_company_tips2)
    TextView mNoCompanyTips;

    @BindView(R.id.rl_no_company_container)
    RelativeLayout mNoCompanyContainer;


    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * Reset to 1 on every refresh; it only grows on a load-more success.
     */
    private int currentPage = 1;

    CompanyRecyclerViewAdapter recyclerViewAdapter;

    /**
     * onItemClick reads from this by position, so it must match the rows the adapter shows after a
     * refresh.
     */
    private BaseListResult<CompanyInfo> listResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_choose_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_my_company_choose));
        ButterKnife.bind(this);
        initDetailsListVew();
        requestCompanyList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);

    }


    private void initDetailsListVew() {
        recyclerViewAdapter = new CompanyRecyclerViewAdapter(this, null);
        // Only pull-down is enabled, and onPullUpToRefresh is empty, so load-more never runs from
        // the list.
        pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);

        // The service_number string is parsed as HTML, so any markup in it styles the tip text.
        mNoCompanyTips.setText(Html.fromHtml(getResources().getString(R.string.service_number)));
    }


    /**
     * Empty results hide the list and tip and show the no-data and contact-service containers.
     */
    private void updateView(BaseListResult<CompanyInfo> baseListResult, int upateType) {
        if (baseListResult == null || baseListResult.getData() == null || baseListResult.getData().size() == 0) {
            pullListView.setVisibility(View.GONE);
            mChooseTips.setVisibility(View.GONE);
            mNoDataContainer.setVisibility(View.VISIBLE);
            mNoCompanyContainer.setVisibility(View.VISIBLE);
            return;
        }

        // The adapter is filled before the single-item check, so the list holds the data even when
        // the screen is about to close.
        if (upateType == UPDATE_TYPE_REFRESH) {
            recyclerViewAdapter.updateData(baseListResult.getData());
        }

        // When exactly one company comes back, the choice is skipped. For example, with data of
        // size 1, MyCodeActivity opens with that company and this activity finishes; return keeps
        // the visibility code from running.
        if (baseListResult.getData().size() == 1) {
            CompanyInfo companyInfo = baseListResult.getData().get(0);
            Intent intent = new Intent(this, MyCodeActivity.class);
            intent.putExtra("companyInfo",companyInfo);
            intent.putExtra("codeType",6);
            this.startActivity(intent);
            this.finish();
            return;
        }

        // Visibility follows the adapter's count rather than this result's size.
        if (recyclerViewAdapter != null && recyclerViewAdapter.getCount() != 0) {
            mNoDataContainer.setVisibility(View.GONE);
            mNoCompanyContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            mChooseTips.setVisibility(View.VISIBLE);
        } else {
            mNoDataContainer.setVisibility(View.VISIBLE);
            mNoCompanyContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            mChooseTips.setVisibility(View.GONE);
        }
    }


    private void requestCompanyList(final int requestType, int pageNum, int pageSize) {

        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("page", pageNum);
        param.put("limit", pageSize);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        showLoadingDialog();
        Call<BaseListResult<CompanyInfo>> call = XTRetrofit.getTargetService(ProfileService.class).getBroadbandChannelList(requestBody);
        enqueue(call, new SimpleCallback<BaseListResult<CompanyInfo>>(ChooseBroadChannelActivity.this) {

            @Override
            public void onRequestSuccess(Response<BaseListResult<CompanyInfo>> response, BaseListResult<CompanyInfo> result) {
                // A null result or null data leaves the screen as it is. An empty but non-null
                // list goes on to updateView and shows the empty state.
                if (result == null || result.getData() == null) {
                    dismissLoadingDialog();
                    return;
                }

                // Only refresh results are stored for taps; currentPage++ in the other branch is
                // the only place it grows.
                if (requestType == UPDATE_TYPE_REFRESH) {
                    listResult = result;
                } else {
                    currentPage++;
                }
                updateView(result, requestType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseListResult<CompanyInfo>> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                // A failure is shown as an empty refresh: the list and tip are hidden, and both
                // containers appear.
                updateView(null, UPDATE_TYPE_REFRESH);
            }
        });
    }


    @OnClick({R.id.tv_no_company_tips2})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_company_tips2:
                callPhone(getString(R.string.service_number_text));
                break;
        }
    }


    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call, so
        // it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Uses the "tel:" scheme so the dialer accepts the number.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public void onPullDownToRefresh() {
        // Passes currentPage as it stands at this moment, because requestCompanyList resets it
        // only after it has been taken as the page number.
        requestCompanyList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {

    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Ignores taps when nothing is stored or the position falls outside the stored list.
        if (listResult == null || listResult.getData() == null || listResult.getData().size() == 0 || position >= listResult.getData().size()) {
            return;
        }

        CompanyInfo companyInfo = listResult.getData().get(position);
        Intent intent = new Intent(this, MyCodeActivity.class);
        intent.putExtra("companyInfo",companyInfo);
        intent.putExtra("codeType",6);
        // Unlike the single-result path, this activity stays open, so pressing back returns to the
        // list.
        this.startActivity(intent);

    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Ends the pull animation each time the loading dialog closes.
        pullListView.onRefreshComplete();
    }

}
