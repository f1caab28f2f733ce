/*
 * Profile screen that shows the signed-in user's role, counts, balances and withdrawal accounts,
 * and sends taps on its rows to other activities. loadData calls refreshView, which reads the
 * cached UserInfo from MikaAuthorization and draws it at once through updateMineInfo. It then
 * starts two requests, and each success callback merges server values into the stored UserInfo,
 * saves it and redraws. The userInfo and withdrawInfo fields hold what was last loaded. Views must
 * be bound in onCreateView before anything draws, and the bus registration made in onCreate is
 * undone in onDestroy.
 */
package com.evvorix.mikamanager.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.MineInfo;
import com.evvorix.mikamanager.authorise.MineInfoWrapper;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.MySellerListActivity;
import com.evvorix.mikamanager.home.MyStoreListActivity;
import com.evvorix.mikamanager.home.WithdrawActivity;
import com.evvorix.mikamanager.home.data.WithdrawInfo;
import com.evvorix.mikamanager.home.data.WithdrawInfoWrapper;
import com.evvorix.mikamanager.home.fragment.MainBaseFragment;
import com.evvorix.mikamanager.home.manager.WithdrawService;
import com.evvorix.mikamanager.misc.NetworkConnectedEvent;
import com.evvorix.mikamanager.profile.allot.AllotActivity;
import com.evvorix.mikamanager.profile.balance.BindBankCardActivity;
import com.evvorix.mikamanager.profile.balance.MiWalletActivity;
import com.evvorix.mikamanager.profile.collect.CollectSettingActivity;
import com.evvorix.mikamanager.profile.invite.OpenCardChannelActivity;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.profile.micoin.MiCoinActivity;
import com.evvorix.mikamanager.profile.proxy.MyProxyListActivity;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.log.Logger;
import com.mn.tiger.utility.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Role 1 gets the manager layout and endpoints; any other role gets the merchant ones. The whole
 * layout follows from whichever UserInfo was last loaded.
 */
public class MineFragment extends MainBaseFragment {

    Logger logger = Logger.getLogger(MineFragment.class);

    /**
     * ButterKnife fills these view fields only when bind runs in onCreateView, so no draw method
     * may run before the view is created.
     */
    @BindView(R.id.rl_my_store_container)
    RelativeLayout mStoreContainer;
    @BindView(R.id.rl_my_seller_container)
    RelativeLayout mSellerContainer;
    @BindView(R.id.rl_user_info_all_container)
    RelativeLayout mUserinfoContainerRL;
    @BindView(R.id.rl_allot_container)
    RelativeLayout mAllotContainerRL;
    @BindView(R.id.rl_bind_bank_card_container)
    RelativeLayout mBindCardContainerRL;
    @BindView(R.id.rl_collect_setting_container)
    RelativeLayout mCollectSettingContainerRL;

    @BindView(R.id.iv_role_img)
    ImageView mUserRoleIV;
    @BindView(R.id.tv_role_text)
    TextView mRoleTextTV;
    @BindView(R.id.tv_update_role)
    TextView mUpdateRoleTV;

    @BindView(R.id.tv_user_account_text)
    TextView mUserAccountTV;
    @BindView(R.id.tv_mi_currency_quantity)
    TextView mMiCurrencyTV;
    @BindView(R.id.tv_currency_balance)
    TextView mBalanceTV;
    @BindView(R.id.tv_custom_service_phone)
    TextView mServicePhoneTV;
    @BindView(R.id.tv_proxy_amount)
    TextView mProxyTV;
    @BindView(R.id.tv_channel_amount)
    TextView mChannelTV;
    @BindView(R.id.tv_mi_currency_bank_card)
    TextView mBankcardTV;

    @BindView(R.id.tv_open_card_amount)
    TextView mOpenCardTV;
    @BindView(R.id.tv_withdraw)
    TextView mWithdrawTV;

    @BindView(R.id.rl_channel_container)
    RelativeLayout mChannelContainer;
    @BindView(R.id.rl_open_card_container)
    RelativeLayout mOpenCardContainer;
    @BindView(R.id.rl_proxy_container)
    RelativeLayout mProxyContainer;
    @BindView(R.id.rl_invite_code_container)
    RelativeLayout mIniteCodeContainer;


    /**
     * Root of the inflated layout; it is also what the fields above were bound against.
     */
    View mainView;

