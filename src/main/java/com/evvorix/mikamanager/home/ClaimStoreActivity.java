/*
 * Shows a paged list of stores that the user can search, narrow by city and page through. The city
 * comes from the city picker, or from a location fix when no zone is saved and no location was
 * passed in. Either source updates selectedCityInfo and calls requestStoreList. requestStoreList
 * posts the page, page size, search text and city as JSON. Its callback sets the pull modes and
 * hands the stores to updateView, which replaces or appends adapter rows according to
 * currrentType. currentPage and currrentType are shared state that the search box and both pull
 * gestures set before requesting.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.adapter.StoreListRecyclerViewAdapter;
import com.evvorix.mikamanager.home.data.SelectedZoneInfo;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.evvorix.mikamanager.home.data.StoreListInfoWrapper;
import com.evvorix.mikamanager.home.data.ZoneInfo;
import com.evvorix.mikamanager.home.manager.StoreService;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ClaimStoreActivity extends BaseActivity
        implements IPullToRefreshView.OnRefreshListener, ILocationManager.ILocationListener
{

    @BindView(R.id.et_claim_store_search)
    EditText mSearchET;

    @BindView(R.id.tv_claim_store_city)
    TextView mCityTV;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;

    @BindView(R.id.ptrv_store_list)
    PullToRefreshRecyclerView mPullStoreListET;

    /**
     * Page numbers start at 1. Pull-up raises this value and a failed request lowers it again.
     */
    private int currentPage = 1;
    private int pizeSize = 10;
    private int REQUEST_TYPE_REFRESH = 1;
    private int REQUEST_TYPE_APPEND = 2;
    /**
     * Read in updateView to decide whether the next result replaces the list or is appended to it.
     */
    private int currrentType = REQUEST_TYPE_REFRESH;

    private SelectedZoneInfo selectedZoneInfo;
    private TGLocation selectLocation;

    //store store list info
    StoreListInfoWrapper storeListInfoWrapper;
    StoreListRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Its value is sent as the request's city parameter. Picking a city replaces this object,
     * while a location fix changes its label and value in place.
     */
    private ZoneInfo selectedCityInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mika_claim_store_actitiy);

        getNavigationBar().setMiddleText(getString(R.string.mika_claim_store));

        // Binding must follow setContentView, because the views are looked up in that layout, and
        // must precede initView, which configures the bound list.
        ButterKnife.bind(this);

        // initView must run before the zone check, because it creates the selectedCityInfo that
        // the else branch and the search watcher read.
        initView();

        selectedZoneInfo = SharedPreferencesUtils.getCommonValueOrDefault("current_zone", null);

        //选择的数据为空,这里使用当前位置
        if (selectedZoneInfo == null)
        {
            // A location passed in by the caller is only stored here, and a fix is requested only
            // when none was passed.
            selectLocation = (TGLocation) getIntent().getSerializableExtra("location");

            if (selectLocation == null)
            {
                // onReceiveLocation will fill in the city and send the first request.
                TGLocationManager.getInstance().setLocationListener(this);
                TGLocationManager.getInstance().requestLocationUpdates();
            }
        }
        else
        {
            requestStoreList(selectedCityInfo.getValue());
        }

        //监听输入框的改变
        mSearchET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // Every change to the search text sends a new request from page one that
                // replaces the list, with no delay.
                currentPage = 1;
                currrentType = REQUEST_TYPE_REFRESH;
                requestStoreList(selectedCityInfo.getValue());

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

    }


    private void initView()
    {
        recyclerViewAdapter = new StoreListRecyclerViewAdapter(this, null);

        // Pulling stays off until a first successful response sets a mode.
        mPullStoreListET.setMode(IPullToRefreshView.Mode.DISABLED);

        // Draws a divider of size 1 in the given colour between rows.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();

        mPullStoreListET.addItemDecoration(itemDecoration);

        mPullStoreListET.setOnRefreshListener(this);

        mPullStoreListET.setAdapter(recyclerViewAdapter);

        // Created here so that later code can read and set its label and value before any city is
        // chosen.
        selectedCityInfo = new ZoneInfo();
    }

    private void requestStoreList(String zone)
    {
        // The search text is read at request time, so the text watcher and the pull gestures all
        // send whatever is typed at that moment.
        String name = mSearchET.getText().toString();

        Map<String, Object> param = new HashMap<>();
        param.put("page", currentPage);
        param.put("limit", pizeSize);
        param.put("connectStatus", "0");

        // An empty search box leaves out the name key entirely instead of sending an empty string.
        if (!TextUtils.isEmpty(name))
        {
            param.put("name", name);
        }

        param.put("city", zone);

        // Example: page 2 with the text "tea" and city "x" gives
        // {"page":2,"limit":10,"connectStatus":"0","name":"tea","city":"x"}, with key order not
        // fixed because the map is a HashMap.
        JSONObject jsonObject = new JSONObject(param);

        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<StoreListInfoWrapper> call = XTRetrofit.getTargetService(StoreService.class).getZoneStoreList(requestBody);

        enqueue(call, new SimpleCallback<StoreListInfoWrapper>(this)
        {
            @Override
            public void onRequestSuccess(Response<StoreListInfoWrapper> response, StoreListInfoWrapper result)
            {
                // All three levels must be present before the result is stored and shown.
                if (result != null && result.getListPageWrapper() != null
                        && result.getListPageWrapper().getStoreInfos() != null)
                {
                    storeListInfoWrapper = result;
                }
                else
                {
                    // A response with no page wrapper or no store list changes no list state but
                    // ends the refresh indicator.
                    mPullStoreListET.onRefreshComplete();
                    return;
                }

                // When the current page equals the page count there is nothing more to load, so
                // only pull-down stays enabled. For example, page 3 of 3 gives PULL_FROM_START,
                // and page 1 of 3 gives BOTH.
                if (result.getListPageWrapper().getCurrent() == result.getListPageWrapper().getPages())
                {
                    mPullStoreListET.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
                }
                else
                {
                    mPullStoreListET.setMode(IPullToRefreshView.Mode.BOTH);
                }

                // currrentType is read when the response arrives, so it reflects whichever caller
                // set it last.
                updateView(result.getListPageWrapper().getStoreInfos(), currrentType);

                dismissLoadingDialog();
            }


            @Override
            public void onRequestError(int code, String message, Response<StoreListInfoWrapper> response)
            {
                super.onRequestError(code, message, response);

                dismissLoadingDialog();
                mPullStoreListET.onRefreshComplete();

                // Undoing the increment from onPullUpToRefresh makes the next pull-up ask for the
                // same page again. For example, a failed page 3 sets currentPage back to 2, and
                // the next pull-up requests 3. Page 1 is never lowered.
                if (currentPage > 1)
                {
                    currentPage -= 1;
                }
            }
        });


    }


    /**
     * Switches between the no-data panel and the list, then replaces or appends adapter rows and
     * ends the refresh indicator.
     */
    public void updateView(List<StoreInfo> storeInfoList, int requestType)
    {
        // Visibility depends only on this batch, not on rows already in the adapter.
        if (storeInfoList == null || storeInfoList.size() == 0)
        {
            mNoDataContainer.setVisibility(View.VISIBLE);
            mPullStoreListET.setVisibility(View.GONE);
        }
        else
        {
            mNoDataContainer.setVisibility(View.GONE);
            mPullStoreListET.setVisibility(View.VISIBLE);
        }

        if (requestType == REQUEST_TYPE_REFRESH)
        {
            recyclerViewAdapter.updateData(storeInfoList);
        }
        else
        {
            recyclerViewAdapter.appendData(storeInfoList);
        }

        mPullStoreListET.onRefreshComplete();
    }


    @OnClick({R.id.rl_claim_store_container, R.id.tv_claim_store_city, R.id.btn_create_store})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Clicks on this container reach here but do nothing.
            case R.id.rl_claim_store_container:

                break;
            case R.id.tv_claim_store_city:
                chooseCity();

                break;
            case R.id.btn_create_store:
                openCreateStorePage();
                break;
        }

    }

    private void chooseCity()
    {
        Intent intent = new Intent(this, ChooseZoneActivity.class);
        intent.putExtra("cityOnly", true);
        // onActivityResult does not check request code 0; it checks only the result code.
        startActivityForResult(intent, 0);

    }

    private void openCreateStorePage()
    {
        Intent intent = new Intent(this, CreateStoreActivity.class);
        startActivity(intent);
    }

    public StoreListInfoWrapper parseJson(String jsonStr)
    {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass gives Gson the full type to build.
        Type jsonType = new TypeToken<StoreListInfoWrapper>()
        {
        }.getType();

        StoreListInfoWrapper infoWrapper = gson.fromJson(jsonStr, jsonType);

        return infoWrapper;
    }


    @Override
    public void onPullDownToRefresh()
    {
        // Pull-down restarts from page one and replaces the list.
        currentPage = 1;
        currrentType = REQUEST_TYPE_REFRESH;

        if (selectedCityInfo.getValue() != null)
        {
            requestStoreList(selectedCityInfo.getValue());
        }
        else
        {
            requestStoreList(null);
        }

    }

    @Override
    public void onPullUpToRefresh()
    {
        // Pull-up asks for the next page and appends it. If the request fails, onRequestError
        // lowers currentPage again.
        currentPage += 1;
        currrentType = REQUEST_TYPE_APPEND;

        if (selectedCityInfo.getValue() != null)
        {
            requestStoreList(selectedCityInfo.getValue());
        }
        else
        {
            requestStoreList(null);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores results other than a successful city choice, and results that carry no data.
        if (resultCode != ActivityResultCode.RESULT_CODE_CHOOSE_CITY_SUCCESS || data == null)
        {
            return;
        }

        SelectedZoneInfo newZoneInfo = (SelectedZoneInfo) data.getSerializableExtra("selectedZoneInfo");

        if (newZoneInfo == null)
        {
            return;
        }

        //判断两个市或者区是否一样，一样不用更新
        if (newZoneInfo != null && newZoneInfo.equals(selectedCityInfo.getValue()))
        {
            return;
        }

        selectedZoneInfo = newZoneInfo;
        // A choice without a city falls back to its province, so the label and the request use the
        // province.
        if (selectedZoneInfo.getCityInfo() != null)
        {
            selectedCityInfo = selectedZoneInfo.getCityInfo();
        }
        else
        {
            selectedCityInfo = selectedZoneInfo.getProvinceInfo();
        }

        mCityTV.setText(selectedCityInfo.getLabel());
        requestStoreList(selectedCityInfo.getValue());


    }


    @Override
    public void onReceiveLocation(TGLocation location)
    {
        selectLocation = location;

        if (selectLocation != null)
        {

            selectedCityInfo.setLabel(selectLocation.getCity());
            // The city value is the location's adCode prefixed with "8", and the same string is
            // sent as the request city.
            selectedCityInfo.setValue("8" + selectLocation.getAdCode());

            mCityTV.setText(selectLocation.getCity());

            requestStoreList("8" + selectLocation.getAdCode());

            // Updates stop after the first non-null fix, while a null location leaves them
            // running.
            TGLocationManager.getInstance().removeLocationUpdates();

        }
    }

    @Override
    public void onLocationPermissionDeny()
    {
        ToastUtils.showToast(this, "未获取到定位权限！");
        Log.e("ClaimStoreActivity", "onLocationPermissionDeny......");
    }

    @Override
    public void onProviderDisabled(boolean isGPSDisabled, boolean isNetWorkDisable)
    {
        // GPS is checked first, so with both off only the GPS toast shows.
        if (isGPSDisabled)
        {
            ToastUtils.showToast(this, "GPS 未打开");
            return;
        }

        if (isNetWorkDisable)
        {
            ToastUtils.showToast(this, "数据网络未打开");
            return;
        }
    }
}
