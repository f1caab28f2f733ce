/*
 * Shows a dashboard of marketing, cost, customer and trade figures fetched in one request.
 * onCreateView inflates the layout, binds the view fields and shows or hides the cost, customer
 * and business containers by user role. loadData repeats that role check and requests an
 * OperateInfoTotal, whose daily, week and month OperateInfo entries feed the sections. The
 * response is cached in operateInfoTotal, each of three sections is drawn from the period its own
 * TimeFilterView currently selects, and the trade figures always use the daily entry. A later
 * filter change redraws only that section from the cache, and does nothing before the first
 * successful response.
 */
package com.evvorix.mikamanager.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.data.OperateInfo;
import com.evvorix.mikamanager.home.data.OperateInfoTotal;
import com.evvorix.mikamanager.home.data.OperateInfoTotalWrapper;
import com.evvorix.mikamanager.home.manager.OperateService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.TimeFilterView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Bound fields are package-visible so the binder in this package can assign them directly. Every
 * id must exist in the view inflated from operate_fragment, because each one is looked up as
 * required.
 */
public class OperateFragment extends MainBaseFragment{
    /**
     * initViews sets the cost, customer and business containers to GONE or VISIBLE; this class
     * never changes marketingContainer.
     */
    @BindView(R.id.rl_cost_analysis_container)
    RelativeLayout costContainer;
    @BindView(R.id.rl_costomer_analysis_layout)
    RelativeLayout customerContainer;
    @BindView(R.id.rl_business_analysis_layout)
    RelativeLayout businessContainer;
    @BindView(R.id.rl_marketing_analysis_container)
    RelativeLayout marketingContainer;
    @BindView(R.id.tv_marketing_today_value)
    TextView mNewCardCountTV;
    @BindView(R.id.tv_gain_micoin_value)
    TextView mGainMicoinTV;
    @BindView(R.id.tv_compare_new_card_count_percent)
    TextView mNewCardPercent;
    @BindView(R.id.tv_compare_new_card_count)
    TextView mCompareCardCount;
    /**
     * The three TimeFilterViews each report a type of 1, 2 or 3, which this class maps to the
     * daily, week and month entries.
     */
    @BindView(R.id.tfv_marketing_time_filter)
    TimeFilterView marketingFilterView;
    @BindView(R.id.tv_rebate_count)
    TextView mRebateCountTV;
    @BindView(R.id.tv_open_card_today_value)
    TextView mPersonalCardCount;
    @BindView(R.id.tv_compare_new_card_open_percent)
    TextView mPersonalCardPercent;
    @BindView(R.id.tv_compare_new_open_count)
    TextView mPersonalCompare;
    @BindView(R.id.tv_open_card_company_value)
    TextView mCompanyCardCount;
    @BindView(R.id.tv_compare_new_card_open_company_percent)
    TextView mCompanyCardPercent;
    @BindView(R.id.tv_compare_new_open_company_count)
    TextView mCompanyCompare;
    @BindView(R.id.ll_open_card_details)
    LinearLayout mOpenCardContainerLL;
    @BindView(R.id.tv_cost_today)
    TextView mCostKey;
    @BindView(R.id.tv_cost_today_value)
    TextView mTodayCostTV;
    @BindView(R.id.tv_cost_count_value)
    TextView mCostCuntTV;
    @BindView(R.id.tv_single_price_value)
    TextView mSingleCostTV;
    @BindView(R.id.tv_compare_new_costomer_count)
    TextView mCompareNewKey;
    @BindView(R.id.tv_compare_old_costomer_count_time)
    TextView mCompareOldKey;

    @BindView(R.id.tv_new_costomer_count_value)
    TextView mNewCostomerCuntTV;
    @BindView(R.id.tv_old_costomer_count_value)
    TextView mOldCostomerCuntTV;
    @BindView(R.id.tfv_customer_time_filter)
    TimeFilterView customerFilterView;
    @BindView(R.id.tfv_cost_time_filter)
    TimeFilterView costFilterView;
    @BindView(R.id.tv_compare_new_costomer_count_value)
    TextView mCompareNewCountTV;
    @BindView(R.id.tv_compare_old_costomer_count_value)
    TextView mCompareOldCountTV;
    @BindView(R.id.tv_trade_value)
    TextView mTotalTradeTV;
    @BindView(R.id.tv_trade_count_value)
    TextView mTotalTradeCountTV;
    @BindView(R.id.tv_single_trade_value)
    TextView mSingleTradeCountTV;

