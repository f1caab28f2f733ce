/*
 * Shows the user's wallet balance with a paged, date-filtered list of balance entries, and runs
 * the withdrawal flow. onCreate binds the views, shows the cached wallet value and loads page 1;
 * pulling down reloads the list and pulling up fetches the next page. Time-picker results set
 * either periodTime or startTime/endTime, and requestBalanceDetails turns these into the request's
 * date range. The withdraw button checks the cached balance, then showWithdrawDialog fetches
 * account info when it is needed and picks or asks for an account. withdraw then posts the amount
 * and refreshes the list. Successful responses write the rounded balance back into the stored
 * UserInfo wallet string.
 */
package com.evvorix.mikamanager.profile.balance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.app.MikaApplication;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.home.WithdrawActivity;
import com.evvorix.mikamanager.home.data.WithdrawInfo;
import com.evvorix.mikamanager.home.data.WithdrawInfoWrapper;
import com.evvorix.mikamanager.home.manager.WithdrawService;
import com.evvorix.mikamanager.profile.balance.adapter.BalanceDetailsRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.balance.data.BalanceDetailsInfo;
import com.evvorix.mikamanager.profile.balance.data.BalanceInfoResult;
import com.evvorix.mikamanager.profile.balance.data.BalanceInfoWrapper;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.profile.micoin.MiCoinDescriptionActivity;
import com.evvorix.mikamanager.profile.micoin.MiCoinService;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinInfo;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.MikaDateUtils;
import com.evvorix.mikamanager.widget.dialog.AccountChooseDialog;
import com.evvorix.mikamanager.widget.dialog.ConfirmDialog;
import com.evvorix.mikamanager.widget.dialog.ConvertMiCurrencyDialog;
import com.evvorix.mikamanager.widget.dialog.TipsDialog;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * initDetailsListVew registers the activity itself as both the pull-to-refresh listener and the
 * item-click listener of pullListView.
 */
