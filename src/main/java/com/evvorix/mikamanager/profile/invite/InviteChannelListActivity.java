/*
 * Lists the companies the user can invite channels for, page by page, and routes a tapped company
 * to its code screen. onCreate sets up the pull-to-refresh list and asks for the first page.
 * requestCompanyList posts the page and limit; its callback keeps the refresh response in
 * companyListWapper and hands each page to updateView, which fills or appends to the adapter or
 * shows the empty state. companyListWapper and currentPage are shared by the callbacks, updateView
 * and onItemClick, so the list inside companyListWapper must match the rows the adapter shows.
 */
package com.evvorix.mikamanager.profile.invite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.app.MikaApplication;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;
import com.evvorix.mikamanager.profile.MyCodeActivity;
import com.evvorix.mikamanager.profile.adapter.InviteChannelRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.addinfo.AddInfoActivity;
import com.evvorix.mikamanager.profile.company.data.AddInfoFilledWapper;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.evvorix.mikamanager.profile.company.data.CompanyInfoList;
import com.evvorix.mikamanager.profile.company.data.CompanyListWapper;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.dialog.TipsDialog;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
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

public class InviteChannelListActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener,
        TGRecyclerView.OnItemClickListener {

    /**
     * Request kinds carried from requestCompanyList into its callback and updateView: a refresh
     * replaces the list and a load-more appends to it.
     */
    private int             UPDATE_TYPE_REFRESH   = 1;
    private int             UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * Sent as limit with every page request.
     */
    public static final int PAGE_SIZE             = 10;

    @BindView(R.id.iprv_company_list)
    PullToRefreshRecyclerView    pullListView;

    InviteChannelRecyclerViewAdapter            recyclerViewAdapter;
    @BindView(R.id.tv_choose_tips)
    TextView                                    mChooseTips;
    @BindView(R.id.tv_no_company_tips2)
    TextView                                    mNoCompanyTips;
    @BindView(R.id.rl_no_company_container)
    RelativeLayout                              mNoCompanyContainer;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout                              mNoDataContainer;

    /**
     * Holds the response of the last successful refresh; load-more pages are appended into its
     * list, its page count ends load-more, and onItemClick reads tapped rows from it.
     */
    private CompanyListWapper                   companyListWapper;

    //page num
    private int                  currentPage           = 1;

    /**
     * Read from the logged-in user in initDetailsListVew; a value of 1 picks dialog texts and
     * buttons that lead to other screens, and any other value gets plain notices.
     */
    private int userRole = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_channel_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_my_channel_list));
        ButterKnife.bind(this);
        initDetailsListVew();
        // The first load takes the refresh path, so an account with exactly one company leaves
        // this screen at once for the code page.
        requestCompanyList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);
    }

    private void initDetailsListVew() {
        // The adapter starts without data; rows arrive later through updateData or appendData.
        recyclerViewAdapter = new InviteChannelRecyclerViewAdapter(this, null);
        // BOTH allows pull-down refresh and pull-up load-more until updateView knows the page
        // count.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
        // Html.fromHtml lets the service-number string carry markup in this text view.
        mNoCompanyTips.setText(Html.fromHtml(getResources().getString(R.string.service_number)));

        // Read once here, so a role change while the screen is open is not seen by the dialogs.
        userRole = MikaApplication.getUserInfo(this).getUserRole();
    }

    /**
     * A null list or null entries hides the list and tips, shows the empty-state containers and
     * returns.
     */
    private void updateView(CompanyInfoList companyInfoList, int upateType) {
        if (companyInfoList == null || companyInfoList.getCompanyInfos() == null) {
            mNoDataContainer.setVisibility(View.VISIBLE);
            mNoCompanyContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            mChooseTips.setVisibility(View.GONE);
            return;
        } else {
            // Exactly one company in a refresh response opens MyCodeActivity
            // with codeType 3 and finishes this screen.
            if (upateType == UPDATE_TYPE_REFRESH && companyInfoList.getCompanyInfos().size() == 1) {
                CompanyInfo companyInfo = companyInfoList.getCompanyInfos().get(0);
                Intent intent = new Intent(this, MyCodeActivity.class);
                intent.putExtra("companyInfo", companyInfo);
                intent.putExtra("codeType", 3);
                startActivity(intent);
                finish();
                return;
            }
            if (upateType == UPDATE_TYPE_REFRESH) {
                // A refresh replaces the adapter rows; companyListWapper already points at this
                // response, so tap positions index the same list.
                recyclerViewAdapter.updateData(companyInfoList.getCompanyInfos());
            } else {
                // Load-more rows go into both the stored list and the adapter, keeping tap
                // positions aligned with companyListWapper.
                companyListWapper.getCompanyInfoList().getCompanyInfos().addAll(companyInfoList.getCompanyInfos());
                recyclerViewAdapter.appendData(companyInfoList.getCompanyInfos());
            }
            // From the last page on, for example page 3 of 3, load-more is turned off.
            if (currentPage >= companyListWapper.getCompanyInfoList().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            } else {
                pullListView.setMode(IPullToRefreshView.Mode.BOTH);
            }
            // The empty state also covers a list that is present but empty, for example a refresh
            // that returns zero companies.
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
    }

    private void requestCompanyList(final int requestType, final int pageNum, final int pageSize) {
        // Only the counter is reset here; pageNum is still sent as the caller passed it.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageNum);
        param.put("limit", pageSize);
        // The map becomes a JSON object with page and limit, for example page 1 and limit 10 for a
        // refresh.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        showLoadingDialog();
        Call<CompanyListWapper> call = XTRetrofit.getTargetService(ProfileService.class).getCompanyList(requestBody);
        enqueue(call, new SimpleCallback<CompanyListWapper>(this) {
            @Override
            public void onRequestSuccess(Response<CompanyListWapper> response, CompanyListWapper result) {
                // On a null body this returns; onRequestOver still dismisses the loading dialog
                // and the refresh indicator.
                if(result == null || result.getCompanyInfoList() == null)
                    return;
                // A load-more advances currentPage before updateView runs, so the last-page check
                // there compares the new page; for example, after page 2 of 2 arrives, load-more
                // is switched off.
                if (requestType == UPDATE_TYPE_REFRESH)
                    companyListWapper = result;
                else
                    currentPage++;
                updateView(result.getCompanyInfoList(), requestType);
                // dismissLoadingDialog is overridden below so that it also ends the pull
                // indicator.
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<CompanyListWapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                // A failed refresh goes through the null path, which hides the whole list; a failed
                // load-more keeps the loaded list.
                if (requestType == UPDATE_TYPE_REFRESH)
                    updateView(null, UPDATE_TYPE_REFRESH);
            }
        });
    }

    @OnClick(R.id.tv_no_company_tips2)
    void onClick(View view) {
        // Only the tips text dials the service number.
        if (view.getId() == R.id.tv_no_company_tips2) {
            callPhone(getString(R.string.service_number_text));
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri    data   = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull-down always asks for page 1, and requestCompanyList also resets currentPage to 1.
        requestCompanyList(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        // Pull-up asks for the page after currentPage; currentPage only moves once that page
        // arrives, so a failed load-more asks for the same page next time.
        requestCompanyList(UPDATE_TYPE_LOAD_MORE, currentPage + 1, PAGE_SIZE);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Taps that come before the first successful refresh are ignored.
        if(companyListWapper == null || companyListWapper.getCompanyInfoList() == null || companyListWapper.getCompanyInfoList().getCompanyInfos() == null)
            return;
        CompanyInfo companyInfo = companyListWapper.getCompanyInfoList().getCompanyInfos().get(position);
        // The first row opens the code page without a check; every other row first asks the server
        // for the fill-in status.
        if(position == 0) {
            openCodePage(companyInfo);
        }else {
            requestAddInfo(companyInfo);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Every path that dismisses the loading dialog also stops the pull-to-refresh animation.
        pullListView.onRefreshComplete();
    }

    /**
     * Uses the same extras as the single-company shortcut in updateView, but this screen stays
     * open underneath.
     */
    private void openCodePage(CompanyInfo companyInfo) {
        Intent intent = new Intent(this, MyCodeActivity.class);
        intent.putExtra("companyInfo", companyInfo);
        intent.putExtra("codeType", 3);
        startActivity(intent);
    }

    /**
     * Shown for the toQualification result: role 1 gets a button to the aptitude submission
     * screen, and other roles only an acknowledgment.
     */
    private void showGoNowDialog() {
        final TipsDialog dialog = new TipsDialog(this);
        if(userRole == 1) {
            dialog.setTips(getString(R.string.try_again));
            dialog.setButtonText(getString(R.string.go_right_now));
            dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    Intent intent = new Intent(InviteChannelListActivity.this, SellerCommitAptitudeActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            dialog.setTips(getString(R.string.seller_try_again));
            dialog.setButtonText(getString(R.string.mika_mine_tips_i_know));
            dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Shown for waitAudit: both roles can only acknowledge, with the text chosen by role.
     */
    private void showGotItDialog() {
        final TipsDialog dialog = new TipsDialog(this);
        if(userRole == 1) {
            dialog.setTips(getString(R.string.try_again));
        }else {
            dialog.setTips(getString(R.string.seller_try_again2));
        }
        dialog.setButtonText(getString(R.string.mika_mine_tips_i_know));
        dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown for toAddtion: role 1 may go on to AddInfoActivity, and other roles only acknowledge.
     */
    private void showGoAddInfoDialog() {
        final TipsDialog dialog = new TipsDialog(this);
        if(userRole == 1) {
            dialog.setTips(getString(R.string.filled_try_again));
            dialog.setButtonText(getString(R.string.go_right_now));
            dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    Intent intent = new Intent(InviteChannelListActivity.this, AddInfoActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            dialog.setTips(getString(R.string.seller_filled_try_again));
            dialog.setButtonText(getString(R.string.mika_mine_tips_i_know));
            dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * companyInfo is captured so the success path can open its code page once the status check
     * passes.
     */
    private void requestAddInfo(final CompanyInfo companyInfo) {
        showLoadingDialog();
        Call<AddInfoFilledWapper> call = XTRetrofit.getTargetService(ProfileService.class).getAddInfoFilled();
        enqueue(call, new SimpleCallback<AddInfoFilledWapper>(this) {
            @Override
            public void onRequestSuccess(Response<AddInfoFilledWapper> response, AddInfoFilledWapper result) {
                // The dialog is dismissed before the null check so the loading indicator does not
                // stay up when the body is empty.
                dismissLoadingDialog();
                if (result == null) return;
                // Results are compared without regard to case; an unknown non-empty result is
                // shown as a toast, and an empty one does nothing.
                if ("success".equalsIgnoreCase(result.getResult())) {
                    openCodePage(companyInfo);
                }else if("toQualification".equalsIgnoreCase(result.getResult())) {
                    showGoNowDialog();
                }else if("waitAudit".equalsIgnoreCase(result.getResult())) {
                    showGotItDialog();
                }else if("toAddtion".equalsIgnoreCase(result.getResult())) {
                    showGoAddInfoDialog();
                }else if(!TextUtils.isEmpty(result.getResult())) {
                    ToastUtils.showToast(InviteChannelListActivity.this, result.getResult());
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<AddInfoFilledWapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

}
