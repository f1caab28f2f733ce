/*
 * Shows a paged list of pool numbers inside the host NumberPoolActivity and keeps the activity's
 * shared selection in sync with the rows checked here. loadData or a pull gesture calls
 * requestPoolNumberList, which builds a JSON body and enqueues the call through the activity.
 * updateView then either replaces or appends rows, updates the cached response, the next page
 * number and whether pull-up stays enabled. The selection list, allot button, seller info and
 * search box live in the activity, reached by casting getActivity, so several fragments share
 * them. onCreateView must bind the views before the list is set up, because the adapter is
 * attached to the bound list.
 */
package com.evvorix.mikamanager.profile.allot;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.home.fragment.MainBaseFragment;
import com.evvorix.mikamanager.profile.allot.adapter.NumberChooseRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.allot.data.AllotSellerInfo;
import com.evvorix.mikamanager.profile.allot.data.PoolNumberInfo;
import com.evvorix.mikamanager.profile.allot.data.PoolNumberListWrapper;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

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
 * 号码池。
 */
public class NumberChooseFragment extends MainBaseFragment implements
    IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

  public static final String TAG = NumberChooseFragment.class.getSimpleName();
  /**
   * Sent as the "limit" parameter, so each request asks for at most 20 rows.
   */
  public static final int PAGE_SIZE = 20;

  /**
   * A refresh resets paging to page 1 and replaces the rows; a load-more requests currentPage and
   * appends to the rows already shown.
   */
  public static final int UPDATE_TYPE_REFRESH = 1;
  public static final int UPDATE_TYPE_LOAD_MORE = 2;

  @BindView(R.id.rl_no_data_container)
  RelativeLayout mNoDataContainer;

  @BindView(R.id.iprv_number_choose_list)
  PullToRefreshRecyclerView pullListView;

  /**
   * Optional filter sent as "numStart" only when non-empty; setting it does not trigger a request,
   * the next one picks it up.
   */
  private String numStart;

  /**
   * Response from the last non-empty refresh, with later load-more records appended; loadData
   * fetches only while this holds no records.
   */
  private PoolNumberListWrapper poolNumberListWrapper;

  /**
   * Page number for the next request: a refresh sends 1 and, if rows come back, leaves 2, so the
   * following pull-up asks for page 2 and leaves 3. Empty or failed responses leave it unchanged.
   */
  private int currentPage = 1;

  NumberChooseRecyclerViewAdapter recyclerViewAdapter;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setNavigationBarVisible(false);
    // Registers on EventBus.getDefault(), the bus NumberCheckedEvent is posted on and onDestroy
    // unregisters from.
    EventBus.getDefault().register(this);
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
    View mainView = inflater.inflate(R.layout.number_choose_fragment, null);

    // Fields must be bound first, since initDetailsListVew configures pullListView.
    ButterKnife.bind(this, mainView);
    initDetailsListVew();
    return mainView;
  }

  /**
   * Every tab's fragment receives each check change: it replaces its own rows in the shared
   * selection by the checked rows of its loaded list, keeping what other tabs selected; the allot
   * button is enabled only while at least one number is checked.
   */
  @Subscribe
  public void onNumberSelectChanged(NumberCheckedEvent checkedEvent) {
    if (getSelectedNumbers() == null) {
      setSelectedNumbers(new ArrayList<PoolNumberInfo>());
    } else {
      getSelectedNumbers().removeAll(recyclerViewAdapter.getListItems());
    }

    List<PoolNumberInfo> items = recyclerViewAdapter.getListItems();
    for (PoolNumberInfo numberInfo : items) {
      // each tab holds its own row for a number, so a number in the selection is not added again
      if (numberInfo.isChecked() && !((NumberPoolActivity) getActivity()).isContainNum(getSelectedNumbers(), numberInfo.getNumber())) {
        getSelectedNumbers().add(numberInfo);
      }
    }

    if (getSelectedNumbers().size() > 0) {
      getAllotBtn().setEnabled(true);
    } else {
      getAllotBtn().setEnabled(false);
    }
  }

  @Override
  public void loadData() {
    // Switching back to a tab whose list is already loaded does not fetch again; only a missing or
    // empty cache does.
    if (poolNumberListWrapper == null
        || poolNumberListWrapper.getPageListWrapper() == null
        || poolNumberListWrapper.getPageListWrapper().getRecords() == null
        || poolNumberListWrapper.getPageListWrapper().getRecords().size() == 0) {
      // The literal 1 equals UPDATE_TYPE_REFRESH, so this first load resets paging.
      requestPoolNumberList(1, getSearchTV().getText().toString());
    }
  }

  private void initDetailsListVew() {
    recyclerViewAdapter = new NumberChooseRecyclerViewAdapter(getActivity(), null);
    // Starts with both pulls enabled; updateView narrows this to pull-down only once the last page
    // is shown.
    pullListView.setMode(IPullToRefreshView.Mode.BOTH);

    HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration
        .Builder(getActivity())
        .colorResId(R.color.color_val_999999)
        .size(1)
        .build();
    pullListView.addItemDecoration(itemDecoration);
    pullListView.setOnRefreshListener(this);
    pullListView.setAdapter(recyclerViewAdapter);
    pullListView.setOnItemClickListener(this);
  }

  private void updateView(PoolNumberListWrapper numberListWrapper, int requestType) {
    if (numberListWrapper == null || numberListWrapper.getPageListWrapper() == null
        || numberListWrapper.getPageListWrapper().getRecords() == null
        || numberListWrapper.getPageListWrapper().getRecords() == null
        || numberListWrapper.getPageListWrapper().getRecords().size() == 0) {
      // An empty result on a refresh swaps the list for the no-data view, while an empty load-more
      // keeps the current rows visible.
      if (requestType == UPDATE_TYPE_REFRESH) {
        mNoDataContainer.setVisibility(View.VISIBLE);
        pullListView.setVisibility(View.GONE);
      }
    } else {
      mNoDataContainer.setVisibility(View.GONE);
      pullListView.setVisibility(View.VISIBLE);
      if (requestType == UPDATE_TYPE_REFRESH) {
        recyclerViewAdapter.updateData(numberListWrapper.getPageListWrapper().getRecords());
        // The cache is replaced only on refresh, so it always starts from page 1.
        poolNumberListWrapper = numberListWrapper;
      } else {
        recyclerViewAdapter.appendData(numberListWrapper.getPageListWrapper().getRecords());

        // If no refresh result is cached yet, appended records reach only the adapter and not the
        // cache.
        if (poolNumberListWrapper != null) {
          poolNumberListWrapper.getPageListWrapper().getRecords()
              .addAll(numberListWrapper.getPageListWrapper().getRecords());
        }
      }

      // For example, current 2 of 3 pages keeps pull-up enabled; current 3 of 3 leaves only
      // pull-down.
      if (numberListWrapper.getPageListWrapper().getCurrent() < numberListWrapper
          .getPageListWrapper().getPages()) {
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
      } else {
        pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
      }

      currentPage++;
    }
  }

  public void requestPoolNumberList(final int requestType, String searchKey) {
    if (requestType == UPDATE_TYPE_REFRESH) {
      currentPage = 1;
    }

    Map<String, Object> param = new HashMap<>();
    param.put("page", currentPage);
    param.put("limit", PAGE_SIZE);
    param.put("selectType", "1");
    // In assign mode 1 the pool id comes from the logged-in user's info; any other mode uses the
    // seller's id from the activity.
    if (((NumberPoolActivity) getActivity()).getAssignMode() == 1) {
      String virtualPoolId = MikaAuthorization.getUserInfo(getActivity()).getVirtualPoolId();

      if (TextUtils.isEmpty(virtualPoolId)) {
        ToastUtils.showToast(getActivity(), R.string.none_pool_id);
        // Returns after the toast, before the loading dialog is shown, so no request is sent.
        return;
      }
      param.put("virtualPoolId", virtualPoolId);
    } else {
      param.put("virtualPoolId", getSelerInfo().getId());
    }

    if (!TextUtils.isEmpty(numStart)) {
      param.put("numStart", numStart);
    }

    if (!TextUtils.isEmpty(searchKey)) {
      param.put("phoneNum", searchKey);
    }

    // Both callbacks call dismissLoadingDialog, which also ends the pull indicator started by the
    // gesture.
    showLoadingDialog();
    JSONObject jsonObject = new JSONObject(param);
    RequestBody requestBody = TGRequestBodyBuilder
        .buildApplicationJson(jsonObject.toString());
    Call<PoolNumberListWrapper> call = XTRetrofit.getTargetService(AllotService.class)
        .getPoolNumberList(requestBody);
    ((NumberPoolActivity) getActivity()).enqueue(call, new SimpleCallback<PoolNumberListWrapper>(getActivity()) {

      @Override
      public void onRequestSuccess(Response<PoolNumberListWrapper> response,
          PoolNumberListWrapper result) {
        NumberChooseFragment.this.updateView(result, requestType);
        NumberChooseFragment.this.dismissLoadingDialog();
      }

      @Override
      public void onRequestError(int code, String message, Response<PoolNumberListWrapper> response) {
        super.onRequestError(code, message, response);
        NumberChooseFragment.this.dismissLoadingDialog();
        // A failure is handled like an empty response, so a failed refresh shows the no-data view
        // and a failed load-more changes nothing.
        NumberChooseFragment.this.updateView(null, requestType);
      }
    });
  }

  @Override
  public void onPullDownToRefresh() {
    requestPoolNumberList(UPDATE_TYPE_REFRESH, getSearchTV().getText().toString());
  }

  @Override
  public void onPullUpToRefresh() {
    requestPoolNumberList(UPDATE_TYPE_LOAD_MORE, getSearchTV().getText().toString());
  }

  @Override
  public void onItemClick(RecyclerView parent, View view, int position, long id) {
    recyclerViewAdapter.getListItems();
  }

  /**
   * The activity may be gone when a callback arrives, so the dialog is touched only while
   * attached.
   */
  public void showLoadingDialog() {
    if (getActivity() != null) {
      ((NumberPoolActivity) getActivity()).showLoadingDialog();
    }
  }

  public void dismissLoadingDialog() {
    if (getActivity() != null) {
      ((NumberPoolActivity) getActivity()).dismissLoadingDialog();
    }
    // Runs even without an activity, so the list leaves its refreshing state after every response.
    pullListView.onRefreshComplete();
  }

  @Override
  public void onDestroy() {
    // Pairs with the registration in onCreate so no further check events reach this fragment after
    // it is destroyed.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * This and the following accessors cast getActivity to NumberPoolActivity, so they work only
   * while the fragment is attached to that activity.
   */
  public AllotSellerInfo getSelerInfo() {
    return ((NumberPoolActivity) getActivity()).getSellerInfo();
  }

  public List<PoolNumberInfo> getSelectedNumbers(){
    return ((NumberPoolActivity) getActivity()).getSelectedNumbers();
  }

  public Button getAllotBtn(){
    return ((NumberPoolActivity) getActivity()).getAllotBtn();
  }

  public TextView getSearchTV(){
    return ((NumberPoolActivity) getActivity()).getSearchTV();
  }


  public TextView getSelectedTextTV(){
    return ((NumberPoolActivity) getActivity()).getSelectedTextTV();
  }

  /**
   * Replaces the list held by the activity, which every tab then reads through getSelectedNumbers.
   */
  public void setSelectedNumbers(List<PoolNumberInfo> selectedNumbers){
    ((NumberPoolActivity) getActivity()).setSelectedNumbers(selectedNumbers);
  }

  public String getNumStart() {
    return numStart;
  }

  /**
   * Takes effect on the next request only; call requestPoolNumberList with UPDATE_TYPE_REFRESH to
   * reload with the new value.
   */
  public void setNumStart(String numStart) {
    this.numStart = numStart;
  }
}