public class MiWalletActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

    /**
     * Result code that WithdrawActivity returns to hand back an updated WithdrawInfo; it equals
     * TimePickerActivity's "all" code, so onActivityResult tells them apart by the request code.
     */
    public static int RESULT_OK_WITHDRAW = 300;
    /**
     * Request code for WithdrawActivity. onActivityResult checks it before looking at any result
     * code.
     */
    private static final int REQUEST_CODE_WITHDRAW = 1;
    /**
     * Account type passed to withdraw(), stored as the withdrawal type on WithdrawInfo and sent as
     * withdrawType.
     */
    public static int ACCOUNT_TYPE_WX = 1;
    public static int ACCOUNT_TYPE_ALIPAY = 2;
    public static int ACCOUNT_TYPE_BANK_CARD = 3;
    /**
     * Number of rows per page, sent as "limit"; page numbers start at 1.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Read once in onCreate. onClick and showWithdrawDialog use this copy, while withdraw and
     * requestWithdrawInfo read their own from MikaApplication.
     */
    UserInfo userInfo;

    @BindView(R.id.iv_time_choose)
    ImageView mTimeChoose;
    @BindView(R.id.tv_current_wallet_currency)
    TextView mConvertDetailTV;
    @BindView(R.id.tv_current_month)
    TextView mCurrentTV;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout noDataContainer;
    @BindView(R.id.iprv_balance_details_list)
    PullToRefreshRecyclerView pullListView;
    /**
     * Created empty in initDetailsListVew. A refresh replaces its items and a load-more appends to
     * them.
     */
    BalanceDetailsRecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_mine_wallet_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mi_wallet));
        getNavigationBar().getRightNaviButton().setText(getString(R.string.withdraw_rule));
        getNavigationBar().getRightNaviButton().setTextColor(getResources().getColor(R.color.white));
        getNavigationBar().getRightNaviButton().setVisibility(View.VISIBLE);
        // The right navigation button opens the description page with contentType 2;
        // showMiCurrencyDescPage opens the same page with 1.
        getNavigationBar().getRightNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MiWalletActivity.this, MiCoinDescriptionActivity.class);
                intent.putExtra("contentType", 2);
                startActivity(intent);
            }
        });

        // Must run before any bound field is used, so the balance text and list setup come after
        // it.
        ButterKnife.bind(this);

        userInfo = MikaAuthorization.getUserInfo(this);
        // Shows the cached wallet with no decimals; for example "125.6" is formatted by %.0f as
        // "126".
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getWallet())) {
            mBalanceTV.setText(String.format("%.0f", Float.parseFloat(userInfo.getWallet())));
        }

        initDetailsListVew();
        // currentPage is still 1 here, so the first load fetches page 1 as a refresh.
        requestBalanceDetails(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);
    }

    /**
     * Request kinds for requestBalanceDetails. A refresh resets to page 1 and replaces the list; a
     * load-more appends the next page.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * The last page that loaded. It is reset to 1 when a refresh starts and goes up only after a
     * load-more succeeds.
     */
    private int currentPage = 1;
    private void initDetailsListVew() {
        // The label starts as "all" because no date filter is set yet.
        timeStr = getResources().getString(R.string.all);
        this.recyclerViewAdapter = new BalanceDetailsRecyclerViewAdapter(this, null);
        // BOTH allows pull-down refresh and pull-up load-more; updateView narrows this to
        // PULL_FROM_START once the last page is reached.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);

        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(this.recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
        // The empty state stays visible until a response with at least one entry arrives.
        noDataContainer.setVisibility(View.VISIBLE);
        pullListView.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_balance_withdraw, R.id.iv_currency_tips, R.id.iv_time_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_currency_tips:
                // the currency tips icon has no action
                break;
            case R.id.rl_time_choose_dialog:
            case R.id.iv_time_choose:
                openTimeChoosePage();
                break;
            case R.id.btn_balance_withdraw:
                // The check uses the cached wallet string; an empty value shows a toast instead of
                // starting the flow.
                if (TextUtils.isEmpty(userInfo.getWallet())) {
                    ToastUtils.showToast(MiWalletActivity.this, R.string.withdraw_blance);
                    return;
                }

                float blance = Float.parseFloat(userInfo.getWallet());
                // A wallet below 10 cannot withdraw: "9.5" stops here, while "10" continues.
                // withdraw applies the same minimum to the amount entered.
                if (blance < 10) {
                    ToastUtils.showToast(MiWalletActivity.this, R.string.withdraw_tips);
                    return;
                }

                showWithdrawDialog();
                break;
        }
    }

    /**
     * Null until requestWithdrawInfo fetches it or WithdrawActivity returns it; showWithdrawDialog
     * fetches it while it is null.
     */
    private WithdrawInfo withdrawInfo;
    private void requestWithdrawInfo() {
        UserInfo userInfo = MikaApplication.getUserInfo(this);
        if (userInfo == null) return;
        showLoadingDialog();
        Call<WithdrawInfoWrapper> call;
        // Users with role 1 use the manager endpoint; every other role uses the seller endpoint.
        if (userInfo.getUserRole() == 1) {
            call = XTRetrofit.getTargetService(WithdrawService.class).getManagerWithdarwInfo();
        } else {
            call = XTRetrofit.getTargetService(WithdrawService.class).getSellerWithdarwInfo();
        }
        this.enqueue(call, new SimpleCallback<WithdrawInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<WithdrawInfoWrapper> response, WithdrawInfoWrapper result) {
                if (result == null) return;
                withdrawInfo = result.getWithdrawInfo();
                // The user has no withdrawal account yet, so they are offered the account setup
                // page.
                if (withdrawInfo == null) {
                    dismissLoadingDialog();
                    showWithdrawSettingDialog();
                    return;
                }
                // The fetched info is saved into the stored user record. showWithdrawDialog is
                // then re-entered, and this time it finds withdrawInfo set and goes on to pick an
                // account.
                UserInfo userInfo = MikaAuthorization.getUserInfo(MiWalletActivity.this);
                userInfo.setWithdrawInfo(withdrawInfo);
                MikaAuthorization.saveUserInfo(MiWalletActivity.this, userInfo);
                showWithdrawDialog();
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<WithdrawInfoWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Also ends the list's refresh animation, so every path that hides the loading dialog finishes
     * a pending pull gesture.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        pullListView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh() {
        // Always requests page 1; requestBalanceDetails resets currentPage before sending.
        requestBalanceDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        // Requests the page after currentPage. Because currentPage advances only when that page
        // arrives, a failed load-more asks for the same page again next time.
        requestBalanceDetails(UPDATE_TYPE_LOAD_MORE, currentPage+ 1, PAGE_SIZE);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The position indexes the adapter's items, which hold the refreshed page plus any
        // appended pages.
        BalanceDetailsInfo detailsInfo = recyclerViewAdapter.getItem(position);
        Intent intent = new Intent(this, BalanceDetailActivity.class);
        intent.putExtra("detailsItemInfo", detailsInfo);
        startActivity(intent);
    }

    /**
     * periodTime holds a "yyyy-MM" month, and startTime/endTime hold a full datetime range.
     * onActivityResult sets one kind and blanks the other.
     */
    private String periodTime, startTime, endTime;
    private BigDecimal currentBalance;
    private BalanceInfoWrapper balanceInfoWrapper;

    public void openTimeChoosePage() {
        Intent intent = new Intent(this, TimePickerActivity.class);
        // Uses request code 0. onActivityResult tells time choices apart by result code alone.
        startActivityForResult(intent, 0);
    }

    /**
     * The balance left after the pending withdrawal. It is computed before the request is sent and
     * shown once the request succeeds.
     */
    private double walletLeft;
    /**
     * Created once and reused. Each showWithdrawDialog call gives it a new click listener bound to
     * the chosen account type.
     */
    private ConvertMiCurrencyDialog dialog;
    private void withdraw(String curerncyStr, int accountType) {
        final UserInfo userInfo = MikaApplication.getUserInfo(MiWalletActivity.this);
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            ToastUtils.showToast(MiWalletActivity.this, R.string.user_info_is_null);
            return;
        }

        // The amount is checked against the balance shown on screen, not the stored wallet string.
        // For example, with "120" shown, an entry of "150" fails here, while "50" passes both
        // checks and leaves walletLeft at 70.0.
        Float myBalance = Float.parseFloat(mBalanceTV.getText().toString());
        final Float convertBalance = Float.parseFloat(curerncyStr);

        if (convertBalance > myBalance) {
            ToastUtils.showToast(this, getString(R.string.mika_mi_balance_not_enough));
            return;
        }

        if (convertBalance < 10) {
            ToastUtils.showToast(this, getString(R.string.withdraw_less_tips));
            return;
        }

        walletLeft = myBalance - convertBalance;
        // The shared withdrawInfo is updated with the amount, account type and card number before
        // the request is sent.
        withdrawInfo.setTradePerCash(convertBalance);
        withdrawInfo.setWithdrawalType(accountType);
        withdrawInfo.setBankCard(withdrawInfo.getBankNumber());
        showLoadingDialog();

        // The JSON body carries the user id under buserId, the float amount under withdrawAmount
        // and the account type code under withdrawType.
        Map<String, Object> param = new HashMap<>();
        param.put("buserId", userInfo.getId());
        param.put("withdrawAmount", convertBalance);
        param.put("withdrawType", accountType);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<Result> call = null;
        try {
            call = XTRetrofit.getTargetService(ProfileService.class).exchange(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                ToastUtils.showToast(MiWalletActivity.this, getString(R.string.mika_mine_exchange_success));
                showSuccessDialog(convertBalance);
                // walletLeft is a double, so the text reads like "70.0" until the refresh below
                // replaces it with the server's rounded balance.
                mBalanceTV.setText("" + walletLeft);
                MikaAuthorization.getUserInfo(MiWalletActivity.this).setWallet("" + walletLeft);
                requestBalanceDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                // Falls back to a generic failure text when the server gives no message.
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(MiWalletActivity.this, getString(R.string.mika_mine_exchange_failed));
                } else {
                    ToastUtils.showToast(MiWalletActivity.this, message);
                }

                dismissLoadingDialog();
            }
        });
    }

    private void showSuccessDialog(float balance) {
        // Shows the success text parsed as HTML; confirming only closes the dialog.
        final TipsDialog dialog = new TipsDialog(this);
        String description = getResources().getString(R.string.mika_withdraw_wx_success);
        dialog.setTips(Html.fromHtml(description));
        dialog.setTitle(getResources().getString(R.string.mika_mine_exchange_success));
        dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showWithdrawDialog() {
        // Only an approve status of 40 lets the flow continue; any other value shows a toast and
        // stops.
        if (userInfo.getApproveStatus() != 40) {
            ToastUtils.showToast(this, getResources().getString(R.string.approve_status_tips));
            return;
        } else if (withdrawInfo == null) {
            // requestWithdrawInfo calls back into this method once the info arrives, so the checks
            // below then run on the fetched data.
            requestWithdrawInfo();
            return;
        } else if (TextUtils.isEmpty(withdrawInfo.getWxpayId()) &&
                TextUtils.isEmpty(withdrawInfo.getAlipayId()) &&
                TextUtils.isEmpty(withdrawInfo.getBankNumber())) {
            showWithdrawSettingDialog();
            return;
        } else if (hasOtherAccount()) {
            showChooseAccountDialog();
        } else if (!TextUtils.isEmpty(withdrawInfo.getWxpayId())) {
            showWithdrawDialog(ACCOUNT_TYPE_WX);
        } else {
            // Without a WX id, Alipay takes precedence over the bank card.
            showWithdrawDialog(TextUtils.isEmpty(withdrawInfo.getAlipayId()) ? ACCOUNT_TYPE_BANK_CARD : ACCOUNT_TYPE_ALIPAY);
        }
    }

    private void showWithdrawDialog(final int payAccount) {
        if (dialog == null) {

            dialog = new ConvertMiCurrencyDialog(this);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.setDescription(getResources().getString(R.string.mika_mine_input_balance_change_to));
        dialog.OnDialogClickListener(new ConvertMiCurrencyDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // Empty input shows a toast and keeps the dialog open. Otherwise withdraw
                // validates the amount, and the dialog closes whether or not that check passes.
                String curerncyStr = dialog.getmAmountCurrency().getText().toString();
                if (TextUtils.isEmpty(curerncyStr)) {
                    ToastUtils.showToast(MiWalletActivity.this, getString(R.string.mika_mine_input_balance_change_to));
                    return;
                }

                withdraw(curerncyStr, payAccount);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * True only when a WX id is set and at least one other account exists.
     */
    private boolean hasOtherAccount() {
        return (!TextUtils.isEmpty(withdrawInfo.getWxpayId())) &&
                (!TextUtils.isEmpty(withdrawInfo.getAlipayId()) ||
                        !TextUtils.isEmpty(withdrawInfo.getBankNumber()));
    }

    private void showMiCurrencyDescPage() {
        Intent intent = new Intent(this, MiCoinDescriptionActivity.class);
        intent.putExtra("contentType", 1);

        startActivity(intent);
    }

    private void showWithdrawSettingDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, getResources().getString(R.string.no_withdraw_account_tips));
        dialog.setConfirmText(getResources().getString(R.string.setting_withdraw_account));
        dialog.OnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                Intent intent = new Intent(MiWalletActivity.this, WithdrawActivity.class);
                // The result comes back in onActivityResult under REQUEST_CODE_WITHDRAW and
                // replaces withdrawInfo.
                startActivityForResult(intent, REQUEST_CODE_WITHDRAW);
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showChooseAccountDialog() {
        // The dialog receives withdrawInfo to list the accounts; choosing an item opens the amount
        // dialog for that account type.
        AccountChooseDialog accountChooseDialog = new AccountChooseDialog(this, withdrawInfo);
        accountChooseDialog.OnDialogClickListener(new AccountChooseDialog.DialogItemClickListener() {
            @Override
            public void onWXItemClick() {
                showWithdrawDialog(ACCOUNT_TYPE_WX);
            }

            @Override
            public void onAlipayItemClick() {
                showWithdrawDialog(ACCOUNT_TYPE_ALIPAY);
            }

            @Override
            public void onBankCardItemClick() {
                showWithdrawDialog(ACCOUNT_TYPE_BANK_CARD);
            }
        });

        accountChooseDialog.show();
    }

    private void requestBalanceDetails(final int requestType, int pageNum, int pageSize) {

        // Reset before the request is sent, so a refresh that fails still leaves currentPage at 1.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }

        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageNum);
        param.put("limit", pageSize);
        // Every list request sends accountType 2.
        param.put("accountType", 2);
        // A month in periodTime is expanded to its first and last day via MikaDateUtils, formatted
        // as yyyy-MM-dd HH:mm:ss, and also stored in startTime/endTime. Without a month, an
        // explicit range is sent as it is; with neither, the request has no date filter.
        if (!TextUtils.isEmpty(periodTime)) {
            Date periodTimeTime = DateUtils.string2Date(periodTime, "yyyy-MM");
            Date startDateTime = MikaDateUtils.getSupportBeginDayofMonth(periodTimeTime);
            Date endDateTime = MikaDateUtils.getSupportEndDayofMonth(periodTimeTime);
            startTime = DateUtils.date2String(startDateTime, "yyyy-MM-dd HH:mm:ss");
            endTime = DateUtils.date2String(endDateTime, "yyyy-MM-dd HH:mm:ss");
            param.put("startDate", startTime);
            param.put("endDate", endTime);
        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            param.put("startDate", startTime);
            param.put("endDate", endTime);
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<BalanceInfoResult> call = XTRetrofit.getTargetService(BalanceService.class).getBalanceDetailList(requestBody);
        this.enqueue(call, new SimpleCallback<BalanceInfoResult>(this) {
            @Override
            public void onRequestSuccess(Response<BalanceInfoResult> response, BalanceInfoResult result) {
                if (result == null || result.getData() == null) return;

                // Only a refresh replaces balanceInfoWrapper. A load-more instead increments
                // currentPage, and updateView appends its rows to that wrapper's list.
                if (requestType == UPDATE_TYPE_REFRESH) {
                    balanceInfoWrapper = result.getData();
                } else {
                    currentPage++;
                }

                updateView(result.getData(), requestType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<BalanceInfoResult> response) {
                super.onRequestError(errorCode, errorMessage, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Bound like the other views; its text is also the balance that withdraw checks the amount
     * against.
     */
    @BindView(R.id.tv_current_balance)
    TextView mBalanceTV;

    /**
     * Fetches the balance by user id and writes it, rounded, into mConvertDetailTV and the stored
     * wallet string. Returns early with a log when there is no user id.
     */
    private void requestBalance() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            Log.e("MiWalletActivity", "userInfo is null");
            return;
        }

        Call<MiCoinInfo> call = XTRetrofit.getTargetService(MiCoinService.class).getCurrentBalance(userInfo.getId());
        this.enqueue(call, new SimpleCallback<MiCoinInfo>(this) {
            @Override
            public void onRequestSuccess(Response<MiCoinInfo> response, MiCoinInfo miCoinInfo) {
                if (miCoinInfo == null || miCoinInfo.getData() == null) return;
                currentBalance = miCoinInfo.getData();
                // The balance is rounded half up to a whole number.
                mConvertDetailTV.setText(currentBalance.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
                MikaAuthorization.getUserInfo(MiWalletActivity.this).setWallet(currentBalance.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
            }
        });
    }

    private void updateView(BalanceInfoWrapper requestBalanceData, int upateType) {
        if (requestBalanceData != null) {
            // Fills the micoin_convert_coin format string with the expense and income totals.
            mConvertDetailTV.setText(getString(R.string.micoin_convert_coin, requestBalanceData.getExpense(),
                    requestBalanceData.getIncome()));

            currentBalance = requestBalanceData.getAccountBalance();
            // The balance is rounded half up to a whole number; the stored wallet string is
            // updated with the same value.
            mBalanceTV.setText(currentBalance.setScale(0, BigDecimal.ROUND_HALF_UP).toString());

            MikaAuthorization.getUserInfo(this).setWallet(currentBalance.setScale(0, BigDecimal.ROUND_HALF_UP).toString());

        }

        // A missing or empty list shows the empty state and returns before the adapter and the
        // pull mode are touched.
        if (requestBalanceData == null || requestBalanceData.getWalletDetailList() == null
                || requestBalanceData.getWalletDetailList().getList() == null
                || requestBalanceData.getWalletDetailList().getList().size() == 0) {
            noDataContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            return;
        } else {
            noDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
        }

        if (upateType == UPDATE_TYPE_REFRESH) {
            recyclerViewAdapter.updateData(requestBalanceData.getWalletDetailList().getList());
        } else {
            // Keeps balanceInfoWrapper's list holding every row loaded so far, alongside the
            // adapter.
            balanceInfoWrapper.getWalletDetailList().getList().addAll(requestBalanceData.getWalletDetailList().getList());
            recyclerViewAdapter.appendData(requestBalanceData.getWalletDetailList().getList());
        }

        // Once currentPage reaches the page count, only pull-down remains. For example, with 3
        // pages, currentPage 3 gives PULL_FROM_START and currentPage 2 gives BOTH; a single-page
        // refresh gives PULL_FROM_START at once.
        if (currentPage == requestBalanceData.getWalletDetailList().getPages()) {
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        } else if (currentPage < requestBalanceData.getWalletDetailList().getPages()) {
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        }
    }

    /**
     * Label shown in mCurrentTV; a custom range puts its two datetimes on separate lines.
     */
    private String timeStr;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent changes nothing, including the label.
        if(data == null) return;
        if(requestCode == REQUEST_CODE_WITHDRAW) {
            // Only replaces withdrawInfo; the list is not reloaded.
            this.withdrawInfo = (WithdrawInfo) data.getSerializableExtra("withdrawInfo");
        } else if(resultCode == TimePickerActivity.RESULT_CODE_MONTH) { //月份选择
            // The chosen month comes back under the "startTime" key.
            periodTime = data.getStringExtra("startTime");
            startTime = "";
            endTime = "";
            requestBalanceDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
            timeStr = periodTime;
        } else if(resultCode == TimePickerActivity.RESULT_CODE_DAY) { //自定义区间选择
            // Widens the chosen days to cover them fully, from 00:00:00 on the first day to
            // 23:59:59 on the last.
            startTime = data.getStringExtra("startTime") + " 00:00:00";
            endTime = data.getStringExtra("endTime") + " 23:59:59";
            periodTime = "";
            requestBalanceDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
            timeStr = startTime + " \n                 ~                \n" + endTime;
        } else { //全部
            // Any other result code that carries data clears the filter and reloads everything.
            periodTime = "";
            startTime ="";
            endTime = "";
            timeStr = getResources().getString(R.string.all);
            requestBalanceDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
        }

        // Runs for every result with data, including a withdraw result, which sets the label back
        // to its current value.
        mCurrentTV.setText(timeStr);
    }
}
