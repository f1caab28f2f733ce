/*
 * Steps the user through provinces, cities and regions in one list and returns the picks as a
 * SelectedZoneInfo. currentListType records the level and only moves forward, in onItemClick.
 * Provinces come from getZoneList, each province's cities from its children, and regions from
 * getRegionList keyed by the city's value. finishPage sends selectedZoneInfo back with
 * RESULT_CODE_CHOOSE_CITY_SUCCESS once a leaf, or the city when cityOnly is set, is reached.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.adapter.CityListRecyclerViewAdapter;
import com.evvorix.mikamanager.home.data.SelectedZoneInfo;
import com.evvorix.mikamanager.home.data.ZoneInfo;
import com.evvorix.mikamanager.home.data.ZoneInfoListWrapper;
import com.evvorix.mikamanager.home.manager.ZoneService;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lets the user pick a province, then a city and, unless limited to cities, a region.
 */
public class ChooseZoneActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener {

    private static final int LIST_TYPE_PROVINCE = 1;
    private static final int LIST_TYPE_CITY = 2;
    private static final int LIST_TYPE_REGION = 3;

    /**
     * Starts at LIST_TYPE_PROVINCE and never moves back, so there is no way to return to an
     * earlier level on this page.
     */
    private int currentListType = 1;

    private SelectedZoneInfo selectedZoneInfo;

    @BindView(R.id.iprv_zone_select_list)
    PullToRefreshRecyclerView pullListView;

    CityListRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Read from the "cityOnly" extra, default false; when true the walk ends at the city and no
     * region request is made.
     */
    private boolean cityOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_select_city_list_layout);
        ButterKnife.bind(this);
        initView();
        requestProvinceList();
    }

    private void initView() {
        recyclerViewAdapter = new CityListRecyclerViewAdapter(this, null);
        // Pull-to-refresh is off; the list only changes through updateView.
        pullListView.setMode(IPullToRefreshView.Mode.DISABLED);

        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);

        selectedZoneInfo = new SelectedZoneInfo();

        cityOnly = getIntent().getBooleanExtra("cityOnly", false);
    }

    /**
     * The title follows currentListType, so callers must update the type before passing in the new
     * list.
     */
    private void updateView(List<ZoneInfo> cityInfoList) {
        if (currentListType == LIST_TYPE_PROVINCE) {
            getNavigationBar().setMiddleText(getString(R.string.mika_select_province));
        } else if (currentListType == LIST_TYPE_CITY) {
            getNavigationBar().setMiddleText(getString(R.string.mika_select_city));
        } else {
            getNavigationBar().setMiddleText(getString(R.string.mika_select_zone));
        }
        recyclerViewAdapter.updateData(cityInfoList);
    }

    public void requestProvinceList() {
        showLoadingDialog();
        Call<ZoneInfoListWrapper> call = XTRetrofit.getTargetService(ZoneService.class).getZoneList();
        enqueue(call, new SimpleCallback<ZoneInfoListWrapper>(this) {

            @Override
            public void onRequestSuccess(Response<ZoneInfoListWrapper> response, ZoneInfoListWrapper result) {
                if (result == null) {
                    return;
                }
                updateView(result.getZoneInfoList());
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<ZoneInfoListWrapper> response) {
                // The dialog is closed after the shared error handling, and the list keeps showing
                // the previous level.
                super.onRequestError(errorCode, errorMessage, response);
                dismissLoadingDialog();
            }
        });
    }

    public void requestZoneList(String cityId) {
        showLoadingDialog();
        // cityId is the chosen city's value, taken from getValue in onItemClick.
        Call<ZoneInfoListWrapper> call = XTRetrofit.getTargetService(ZoneService.class).getRegionList(cityId);
        enqueue(call, new SimpleCallback<ZoneInfoListWrapper>(this) {

            @Override
            public void onRequestSuccess(Response<ZoneInfoListWrapper> response, ZoneInfoListWrapper result) {
                if (result == null) {
                    return;
                }
                updateView(result.getZoneInfoList());
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<ZoneInfoListWrapper> response) {
                super.onRequestError(errorCode, errorMessage, response);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        ZoneInfo cityInfo = recyclerViewAdapter.getItem(position);
        // A missing item shows a toast and leaves the level unchanged.
        if (cityInfo == null) {
            ToastUtils.showToast(this, "数据错误");
            return;
        }
        if (currentListType == LIST_TYPE_PROVINCE) {
            // After a province click the list shows its children as cities; a province with none
            // finishes with only the province set.
            currentListType = LIST_TYPE_CITY;
            selectedZoneInfo.setProvinceInfo(cityInfo);
        } else if (currentListType == LIST_TYPE_CITY) {
            // The type moves to region before the request, so the title reads the zone title when
            // the region list arrives.
            currentListType = LIST_TYPE_REGION;
            selectedZoneInfo.setCityInfo(cityInfo);
            if (!cityOnly) {
                requestZoneList(cityInfo.getValue());
                return;
            }
            // With cityOnly set the result holds province and city only.
            finishPage();
            return;
        } else if (currentListType == LIST_TYPE_REGION) {
            // A region with children shows them under the same region title, and the next click
            // replaces the stored region.
            selectedZoneInfo.setRegionInfo(cityInfo);
        } else {
            finishPage();
            return;
        }

        // Reaching an item without children ends the walk and returns the picks so far.
        if (cityInfo.getChildren() == null || cityInfo.getChildren().size() == 0) {
            finishPage();
            return;
        }
        updateView(cityInfo.getChildren());
    }

    private void finishPage() {
        Intent intent = new Intent();
        intent.putExtra("selectedZoneInfo", selectedZoneInfo);
        setResult(ActivityResultCode.RESULT_CODE_CHOOSE_CITY_SUCCESS, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any success result that carries data is passed back unchanged, and this page closes too.
        if (resultCode == ActivityResultCode.RESULT_CODE_CHOOSE_CITY_SUCCESS && data != null) {
            setResult(ActivityResultCode.RESULT_CODE_CHOOSE_CITY_SUCCESS, data);
            finish();
        }
    }
}