    /**
     * The last OperateInfoTotal from a successful response. It is null until then, which makes
     * every filter listener return early, and each later success replaces it.
     */
    private OperateInfoTotal operateInfoTotal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operate_fragment, null);
        setNavigationBarVisible(true);
        getNavigationBar().setMiddleText(getString(R.string.mika_home_analysis));
        // Binding must come before initViews, which reads the container fields; in the other order
        // those fields would still be null.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Without user info the method returns early, and the containers keep the visibility set
        // in the layout.
        if(MikaAuthorization.getUserInfo(getActivity()) == null) {
            return;
        }
        int userRole = MikaAuthorization.getUserInfo(getActivity()).getUserRole();
        int merchantRole = MikaAuthorization.getUserInfo(getActivity()).getMerchantRoleId();
        // User role 1, or user role 0 with merchant role 1, may not see cost, customer and business data
        if(userRole == 1||(userRole == 0&&(merchantRole==1))) {
            costContainer.setVisibility(View.GONE);
            customerContainer.setVisibility(View.GONE);
            businessContainer.setVisibility(View.GONE);
        } else {
            costContainer.setVisibility(View.VISIBLE);
            customerContainer.setVisibility(View.VISIBLE);
            businessContainer.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has bound the filter views. Each one
        // sets the comparison labels for the chosen period and redraws its section from the cached
        // response.
        marketingFilterView.setTimeChangedListener(new TimeFilterView.OnTimeChangedListener() {
            @Override
            public void onChange(int filter) {
                if(operateInfoTotal == null) {
                    return;
                }
                OperateInfo operateInfo = null;
                // Types 1, 2 and 3 choose the daily, week and month entry and set all three
                // comparison labels to the matching period string. Any other type leaves
                // operateInfo null, so the labels keep their text and updateViewMarketing returns
                // at once.
                switch (filter) {
                    case 1:
                        operateInfo = operateInfoTotal.getDailyInfo();
                        mCompareCardCount.setText(R.string.mika_home_costomer_compare_yesterday);
                        mPersonalCompare.setText(R.string.mika_home_costomer_compare_yesterday);
                        mCompanyCompare.setText(R.string.mika_home_costomer_compare_yesterday);
                        break;
                    case 2:
                        operateInfo = operateInfoTotal.getWeekInfo();
                        mCompareCardCount.setText(R.string.mika_home_costomer_compare_week);
                        mPersonalCompare.setText(R.string.mika_home_costomer_compare_week);
                        mCompanyCompare.setText(R.string.mika_home_costomer_compare_week);
                        break;
                    case 3:
                        operateInfo = operateInfoTotal.getMonthInfo();
                        mCompareCardCount.setText(R.string.mika_home_costomer_compare_month);
                        mPersonalCompare.setText(R.string.mika_home_costomer_compare_month);
                        mCompanyCompare.setText(R.string.mika_home_costomer_compare_month);
                        break;
                }
                updateViewMarketing(operateInfo);
            }
        });

        costFilterView.setTimeChangedListener(new TimeFilterView.OnTimeChangedListener() {
            @Override
            public void onChange(int filter) {
                if(operateInfoTotal == null) {
                    return;
                }
                OperateInfo operateInfo = null;
                // Only the cost label changes with the period: for example, type 2 sets mCostKey
                // to the week string and shows the weekly amount, count and average.
                switch (filter) {
                    case 1:
                        operateInfo = operateInfoTotal.getDailyInfo();
                        mCostKey.setText(R.string.mika_home_cost_today);
                        break;
                    case 2:
                        operateInfo = operateInfoTotal.getWeekInfo();
                        mCostKey.setText(R.string.mika_home_cost_week);
                        break;
                    case 3:
                        operateInfo = operateInfoTotal.getMonthInfo();
                        mCostKey.setText(R.string.mika_home_cost_month);
                        break;
                }
                updateViewCost(operateInfo);
            }
        });

        customerFilterView.setTimeChangedListener(new TimeFilterView.OnTimeChangedListener() {
            @Override
            public void onChange(int filter) {
                // Declared before the cache check here, unlike in the other listeners, with no
                // effect on the result: a null cache still returns before any label changes.
                OperateInfo operateInfo = null;
                if(operateInfoTotal == null) {
                    return;
                }
                switch (filter) {
                    case 1:
                        operateInfo = operateInfoTotal.getDailyInfo();
                        mCompareNewKey.setText(R.string.mika_home_costomer_compare_yesterday);
                        mCompareOldKey.setText(R.string.mika_home_costomer_compare_yesterday);
                        break;
                    case 2:
                        operateInfo = operateInfoTotal.getWeekInfo();
                        mCompareNewKey.setText(R.string.mika_home_costomer_compare_week);
                        mCompareOldKey.setText(R.string.mika_home_costomer_compare_week);
                        break;
                    case 3:
                        operateInfo = operateInfoTotal.getMonthInfo();
                        mCompareNewKey.setText(R.string.mika_home_costomer_compare_month);
                        mCompareOldKey.setText(R.string.mika_home_costomer_compare_month);
                        break;
                }
                updateViewCustomer(operateInfo);
            }
        });
    }

    @Override
    public void loadData() {
        // Re-applies the role-based visibility before each fetch, so it follows the current user
        // info rather than the one read in onCreateView.
        initViews();
        requestCategoryList();
    }

    /**
     * Shows the loading dialog, then enqueues one request through the hosting MainActivity. The
     * casts require this fragment to be attached to a MainActivity, or they throw
     * ClassCastException, and getActivity must not be null when the callback runs.
     */
    private void requestCategoryList() {
        ((MainActivity)getActivity()).showLoadingDialog();
        Call<OperateInfoTotalWrapper> call = XTRetrofit.getTargetService(OperateService.class)
                .getOperateInfoTotal();
        ((MainActivity)getActivity()).enqueue(call, new SimpleCallback<OperateInfoTotalWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<OperateInfoTotalWrapper> response, OperateInfoTotalWrapper result) {
                // On an empty or null payload the method returns; onRequestOver still dismisses
                // the loading dialog.
                if(result == null||result.getOperateInfoTotal() == null) {
                    return;
                }
                // Cached before drawing so that later filter changes reuse this response without a
                // new request.
                operateInfoTotal = result.getOperateInfoTotal();
                // getCurrentOperateInfo may return null for an unknown filter type or a missing
                // period. The update methods return early on a null argument.
                updateViewMarketing(getCurrentOperateInfo(marketingFilterView.getCurrentType(), operateInfoTotal));
                updateViewCost(getCurrentOperateInfo(costFilterView.getCurrentType(), operateInfoTotal));
                updateViewCustomer(getCurrentOperateInfo(customerFilterView.getCurrentType(), operateInfoTotal));
                // Trade figures ignore every filter and always come from the daily entry, read
                // again from result, which is the same object just cached.
                updateViewTrade(result.getOperateInfoTotal().getDailyInfo());

                ((MainActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<OperateInfoTotalWrapper> response) {
                // Passes the error to SimpleCallback's own handling first, then dismisses the
                // dialog here.
                super.onRequestError(code, message, response);
                ((MainActivity) getActivity()).dismissLoadingDialog();
            }
        });
    }

    /**
     * Draws the marketing section. Counts and the commission fall back to "0" when null, and the
     * three percentages are built the same way.
     */
    private void updateViewMarketing(OperateInfo operateInfo) {
        if(operateInfo == null) {
            return;
        }
        // The count setScale calls here pass no rounding mode, so they only succeed when the server
        // value has no more fractional digits than the target scale. A value like 3.5 passed to
        // setScale(0) throws ArithmeticException. Whole-number fields are expected to arrive with
        // no fraction. Rates, the commission and averages are rounded half up. A null field is shown as the literal "0" instead.
        mNewCardCountTV.setText(operateInfo.getCardCount() == null?"0":operateInfo.getCardCount().setScale(0).toString());
        mGainMicoinTV.setText(operateInfo.getCardCommission() == null? "0" : operateInfo.getCardCommission().setScale(0, RoundingMode.HALF_UP).toString());
        // Rates are rounded to whole numbers half up and get a "+" only when positive: 12.5 shows
        // "+13%", -2.5 shows "-3%", 0 shows "0%", and a missing rate leaves the default "0%".
        String newCardPercent = "0";
        if(operateInfo.getCardNumRate() != null) {
            BigDecimal newCardRate = operateInfo.getCardNumRate().setScale(0, RoundingMode.HALF_UP);
            if (newCardRate.compareTo(BigDecimal.ZERO) > 0) {
                newCardPercent = "+" + newCardRate.toString();
            } else {
                newCardPercent = newCardRate.toString();
            }
        }
        mNewCardPercent.setText(newCardPercent + "%");
        // When the rebate count is null, the label keeps whatever text it had, unlike the other
        // counts, which are reset to "0".
        if(operateInfo.getCommissionNums() != null) {
            // The whole-number count is passed as the string argument of the
            // marketing_rebate_count format resource.
            String formatCount = getString(R.string.marketing_rebate_count, operateInfo.getCommissionNums().setScale(0).toString());
            mRebateCountTV.setText(formatCount);
        }
        mPersonalCardCount.setText(operateInfo.getOpenCardCount() == null?"0":operateInfo.getOpenCardCount().setScale(0).toString());
        mCompanyCardCount.setText(operateInfo.getOpenCampanyCardCount() == null?"0":operateInfo.getOpenCampanyCardCount().setScale(0).toString());
        String personalPercent = "0";
        if(operateInfo != null) {
            // A null personal rate is treated as zero, giving "0%".
            BigDecimal personalRate = operateInfo.getCardPercent() == null ? BigDecimal.ZERO : operateInfo.getCardPercent().setScale(0, RoundingMode.HALF_UP);
            if (personalRate.compareTo(BigDecimal.ZERO)>0) {
                personalPercent = "+" + personalRate.toString();
            } else {
                personalPercent = personalRate.toString();
            }
        }
        mPersonalCardPercent.setText(personalPercent + "%");
        String companyPercent = "0";
        if(operateInfo.getCardNumRate() != null) {
            BigDecimal companyRate = operateInfo.getCompanyCardPercent() == null? BigDecimal.ZERO : operateInfo.getCompanyCardPercent().setScale(0, RoundingMode.HALF_UP);
            if (companyRate.compareTo(BigDecimal.ZERO) > 0) {
                companyPercent = "+" + companyRate.toString();
            } else {
                companyPercent = companyRate.toString();
            }
        }
        mCompanyCardPercent.setText(companyPercent + "%");
    }

    /**
     * The amount is fixed at two decimals without rounding, so 12.5 shows "12.50" and a value such
     * as 1.234 throws ArithmeticException. The average is rounded half up, so 3.456 shows "3.46".
     * A null value shows "0", not "0.00".
     */
    private void updateViewCost(OperateInfo operateInfo) {
        if(operateInfo == null) {
            return;
        }
        mTodayCostTV.setText(operateInfo.getAmount() == null?"0":operateInfo.getAmount().setScale(2).toString());
        mCostCuntTV.setText(operateInfo.getConsumption() == null?"0":operateInfo.getConsumption().setScale(0).toString());
        mSingleCostTV.setText(operateInfo.getPerConsumption() == null?"0":operateInfo.getPerConsumption().setScale(2, RoundingMode.HALF_UP).toString());
    }

    /**
     * Growth rates are treated as fractions: rounded half up to two decimals, then scaled to a
     * percentage, so 0.1234 shows "12.00%" and -0.055 shows "-6.00%".
     */
    private void updateViewCustomer(OperateInfo operateInfo) {
        if(operateInfo == null) {
            return;
        }
        mNewCostomerCuntTV.setText(operateInfo.getNewConsumers() == null?"0":operateInfo.getNewConsumers().setScale(0).toString());
        mOldCostomerCuntTV.setText(operateInfo.getOldConsumers() == null?"0":operateInfo.getOldConsumers().setScale(0).toString());
        // A null rate leaves the previous text in place, while the color below is still reset.
        if(operateInfo.getNewGrowthRates() != null) {
            mCompareNewCountTV.setText(getPercentNum(operateInfo.getNewGrowthRates().setScale(2, RoundingMode.HALF_UP)));
        }
        // Only a strictly positive rate gets color_val_178_alpha_ff5a5f; zero, negative and null
        // rates get edit_text_activated_color.
        if(isNumberPositvie(operateInfo.getNewGrowthRates())) {
            mCompareNewCountTV.setTextColor(getResources().getColor(R.color.color_val_178_alpha_ff5a5f));
        } else {
            mCompareNewCountTV.setTextColor(getResources().getColor(R.color.edit_text_activated_color));
        }

        if(operateInfo.getOldGrowthRates() != null) {
            mCompareOldCountTV.setText(getPercentNum(operateInfo.getOldGrowthRates().setScale(2, RoundingMode.HALF_UP)));
        }
        if(isNumberPositvie(operateInfo.getOldGrowthRates())) {
            mCompareOldCountTV.setTextColor(getResources().getColor(R.color.color_val_178_alpha_ff5a5f));
        } else {
            mCompareOldCountTV.setTextColor(getResources().getColor(R.color.edit_text_activated_color));
        }
    }
    /**
     * Draws the trade section from whichever entry it is given; requestCategoryList always passes
     * the daily one.
     */
    private void updateViewTrade(OperateInfo operateInfo) {
        if(operateInfo == null) {
            return;
        }
        if(operateInfo.getTotalAmount() != null) {
            // The total is fixed at two decimals without rounding, turned into a string and parsed
            // to a float for the operate_yuan format argument: 1234.5 becomes "1234.50", then
            // 1234.5f, while 1.234 throws ArithmeticException. A null total keeps the previous
            // text.
            mTotalTradeTV.setText(getResources().getString(R.string.operate_yuan, Float.parseFloat(operateInfo.getTotalAmount().setScale(2).toString())));
        }
        mTotalTradeCountTV.setText(operateInfo.getTotalConsumption() == null?"0":operateInfo.getTotalConsumption().setScale(0).toString());
        // The average per trade is rounded half up to two decimals; a null value shows "0".
        mSingleTradeCountTV.setText(operateInfo.getPerTotalConsumption() == null? "0" : operateInfo.getPerTotalConsumption().setScale(2, RoundingMode.HALF_UP).toString());
    }

    /**
     * The product keeps the input's scale, since 100 has scale zero, so two-decimal input gives
     * two decimals: 0.05 becomes "5.00%". Callers check for null before calling.
     */
    private String getPercentNum(BigDecimal number) {
        return number.multiply(new BigDecimal(100)) + "%";
    }

    /**
     * Null-safe: a missing value counts as not positive, and so does zero.
     */
    private boolean isNumberPositvie(BigDecimal number) {
        return number != null && number.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * Returns null for a null total, for any type other than 1, 2 or 3, or when the chosen entry
     * itself is null. Callers pass the result straight to update methods that ignore null.
     */
    public OperateInfo getCurrentOperateInfo(int type, OperateInfoTotal targetInfo) {
        if(targetInfo == null) {
            return null;
        }
        OperateInfo operateInfo = null;
        switch (type) {
            case 1:
                operateInfo = targetInfo.getDailyInfo();
                break;
            case 2:
                operateInfo = targetInfo.getWeekInfo();
                break;
            case 3:
                operateInfo = targetInfo.getMonthInfo();
                break;
        }
        return operateInfo;
    }
}
