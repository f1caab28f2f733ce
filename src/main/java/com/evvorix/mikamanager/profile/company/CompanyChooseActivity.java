/*
 * Shows a paged list of companies for the user to choose from, fetched from ProfileService into a
 * pull-to-refresh recycler view. onCreate binds the views, sets up the list and requests page 1;
 * pulling down requests page 1 again, while pulling up requests currentPage + 1. A refresh
 * replaces the stored response and the adapter rows, and a load-more appends to both and advances
 * currentPage. updateView then sets the pull mode from the page count and switches between the
 * list and the no-data views. Tapping a row opens MyCodeActivity for that company, and tapping the
 * service tips opens the dialer.
 */
package com.evvorix.mikamanager.profile.company;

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

/**
 * 我换我的公司 选择公司列表
 *
 */
public class CompanyChooseActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.iprv_company_list)
    PullToRefreshRecyclerView pullListView;
    @BindView(R.id.tv_choose_tips)
    TextView mChooseTips;
    @BindView(R.id.tv_no_company_tips2)
    TextView mNoCompanyTips;
    @BindView(R.id.rl_no_company_container)
    RelativeLayout mNoCompanyContainer;


    /**
     * Created with no data; its rows come only from updateView.
     */
    CompanyRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Response from the last successful refresh; each load-more page is appended to its list, and
     * onItemClick indexes that list by row position, so it must stay in step with the adapter.
     */
    private CompanyListWapper companyListWapper;

    /**
     * Tags a request as replacing the list or appending to it; the tag travels through
     * requestCompanyList into updateView.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;

    /**
     * One-based number of the last page merged into the list; reset to 1 when a refresh starts and
     * raised only after a load-more succeeds.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per request, sent as "limit".
     */
    public static final int PAGE_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_choose_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_my_company_choose));
        // Must run before initDetailsListVew, which uses the bound fields.
        ButterKnife.bind(this);
        initDetailsListVew();
        requestCompanyList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);
    }

    private void initDetailsListVew() {
        recyclerViewAdapter = new CompanyRecyclerViewAdapter(this, null);
        // BOTH lets the user pull from either end until the first result sets the mode from the
        // page count.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
        // The string resource is parsed as HTML so any markup in it is rendered in the tips text.
        mNoCompanyTips.setText(Html.fromHtml(getResources().getString(R.string.service_number)));
    }

    /**
     * A null list or null item list hides the list and the tips and shows the no-data views; the
     * request error path relies on this.
     */
    private void updateView(CompanyInfoList companyInfoList, int upateType) {
        if (companyInfoList == null || companyInfoList.getCompanyInfos() == null) {
            mNoDataContainer.setVisibility(View.VISIBLE);
            mNoCompanyContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            mChooseTips.setVisibility(View.GONE);
            return;
        }
        if (upateType == UPDATE_TYPE_REFRESH) {
            recyclerViewAdapter.updateData(companyInfoList.getCompanyInfos());
        } else {
            // Appending to the stored list as well as the adapter keeps onItemClick positions
            // valid for the new rows.
            companyListWapper.getCompanyInfoList().getCompanyInfos().addAll(companyInfoList.getCompanyInfos());
            recyclerViewAdapter.appendData(companyInfoList.getCompanyInfos());
        }

        // For example, if getPages() returns 3, two load-mores take currentPage from 1 to 3, then
        // 3 >= 3 leaves only pull-down enabled.
        if (currentPage >= companyListWapper.getCompanyInfoList().getPages()) {
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        } else {
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        }
        // A refresh that returns an empty list ends here and shows the no-data views.
        if (recyclerViewAdapter == null || recyclerViewAdapter.getCount() == 0) {
            mNoDataContainer.setVisibility(View.VISIBLE);
            mNoCompanyContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            mChooseTips.setVisibility(View.GONE);
        } else {
            mNoDataContainer.setVisibility(View.GONE);
            mNoCompanyContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            mChooseTips.setVisibility(View.VISIBLE);
        }
    }

    private void requestCompanyList(final int requestType, int pageNum, int pageSize) {
        if (requestType == UPDATE_TYPE_REFRESH) {
            // Reset happens before the call and whatever its outcome, so later load-mores count
            // from page 1.
            currentPage = 1;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        // Sent as the JSON body {"page": pageNum, "limit": pageSize}.
        param.put("page", pageNum);
        param.put("limit", pageSize);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        // Each request shows the dialog; the dismissLoadingDialog override also ends the pull
        // indicator.
        showLoadingDialog();

        Call<CompanyListWapper> call = XTRetrofit.getTargetService(ProfileService.class).getCompanyList(requestBody);
        enqueue(call, new SimpleCallback<CompanyListWapper>(this) {
            @Override
            public void onRequestSuccess(Response<CompanyListWapper> response, CompanyListWapper result) {
                // An empty result returns; onRequestOver still dismisses the dialog and the pull
                // indicator.
                if (result == null || result.getCompanyInfoList() == null) {
                    return;
                }
                // Only a refresh keeps the whole response, so the page count used in updateView
                // always comes from the latest refresh.
                if (requestType == UPDATE_TYPE_REFRESH) {
                    companyListWapper = result;
                } else {
                    // Raised only on success, so after a failed load-more the next pull asks for
                    // the same page again.
                    currentPage++;
                }
                updateView(result.getCompanyInfoList(), requestType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<CompanyListWapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                // A failed refresh is shown as a refresh with no data; a failed load-more keeps
                // the rows already shown.
                if (requestType == UPDATE_TYPE_REFRESH) {
                    updateView(null, UPDATE_TYPE_REFRESH);
                }
            }
        });
    }

    @OnClick(R.id.tv_no_company_tips2)
    void onClick(View v) {
        // Only the tips text is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_no_company_tips2: {
                callPhone(getString(R.string.service_number_text));
            }
            break;
            default:
                break;
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but lets the user place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh() {
        // a refresh always starts again from the first page
        requestCompanyList(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        // load the page after the last one loaded
        requestCompanyList(UPDATE_TYPE_LOAD_MORE, currentPage + 1, PAGE_SIZE);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        if (companyListWapper == null || companyListWapper.getCompanyInfoList() == null || companyListWapper.getCompanyInfoList().getCompanyInfos() == null) {
            return;

        }
        // The position indexes the stored list, which matches the adapter rows because both grow
        // together.
        CompanyInfo companyInfo = companyListWapper.getCompanyInfoList().getCompanyInfos().get(position);
        //go into company code list activity
        Intent intent = new Intent(this, MyCodeActivity.class);
        intent.putExtra("companyInfo", companyInfo);
        intent.putExtra("codeType", 3);
        startActivity(intent);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Ending the pull indicator here means every path that dismisses the dialog also finishes
        // the pull gesture.
        pullListView.onRefreshComplete();
    }
}
