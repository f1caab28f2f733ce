/*
 * Shows company cards in a pull-to-refresh list that loads page by page, and routes the invite
 * button and item taps to other screens. Both requests go through enqueue with a SimpleCallback.
 * List responses pass to updateView, which uses currentPage and companyCardListWapper to choose
 * between replacing and appending rows, and turns pull-up off once the last page is loaded. The
 * invite button first checks the cached user's approval status, then a server check, and either
 * opens a screen or shows one of three dialogs. The overridden dismissLoadingDialog also ends the
 * pull indicator, so each response path stops it.
 */
package com.evvorix.mikamanager.profile.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.app.MikaApplication;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;
import com.evvorix.mikamanager.profile.adapter.CompanyCardRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.addinfo.AddInfoActivity;
import com.evvorix.mikamanager.profile.company.data.AddInfoFilledWapper;
import com.evvorix.mikamanager.profile.company.data.CompanyCardListWapper;
import com.evvorix.mikamanager.profile.company.data.CompanyCardInfo;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.evvorix.mikamanager.profile.invite.MyInviteListActivity;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.dialog.TipsDialog;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import retrofit2.Call;
import retrofit2.Response;

public class CompanyCardListActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

    public static final int PAGE_SIZE = 10;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.iprv_company_list)
    PullToRefreshRecyclerView pullListView;

    CompanyCardRecyclerViewAdapter recyclerViewAdapter;

    private CompanyCardListWapper companyCardListWapper;
    /**
     * Request kinds passed through requestCompanyCardList to updateView: a refresh resets paging
     * and replaces the rows, and a load-more appends them.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * Page number the next list request asks for. A refresh resets it to 1 and each non-empty
     * response adds one, so after pages 1 and 2 it is 3. An empty or failed load-more leaves it
     * unchanged, so the next pull asks for the same page again.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_card_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_my_company_card));
        // Binding must come before initDetailsListVew, which uses pullListView; until this call
        // that field is still null.
        ButterKnife.bind(this);
        initDetailsListVew();

        requestCompanyCardList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);
    }

    private void initDetailsListVew() {
        // The adapter starts with no data; rows arrive only through updateView.
        recyclerViewAdapter = new CompanyCardRecyclerViewAdapter(this, null);
        // Both pull directions are open at first; updateView narrows this to pull-down only once
        // the last page has arrived.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);

        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
    }

    private void updateView(int requestType, CompanyCardListWapper cardListWapper) {
        // A null wrapper, a missing page list or an empty card list all count as no data. This
        // also covers the error path, which passes null.
        if (cardListWapper == null || cardListWapper.getCompanyCardPageList() == null || cardListWapper.getCompanyCardPageList().getCardInfos() == null || cardListWapper.getCompanyCardPageList().getCardInfos().size() == 0) {
            // Only a refresh shows the empty placeholder; an empty load-more leaves the rows
            // already shown.
            if (requestType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
        } else {
            // Trace with 3 pages: after page 1, 1 < 3 keeps pull-up and currentPage becomes 2.
            // After page 3, 3 < 3 fails, so only pull-down remains and currentPage becomes 4.
            if (currentPage < cardListWapper.getCompanyCardPageList().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.BOTH);
            } else {
                pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            }
            currentPage++;

            mNoDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            if (requestType == UPDATE_TYPE_REFRESH) {
                recyclerViewAdapter.updateData(cardListWapper.getCompanyCardPageList().getCardInfos());
                // The refresh response is kept so that later pages can be added to its card list.
                companyCardListWapper = cardListWapper;
            } else {
                recyclerViewAdapter.appendData(cardListWapper.getCompanyCardPageList().getCardInfos());
                // Pages merge into the kept wrapper only if a refresh has stored one; otherwise
                // only the adapter receives them.
                if (companyCardListWapper != null) {
                    companyCardListWapper.getCompanyCardPageList().getCardInfos().addAll(cardListWapper.getCompanyCardPageList().getCardInfos());
                }
            }

            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void requestCompanyCardList(final int requestType, int pageNum, int pageSize) {
        // Resetting here means updateView compares a refreshed response against page 1, whatever
        // page had been reached before.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }

        showLoadingDialog();
        Call<CompanyCardListWapper> call = XTRetrofit.getTargetService(ProfileService.class).getCompanyCardList(pageNum, pageSize);
        enqueue(call, new SimpleCallback<CompanyCardListWapper>(this) {
            @Override
            public void onRequestSuccess(Response<CompanyCardListWapper> response, CompanyCardListWapper result) {
                // The view is updated before dismissLoadingDialog, which also ends the pull
                // indicator.
                updateView(requestType, result);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<CompanyCardListWapper> response) {
                super.onRequestError(code, message, response);
                // Failures reuse updateView's no-data branch, so a failed refresh shows the
                // placeholder and a failed load-more keeps the current list.
                updateView(requestType, null);
                dismissLoadingDialog();
            }
        });
    }

    @OnClick(R.id.btn_invite)
    void onClick(View view) {
        if (view.getId() == R.id.btn_invite) {
            openCompanyChoosePage();
        }
    }

    private void openCompanyChoosePage() {
        // Without cached user info the tap does nothing.
        UserInfo userInfo = MikaApplication.getUserInfo(this);
        if (userInfo == null) {
            return;
        }
        // Approval status 0 or 25 leads to the dialog that opens SellerCommitAptitudeActivity, 30
        // leads to a dialog that only closes, and any other value leads to the server check in
        // requestAddInfo.
        if (userInfo.getApproveStatus() == 0 || userInfo.getApproveStatus() == 25) {
            showGoNowDialog();
        } else if (userInfo.getApproveStatus() == 30) {
            showGotItDialog();
        } else {
            requestAddInfo();
        }
    }

    /**
     * Uses the same tips text as showGotItDialog; only this dialog opens
     * SellerCommitAptitudeActivity on confirm.
     */
    private void showGoNowDialog() {
        final TipsDialog dialog = new TipsDialog(this);
        dialog.setTips(getString(R.string.try_again));
        dialog.setButtonText(getString(R.string.go_right_now));
        dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                Intent intent = new Intent(CompanyCardListActivity.this, SellerCommitAptitudeActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Confirm only closes the dialog; it is reached from status 30 and from a waitAudit answer.
     */
    private void showGotItDialog() {
        final TipsDialog dialog = new TipsDialog(this);
        dialog.setTips(getString(R.string.try_again));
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
     * Reached only from a toAddtion answer; confirm opens AddInfoActivity.
     */
    private void showGoAddInfoDialog() {
        final TipsDialog dialog = new TipsDialog(this);
        dialog.setTips(getString(R.string.filled_try_again));
        dialog.setButtonText(getString(R.string.go_right_now));
        dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                Intent intent = new Intent(CompanyCardListActivity.this, AddInfoActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    private void requestAddInfo() {
        showLoadingDialog();
        Call<AddInfoFilledWapper> call = XTRetrofit.getTargetService(ProfileService.class).getAddInfoFilled();
        enqueue(call, new SimpleCallback<AddInfoFilledWapper>(this) {
            @Override
            public void onRequestSuccess(Response<AddInfoFilledWapper> response, AddInfoFilledWapper result) {
                // The loading dialog closes first, before a null result returns early or any
                // screen or dialog opens.
                dismissLoadingDialog();
                if (result == null) {
                    return;
                }

                // Result words match without regard to case. success opens CompanyChooseActivity,
                // toQualification and waitAudit reuse the status dialogs, and toAddtion asks for
                // more info. Any other non-empty text is shown as a toast, and an empty result is
                // ignored.
                if ("success".equalsIgnoreCase(result.getResult())) {
                    Intent intent = new Intent(CompanyCardListActivity.this, CompanyChooseActivity.class);
                    startActivity(intent);
                } else if ("toQualification".equalsIgnoreCase(result.getResult())) {
                    showGoNowDialog();
                } else if ("waitAudit".equalsIgnoreCase(result.getResult())) {
                    showGotItDialog();
                } else if ("toAddtion".equalsIgnoreCase(result.getResult())) {
                    showGoAddInfoDialog();
                } else if (!TextUtils.isEmpty(result.getResult())) {
                    ToastUtils.showToast(CompanyCardListActivity.this, result.getResult());
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<AddInfoFilledWapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        // a refresh always starts again from the first page
        requestCompanyCardList(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        // Asks for currentPage, which updateView has already moved one past the last page
        // received.
        requestCompanyCardList(UPDATE_TYPE_LOAD_MORE, currentPage, PAGE_SIZE);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        Intent intent = new Intent(this, MyInviteListActivity.class);
        // position indexes the adapter's rows, which updateView fills in load order.
        CompanyCardInfo cardInfo = recyclerViewAdapter.getItem(position);
        // the list reads the company as "companyInfo"
        CompanyInfo companyInfo = new CompanyInfo();
        // Only the id, name and code are copied from the card into the extra.
        companyInfo.setId(cardInfo.getId());
        companyInfo.setCompanyName(cardInfo.getCompanyName());
        companyInfo.setCompanyCode(cardInfo.getCompanyCode());
        intent.putExtra("companyInfo", companyInfo);
        startActivity(intent);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();

        // Ends the pull indicator on each path that dismisses loading, including the invite
        // button's server check, where no pull is active.
        pullListView.onRefreshComplete();
    }
}