    /**
     * Last withdrawal accounts received, either from the withdraw request or from the withdraw
     * binding result in onActivityResult.
     */
    private WithdrawInfo withdrawInfo;

    /**
     * Copy of the cached user read from MikaAuthorization; it stays null until refreshView or a
     * network event loads it, and both requests and the withdraw page return early while it is
     * null.
     */
    private UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);
        // Registers with the shared Otto bus so onNetworkConnected receives NetworkConnectedEvent.
        TGApplicationProxy.getBus().register(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.mika_mine_fragment_layout, null);
        // Binds the annotated fields and the OnClick handler to this root; a later draw depends on
        // this having run.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events to a destroyed
        // fragment.
        TGApplicationProxy.getBus().unregister(this);
    }

    /**
     * One handler serves every id listed in the annotation, and the switch sends each id to its
     * page; an id with no case does nothing.
     */
    @OnClick({R.id.rl_my_seller_container, R.id.rl_user_info_all_container, R.id.tv_update_role
            , R.id.rl_my_store_container, R.id.rl_allot_container, R.id.rl_bind_bank_card_container
            , R.id.rl_currency_container, R.id.rl_mi_currency_container, R.id.rl_proxy_container
            , R.id.rl_feedback_container
            , R.id.rl_about_container, R.id.rl_hot_line_container, R.id.rl_open_card_container
            , R.id.rl_channel_container, R.id.rl_withdraw_container, R.id.rl_collect_setting_container
            , R.id.rl_invite_code_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_seller_container://我的商家
                openMySellerListPage();
                break;

            case R.id.rl_my_store_container://我的门店
                openMyStoreListPage();
                break;
            case R.id.rl_allot_container://分配
                openAllotPage();
                break;

            case R.id.rl_collect_setting_container://收款设置
                openCollectSettingPage();
                break;
            case R.id.tv_update_role://升级为合作商
                openUpdateRolePage();
                break;

            case R.id.rl_user_info_all_container://用户信息
                openUserInfoPage();
                break;

            case R.id.rl_mi_currency_container://米币
                openMiCurrencyPage();
                break;

            case R.id.rl_currency_container://余额
                openCurrencyPage();
                break;

            case R.id.rl_hot_line_container://客服热线
                // Dials whatever the phone text shows, which is the user's telephone once
                // updateMineInfo has set it, or the layout's own text otherwise.
                callPhone(mServicePhoneTV.getText().toString());
                break;

            case R.id.rl_proxy_container://代理商
                openProxyListPage();
                break;

            case R.id.rl_bind_bank_card_container://绑定银行卡
                openBindCardPage();
                break;

            case R.id.rl_feedback_container://问题反馈
                openFeedbackPage();
                break;

            case R.id.rl_about_container://关于页面
                openAboutPage();
                break;

            case R.id.rl_channel_container:  // 通道
                openChannelPage();
                break;

            case R.id.rl_open_card_container:  // 开卡量
                // The open-card row opens the same channel page as the channel row.
                openChannelPage();
                break;

            case R.id.rl_withdraw_container:  // 提现账户
                openWithdrawPage();
                break;

            case R.id.rl_invite_code_container:  // 邀请码
                openInviteCodePage();
                break;

            default:
                break;

        }
    }

    private void openAllotPage() {
        Intent intent = new Intent(getActivity(), AllotActivity.class);
        startActivity(intent);
    }

    private void openCollectSettingPage() {
        Intent intent = new Intent(getActivity(), CollectSettingActivity.class);
        startActivity(intent);
    }

    private void openUpdateRolePage() {
        // An approval status of exactly 30 shows a toast and stops here, so the upgrade page is
        // not opened again.
        if (userInfo.getApproveStatus() == 30) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.you_have_commit_try_it_again));
            return;
        }

        Intent intent = new Intent(getActivity(), UpdateManagerActivity.class);
        startActivity(intent);
    }

    private void openInviteCodePage() {
        Intent intent = new Intent(getActivity(), InviteCodeActivity.class);
        startActivity(intent);
    }

    private void openAboutPage() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    private void openFeedbackPage() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    private void openBindCardPage() {
        Intent intent = new Intent(getActivity(), BindBankCardActivity.class);
        startActivity(intent);
    }

    private void openUserInfoPage() {
        Intent intent = new Intent(getActivity(), UserAccountActivity.class);
        // Passes the current user object to the account page as an extra named "userInfo".
        intent.putExtra("userInfo", userInfo);
        startActivity(intent);
    }

    private void openMiCurrencyPage() {
        Intent intent = new Intent(getActivity(), MiCoinActivity.class);
        startActivity(intent);
    }

    private void openCurrencyPage() {
        Intent intent = new Intent(getActivity(), MiWalletActivity.class);
        startActivity(intent);
    }

    private void openMyStoreListPage() {
        Intent intent = new Intent(getActivity(), MyStoreListActivity.class);
        startActivity(intent);
    }

    private void openMySellerListPage() {
        Intent intent = new Intent(getActivity(), MySellerListActivity.class);
        startActivity(intent);
    }

    private void openProxyListPage() {
        Intent intent = new Intent(getActivity(), MyProxyListActivity.class);
        startActivity(intent);
    }

    private void openChannelPage() {
        Intent intent = new Intent(getActivity(), OpenCardChannelActivity.class);
        startActivity(intent);
    }

    public void callPhone(String phoneNum) {


        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is prefixed with the "tel:" scheme, so text such as "123" becomes the URI
        // "tel:123".
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    private void openWithdrawPage() {
        // Needs a loaded user; with none the tap is ignored.
        if (userInfo == null) return;

        Intent intent = new Intent(getActivity(), WithdrawActivity.class);
        // Started with request code 0; the withdraw branch in onActivityResult matches on the
        // result code alone, so it still handles this result.
        startActivityForResult(intent, 0);

    }

    @Subscribe
    public void onNetworkConnected(NetworkConnectedEvent event) {
        // On reconnect this only reloads the cached user into the field; nothing is redrawn or
        // requested here.
        userInfo = MikaAuthorization.getUserInfo(getActivity());
    }

    private void requestWithdrawInfo() {
        if (userInfo == null) return;
        // The call is chosen by role and then enqueued through the host activity cast to
        // MainActivity, so the fragment must be hosted in MainActivity.
        Call<WithdrawInfoWrapper> call;
        // Role 1 asks the manager withdraw endpoint; every other role asks the seller one.
        if (userInfo.getUserRole() == 1) {
            call = XTRetrofit.getTargetService(WithdrawService.class).getManagerWithdarwInfo();
        } else {
            call = XTRetrofit.getTargetService(WithdrawService.class).getSellerWithdarwInfo();
        }

        ((MainActivity) getActivity()).enqueue(call, new SimpleCallback<WithdrawInfoWrapper>(getActivity()) {

            @Override
            public void onRequestSuccess(Response<WithdrawInfoWrapper> response, WithdrawInfoWrapper result) {

                // A null body leaves the cached and shown data as they were.
                if (result == null) return;

                withdrawInfo = result.getWithdrawInfo();
                // Re-reads the stored user instead of the field, attaches the new withdraw info
                // and saves it back, so later reads from MikaAuthorization see it.
                UserInfo userInfo = MikaAuthorization.getUserInfo(MineFragment.this.getActivity());
                userInfo.setWithdrawInfo(withdrawInfo);
                MikaAuthorization.saveUserInfo(MineFragment.this.getActivity(), userInfo);

                // Redraws only the withdraw text; the rest of the screen is untouched.
                updateWithdraw(result.getWithdrawInfo());
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg, Response<WithdrawInfoWrapper> response) {
                // Failures are only logged, and the screen keeps showing the cached values.
                Log.w("MineFragment", errorMsg);
            }
        });
    }

    private void requestMineInfo() {
        if (userInfo == null) return;
        Call<MineInfoWrapper> call;
        // Same role split as the withdraw request: role 1 uses the manager profile endpoint,
        // others the merchant one.
        if (userInfo.getUserRole() == 1) {
            call = XTRetrofit.getTargetService(ProfileService.class).getManagerInfo();
        } else {
            call = XTRetrofit.getTargetService(ProfileService.class).getMerchantInfo();
        }

        ((MainActivity) getActivity()).enqueue(call, new SimpleCallback<MineInfoWrapper>(getActivity()) {

            @Override
            public void onRequestSuccess(Response<MineInfoWrapper> response, MineInfoWrapper result) {

                // A null body leaves cached data unchanged.
                if(result == null) return;

                MineInfo mineInfo = result.getMineInfo();
                UserInfo userInfo = MikaAuthorization.getUserInfo(MineFragment.this.getActivity());

                // setScale(2, 1) keeps two decimals with rounding mode 1 (BigDecimal.ROUND_DOWN),
                // so 12.349 is stored as "12.34"; a null wallet keeps the old value.
                if(mineInfo.getWalletAmount() != null) {
                    userInfo.setWallet(mineInfo.getWalletAmount().setScale(2,1).toString());
                }
                // The coin figure prefers the total commission and falls back to usable integral
                // only when commission is null; if both are null the old figure stays.
                if(mineInfo.getTotalCommission() != null) {
                    userInfo.setMicoin(mineInfo.getTotalCommission().setScale(2,1).toString());
                } else if(mineInfo.getUsableIntegral() != null) {
                    userInfo.setMicoin(mineInfo.getUsableIntegral().setScale(2,1).toString());
                }
                // Counts and the pool id are copied without a null check, so they always take the
                // server's values.
                userInfo.setCardCount(mineInfo.getCardCount());
                userInfo.setChannelCount(mineInfo.getChannelCount());
                userInfo.setBusinessUserCount(mineInfo.getBusinessUserCount());
                userInfo.setVirtualPoolId(mineInfo.getVirtualPoolId());
                MikaAuthorization.saveUserInfo(MineFragment.this.getActivity(), userInfo);

                // Redraws from the merged and saved object, not from the field.
                updateMineInfo(userInfo);

            }

            @Override
            public void onRequestError(int errorCode, String errorMsg, Response<MineInfoWrapper> response) {
                Log.w("MineFragment", errorMsg);
            }
        });
    }

    private void updateWithdraw(WithdrawInfo withdrawInfo) {
        // With no withdraw info at all, the row shows the unbound text.
        if(withdrawInfo == null) {
            mWithdrawTV.setText(getString(R.string.mika_balance_withdraw_unbind));
        } else {
            // Collects one label for each non-empty account, in the fixed order WeChat, Alipay,
            // bank card.
            List<String> showStrList = new ArrayList<>();
            if(!TextUtils.isEmpty(withdrawInfo.getWxpayId())) {
                // 微信提现账户
                showStrList.add(getString(R.string.mika_balance_withdraw_wx));
            }
            if(!TextUtils.isEmpty(withdrawInfo.getAlipayId())) {
                // 支付宝提现账户
                showStrList.add(getString(R.string.mika_balance_withdraw_alipay));
            }
            if(!TextUtils.isEmpty(withdrawInfo.getBankNumber())) {
                // 银行卡
                showStrList.add(getString(R.string.mika_balance_withdraw_bank_card));
            }



            // Joins the labels with "、" between them: WeChat and bank card give "WeChat、bank
            // card", with no separator after the last one.
            StringBuffer stringBuffer = new StringBuffer();
            for(int i = 0; i < showStrList.size(); i++) {
                stringBuffer.append(showStrList.get(i));
                if(i != showStrList.size() - 1) {
                    stringBuffer.append("、");
                }
            }

            // When all three accounts are empty, the unbound text is shown, the same as for null
            // info.
            if(showStrList.size() == 0) {
                mWithdrawTV.setText(getString(R.string.mika_balance_withdraw_unbind));
            } else {
                mWithdrawTV.setText(stringBuffer.toString());
            }

        }
    }

    @Override
    public void loadData() {
        refreshView();
    }

    public void refreshView() {
        // Without authorization nothing is loaded, and the views keep whatever they showed before.
        if (!MikaAuthorization.getSingleInstance().checkHasAuthorized(getActivity())) return;

        userInfo = MikaAuthorization.getUserInfo(getActivity());

        if (userInfo == null) return;

        // Cached values are drawn first so the screen is filled while both requests run. The two
        // requests are independent, and each callback saves only its own fields.
        updateMineInfo(userInfo);

        requestMineInfo();

        requestWithdrawInfo();

    }

    private void updateMineInfo(UserInfo userInfo) {
        // Manager layout: the store and seller rows are hidden, and the upgrade and
        // collect-setting rows are shown.
        if (userInfo.getUserRole() == 1) {//客户经理
            mUserRoleIV.setBackgroundResource(R.drawable.mika_customer_manager_icon);
            mStoreContainer.setVisibility(View.GONE);
            mSellerContainer.setVisibility(View.GONE);
            // With no manager role name, the text falls back to the generic manager string.
            if (TextUtils.isEmpty(userInfo.getManagerRoleName())) {
                mRoleTextTV.setText(getString(R.string.manager));
            } else {
                mRoleTextTV.setText(userInfo.getManagerRoleName());
            }
            mUpdateRoleTV.setVisibility(View.VISIBLE);
            mCollectSettingContainerRL.setVisibility(View.VISIBLE);
            // The allot row appears only when a virtual pool id is present, so an empty or null id
            // hides it.
            if (TextUtils.isEmpty(userInfo.getVirtualPoolId())) {
                mAllotContainerRL.setVisibility(View.GONE);
            } else {
                mAllotContainerRL.setVisibility(View.VISIBLE);
            }
        } else { //商家身份
            mUserRoleIV.setBackgroundResource(R.drawable.mika_customer_manager_icon);
            mStoreContainer.setVisibility(View.VISIBLE);
            // The seller row is hidden for both roles; merchants see only the store row.
            mSellerContainer.setVisibility(View.GONE);
            // Only merchant role ids 1 and 2 set the role text; any other id leaves the previous
            // text in place.
            if (userInfo.getMerchantRoleId() == 1) {
                //个体
                mRoleTextTV.setText(getString(R.string.seller_type_personal));
            } else if (userInfo.getMerchantRoleId() == 2) {
                //普通
                mRoleTextTV.setText(getString(R.string.seller_type_phsical));
            }
            mUpdateRoleTV.setVisibility(View.GONE);
            mCollectSettingContainerRL.setVisibility(View.GONE);
            mAllotContainerRL.setVisibility(View.GONE);
        }
        // The counts are turned into text by string concatenation.
        mChannelTV.setText("" + userInfo.getChannelCount());//通道数
        mOpenCardTV.setText("" + userInfo.getCardCount());//开卡数

        mUserAccountTV.setText(userInfo.getUserName());//用户名

        if (!TextUtils.isEmpty(userInfo.getMicoin())) {
            // "%.0f" shows the coin value as a whole number, so "12.34" shows "12" and "12.60"
            // shows "13"; an empty value keeps the old text.
            mMiCurrencyTV.setText(String.format("%.0f", Float.parseFloat(userInfo.getMicoin())));//米币
        }
        if (!TextUtils.isEmpty(userInfo.getWallet())) {
            mBalanceTV.setText(String.format("%.0f", Float.parseFloat(userInfo.getWallet())));//余额
        }

        // Business user count shown on the proxy row.
        mProxyTV.setText("" + userInfo.getBusinessUserCount());
        // The bank number and phone only overwrite their text when non-empty, so a blank value
        // leaves the earlier text.
        if(!TextUtils.isEmpty(userInfo.getBankNumber())) {
            mBankcardTV.setText(userInfo.getBankNumber());
        }
        if(!TextUtils.isEmpty(userInfo.getTelephone())) {
            mServicePhoneTV.setText(userInfo.getTelephone());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request 210 returning 1104 reloads the user and redraws.
        if (requestCode == 210 && resultCode == 1104) {
            userInfo = MikaAuthorization.getUserInfo(getActivity());
            // refreshView reads the user again itself, so the reload on the line above is repeated
            // there.
            refreshView();
        } else if (requestCode == 404 && resultCode == 1001) {

            // 此结果无需处理

        } else if (requestCode == 408 && resultCode == 1001) {

            // Request 408 returning 1001 triggers a full refresh, including both network requests.
            refreshView();

        } else if (resultCode == MiWalletActivity.RESULT_OK_WITHDRAW && data != null) {//提现绑定

            // Any request code with the withdraw result code and non-null data is handled here. It
            // reads the serialized WithdrawInfo under "withdrawInfo", stores it on the cached
            // user, saves it and redraws the withdraw row.
            withdrawInfo = (WithdrawInfo) data.getSerializableExtra("withdrawInfo");
            UserInfo userInfo = MikaAuthorization.getUserInfo(getActivity());
            userInfo.setWithdrawInfo(withdrawInfo);
            MikaAuthorization.saveUserInfo(getActivity(), userInfo);

            updateWithdraw(withdrawInfo);
        }

    }
}
